package com.ixvelor.fufuapp.features.album;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * File work of the album: lists a folder and deletes photos on the io scheduler, results on the
 * main thread.
 */
public class AlbumModel {
    private static final AlbumModel sInstance = new AlbumModel();

    public static AlbumModel getInstance() {
        return sInstance;
    }

    /**
     * Emits the names of the files in dirPath in name order; a missing folder gives an empty list.
     */
    public void execute(String dirPath, Observer<List<String>> observer) {
        Observable.fromCallable(() -> {
            List<String> names = new ArrayList<>();
            File[] files = new File(dirPath).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        names.add(file.getName());
                    }
                }
            }
            Collections.sort(names);
            return names;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Deletes each file and emits one flag per path, in order.
     */
    public void delPhotos(List<String> paths, Observer<List<Boolean>> observer) {
        Observable.fromCallable(() -> {
            List<Boolean> results = new ArrayList<>();
            for (String path : paths) {
                results.add(new File(path).delete());
            }
            return results;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
