/*
 * Callbacks the photo viewer activity gives its presenter for loading, messages and navigation.
 */
package com.ixvelor.fufuapp.features.photoShow;

import java.util.List;

public interface PhotoShowView {
    void initData(List<String> list);

    void showMsg(int msg);
    void showMsg(String msg);

    void setPhotoPath(String path);

    void backToAlbum();
}
