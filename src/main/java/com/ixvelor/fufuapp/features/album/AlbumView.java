/*
 * Callbacks AlbumPresenter uses to show grouped photos, the empty state, progress and messages,
 * and to request a reload.
 */
package com.ixvelor.fufuapp.features.album;

import com.ixvelor.fufuapp.model.bean.ImgShowBean;

import java.util.List;

public interface AlbumView {
    void initVideo(List<ImgShowBean> imgShowBeans, int count);

    void hideList();

    void showProgress(boolean show);

    void showMsg(String msg);

    void showMsg(int res);

    void updateList();
}
