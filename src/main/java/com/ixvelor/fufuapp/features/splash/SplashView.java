/*
 * Callbacks SplashPresenter uses to drive the splash screen's update and navigation steps.
 */
package com.ixvelor.fufuapp.features.splash;

import com.ixvelor.fufuapp.model.bean.UpdateMsg;

public interface SplashView {
    void showUpdate(UpdateMsg msg);

    void jumpToActivity();

    void setProvince(String url);

    void jumps();
}
