/*
 * Handles login for a LoginView: login sends the credentials through RestModel and turns the reply
 * into view calls, and two helpers open the main screen or the province screen. The observer shows
 * progress on subscribe and hides it on complete or on error. A reply counts as success only when
 * it is non-null with a non-empty access token.
 */
package com.ixvelor.fufuapp.features.login;

import android.content.Context;
import android.content.Intent;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.features.city.CityActivity;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.TokenBean;
import com.ixvelor.fufuapp.utils.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginView> {

    LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * 登录
     * @param username
     * @param password
     */
    public void login(String username, String password) {
        RestModel.getInstance().login(username, password, new Observer<TokenBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                getView().showProgress(true);
            }

            @Override
            public void onNext(TokenBean tokenBean) {
                // A reply without an access token goes to toastFailure, which in the activity
                // draws a new captcha and clears the stored token.
                if (tokenBean != null && !Util.isEmpty(tokenBean.getAccess_token()))
                    getView().toastSuccess(tokenBean);
                else
                    getView().toastFailure("登录失败");
            }

            @Override
            public void onError(Throwable e) {
                // The error path hides progress itself because in RxJava onComplete does not
                // follow onError.
                e.printStackTrace();
                getView().showProgress(false);
                getView().toastFailure("登录失败！");
            }

            @Override
            public void onComplete() {
                getView().showProgress(false);
            }
        });
    }

    /**
     * 跳转到主界面
     * @param context
     */
    public void toMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task
        // instead of stacking another copy; when none exists, a new one starts normally.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转到城市选择页面
     * @param context
     */
    public void toCityPage(Context context) {
        Intent intent = new Intent(context, CityActivity.class);
        context.startActivity(intent);
    }
}
