/*
 * Callbacks the presenter uses to drive the about screen: short messages, the update dialog and
 * the loading indicator.
 */
package com.ixvelor.fufuapp.features.about;

import com.ixvelor.fufuapp.model.bean.UpdateMsg;

public interface AboutView {
    void showMsg(String msg);

    /**
     * 显示更新框
     */
    void showDialog(UpdateMsg msg);

    /**
     * 加载框
     *
     * @param needShow 是否显示
     */
    void showProgress(boolean needShow);
}
