/*
 * Main-screen presenter; it only attaches its view when constructed.
 */
package com.ixvelor.fufuapp.features.main;

import com.ixvelor.fufuapp.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {
    MainPresenter(MainView view) {
        attachView(view);
    }
}
