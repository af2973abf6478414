/*
 * Makes the two network calls of the splash flow and reports each outcome to SplashView.
 * checkVersion ends in showUpdate or jumpToActivity, and getUrl ends in setProvince or jumps. Each
 * call stores its subscription in RxApiManager under its own key.
 */
package com.ixvelor.fufuapp.features.splash;

import android.util.Log;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.NewResponse;
import com.ixvelor.fufuapp.utils.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashPresenter extends BasePresenter<SplashView> {

    SplashPresenter(SplashView view) {
        attachView(view);
    }

    public void checkVersion(String nowVersion) {
        RestModel.getInstance().checkVersion("1002", nowVersion, new Observer<NewResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("checkVersion", d);
            }

            @Override
            public void onNext(NewResponse newResponse) {
                // An update is shown only for code 0 with update info; any other response, or an
                // error, continues the flow through jumpToActivity instead.
                if (newResponse.getCode() == 0 && newResponse.getUpdateMsg() != null) {
                    getView().showUpdate(newResponse.getUpdateMsg());
                } else {
                    Log.d("SplashPresenter", "更新失败");
                    getView().jumpToActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getView().jumpToActivity();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The fallback here is jumps, not jumpToActivity, because jumpToActivity would call getUrl
     * again with the same saved code.
     */
    public void getUrl(String code) {
        RestModel.getInstance().getAccessUrl(code, new Observer<NewResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("getAccessUrl", d);
            }

            @Override
            public void onNext(NewResponse response) {
                // A success code with an empty URL counts as failure, so the saved province URL is
                // left unchanged.
                if (response.getCode() == 0 && !Util.isEmpty(response.getAccessLoginUrl())) {
                    getView().setProvince(response.getAccessLoginUrl());
                } else {
                    getView().jumps();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().jumps();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
