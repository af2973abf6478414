/*
 * Carries out the actions MineActivity delegates: ending the session and opening other screens. It
 * attaches its view once at construction and otherwise works only through the Context that each
 * call passes in.
 */
package com.ixvelor.fufuapp.features.userManager;

import android.content.Context;
import android.content.Intent;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.features.login.LoginActivity;
import com.ixvelor.fufuapp.features.privacy.PrivacyActivity;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

public class MinePresenter extends BasePresenter<MineView> {
    MinePresenter(MineView view) {
        attachView(view);
    }

    public void logout(Context context) {
        // Each stored session value is overwritten with an empty string rather than removed.
        SharedPreferenceUtil.getInstance(context).setToken("");
        SharedPreferenceUtil.getInstance(context).setAccessToken("");
        SharedPreferenceUtil.getInstance(context).setMd5Password("");
        SharedPreferenceUtil.getInstance(context).setIMSI("");
        SharedPreferenceUtil.getInstance(context).setSelectedProvinceUrl("");
        SharedPreferenceUtil.getInstance(context).setSelectedProvinceName("");
        SharedPreferenceUtil.getInstance(context).setSelectedProvinceCode("");
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the login
        // screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void toModifyPasswordPage(Context context) {

    }

    public void toPrivacyPage(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

}
