/*
 * Backs the photo viewer: it lists a folder through AlbumModel and passes full paths to the view,
 * deletes a file and tells the view which page to show next, and starts the local player. Each
 * result reaches the activity through the view interface attached in the constructor.
 */
package com.ixvelor.fufuapp.features.photoShow;

import android.content.Context;
import android.content.Intent;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.features.album.AlbumModel;
import com.ixvelor.fufuapp.features.localPlayer.LocalPlayerActivity;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoShowPresenter extends BasePresenter<PhotoShowView> {
    private static final String TAG = "AlbumPresenter";
    private static final String IMG = ".jpg";
    private static final String VIDEO = ".mov";


    PhotoShowPresenter(PhotoShowView photoShowView){
        attachView(photoShowView);
    }

    /**
     * The list arrives asynchronously; the view is only called back when at least one entry
     * exists.
     */
    public void getPhotoList(String path) {
        AlbumModel.getInstance().execute(path, new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is stored under the "getPhotoList" key in RxApiManager.
                RxApiManager.get().add("getPhotoList", d);
            }

            @Override
            public void onNext(List<String> list) {
                List<String> paths = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    // Entries are reversed and prefixed with the folder; for example, names [a, b]
                    // in folder d become [d/b, d/a].
                    for (int i = list.size() - 1; i >= 0; i--) {
                        paths.add(path + File.separator + list.get(i));
                    }
                    getView().initData(paths);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A read error shows a toast and leaves the pager as it is.
                getView().showMsg("读取文件失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * paths is the view's own list; it is changed in place before initData is called with it.
     */
    public void delFile(Context context, String path, List<String> paths,int currentPosition) {
        // The list and view are only updated when the file was actually deleted; otherwise a
        // failure message is shown.
        if (CommonUtil.deleteFile(path)) {
            // Marks the album as changed so it can reload.
            SharedPreferenceUtil.getInstance(context).setAlbumUpdate(true);
            getView().showMsg(R.string.del_success);
            if (paths.size() == 1) {
                getView().backToAlbum();
            } else {
                // The next item is chosen while the list is still unchanged, so the index stays
                // valid; for example, 4 items at position 3 give 4 > 4 false, so index 2 is shown
                // next.
                if (paths.size() > currentPosition + 1) {
                    getView().setPhotoPath(paths.get(currentPosition + 1));
                    paths.remove(path);
                    getView().initData(paths);
                } else {
                    getView().setPhotoPath(paths.get(currentPosition - 1));
                    paths.remove(path);
                    getView().initData(paths);
                }

            }
        } else {
            getView().showMsg(R.string.del_failure);
        }
    }

    /**
     * The player receives the media path under the "path" extra.
     */
    public void toLocalPlayerPage(Context context, String photoPath) {
        Intent intent = new Intent(context, LocalPlayerActivity.class);
        intent.putExtra("path",photoPath);
        context.startActivity(intent);
    }
}
