/*
 * Empty contract that MineActivity implements and MinePresenter attaches.
 */
package com.ixvelor.fufuapp.features.userManager;

public interface MineView {
}
