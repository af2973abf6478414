/*
 * Defines what the login screen provides: credential getters, success and failure callbacks,
 * messages and a progress toggle.
 */
package com.ixvelor.fufuapp.features.login;

import com.ixvelor.fufuapp.model.bean.TokenBean;

public interface LoginView {

    String getUserName();

    String getPassword();

    void toastFailure(String msg);

    void toastSuccess(TokenBean info);

    void showMsg(String msg);

    void showProgress(boolean isVisibility);
}
