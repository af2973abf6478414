/*
 * Deletes a local file for the player screen and reports the outcome through the attached
 * LocalPlayerView. On success it shows a message, sends the view back to the photo page and sets a
 * shared-preference flag telling that page to refresh. On failure it only shows a message.
 */
package com.ixvelor.fufuapp.features.localPlayer;

import android.content.Context;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

public class LocalPlayerPresenter extends BasePresenter<LocalPlayerView> {

    LocalPlayerPresenter(LocalPlayerView view) {
        attachView(view);
    }

    /**
     * 删除本地文件
     * @param context
     * @param path
     */
    public void delFile(Context context, String path) {
        if (CommonUtil.deleteFile(path)) {
            getView().showMsg(R.string.del_success);
            getView().backToPhotoShowPage();
            SharedPreferenceUtil.getInstance(context).setPhotoShowUpdate(true);
        } else {
            getView().showMsg(R.string.del_failure);
        }
    }
    
}
