/*
 * Handles the about screen's server update check and opens the privacy page. checkVersion sends
 * the fixed code "1002" with the app version through RestModel. It registers the subscription
 * under the key "checkVersion" in RxApiManager and passes the result back to the view. A response
 * whose code is 0 and that carries an update message opens the update dialog. Any other response,
 * or a request error, shows a message instead.
 */
package com.ixvelor.fufuapp.features.about;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.features.privacy.PrivacyActivity;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.NewResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AboutPresenter extends BasePresenter<AboutView> {

    AboutPresenter(AboutView aboutView) {
        attachView(aboutView);
    }

    /**
     * 版本更新
     */
    public void checkVersion(String appVersion) {
        RestModel.getInstance().checkVersion("1002", appVersion, new Observer<NewResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("checkVersion", d);
            }

            @Override
            public void onNext(NewResponse response) {
                // A zero code without an update message still goes to the else branch, so the user
                // sees the server's msg text instead of a dialog.
                if (response.getCode() == 0 && response.getUpdateMsg() != null) {
                    getView().showDialog(response.getUpdateMsg());
                } else {
                    Log.d("SplashPresenter", "更新失败");
                    getView().showMsg(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getView().showMsg("检查更新失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void toPrivacyPage(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

}
