/*
 * Loads the photo file names of an album directory through AlbumModel, turns them into date header
 * rows and four-photo rows for the AlbumView, and deletes selected photos. Both public methods
 * subscribe an Observer, hand its Disposable to RxApiManager under a fixed key, and show progress
 * until the stream ends. listAlbum results pass through sortData, which orders the names and
 * groups them by their first eight characters, then labels each group with formatDate. After a
 * deletion the view's updateList is called, and in AlbumsActivity that calls listAlbum again.
 */
package com.ixvelor.fufuapp.features.album;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.model.bean.ImgShowBean;
import com.ixvelor.fufuapp.utils.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumPresenter extends BasePresenter<AlbumView> {
    /**
     * Attaches the view at construction, so getView() in the callbacks below refers to it.
     */
    AlbumPresenter(AlbumView albumView) {
        attachView(albumView);
    }


    /**
     * path is the directory handed to AlbumModel. The same path is prefixed to each returned name,
     * so the view receives full file paths.
     */
    public void listAlbum(String path){
        AlbumModel.getInstance().execute(path, new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("listAlbum", d);
                getView().showProgress(true);
            }

            @Override
            public void onNext(List<String> list) {
                // The reversed copy is what sortData receives and sorts in place. The original
                // list's size is passed as the total count, which the view compares against to
                // detect that everything is selected.
                List<String> result = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        result.add(list.get(i));
                    }
                    if(result.size() > 0){
                        getView().initVideo(sortData(path, result), list.size());
                    }else{
                        getView().hideList();
                    }
                } else {
                    getView().hideList();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the empty layout is shown and progress is hidden here, because Rx
                // does not call onComplete after onError.
                getView().hideList();
                getView().showProgress(false);
            }

            @Override
            public void onComplete() {
                getView().showProgress(false);
            }
        });
    }

    /**
     * The Boolean list is read as one success flag per deleted item, and only the count of false
     * entries decides the message.
     */
    public void delAlbum(List<String> delList){
        AlbumModel.getInstance().delPhotos(delList, new Observer<List<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("delAlbum", d);
                getView().showProgress(true);
            }

            @Override
            public void onNext(List<Boolean> booleans) {
                // failCount counts failed deletions. Example: five results with two false give failCount = 2,
                // and the message reports 3 succeeded and 2 failed. All true gives the success
                // string, all false gives the failure string, and an empty list counts as success.
                int failCount = 0;
                for(Boolean isDel : booleans){
                    if(!isDel){
                        failCount++;
                    }
                }
                if (failCount == 0){
                    getView().showMsg(R.string.del_success);
                }else if(failCount == booleans.size()){
                    getView().showMsg(R.string.del_failure);
                }else{
                    getView().showMsg("成功删除" + (booleans.size()-failCount) + "项，失败" + failCount + "项！");
                }
                // The list is reloaded in every case, because some files may have been removed
                // even when others failed.
                getView().updateList();
            }

            @Override
            public void onError(Throwable e) {
                // Rx does not call onComplete after onError, so progress is hidden here too.
                getView().showMsg(R.string.del_failure);
                getView().showProgress(false);
                getView().updateList();
            }

            @Override
            public void onComplete() {
                getView().showProgress(false);
            }
        });
    }

    /**
     * Precondition: fileList is non-empty and every name has at least eight characters, as
     * substring(0, 8) is taken from each. For each group, in descending name order, it returns one
     * header bean of view type 2001 followed by rows of view type 2000 holding up to four paths.
     */
    private List<ImgShowBean> sortData(String path, List<String> fileList) {
        List<ImgShowBean> result = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        // Descending order puts names that share the same first eight characters next to each
        // other. The single-pass grouping below depends on that.
        orderByName(fileList);
        //按文件名前8位（日期）分组
        Map<String, List<String>> imgListCls = new LinkedHashMap<String, List<String>>();
        String date = "";//设置空的日期
        for (String file : fileList) {
            // When the prefix changes, the paths gathered so far belong to the previous group.
            // They are copied into the map because imgList is then cleared and reused.
            if (!file.substring(0, 8).equals(date)) {
                if (!Util.isEmpty(date)) {
                    imgListCls.put(date, new ArrayList<>(imgList));
                    imgList.clear();
                }
                date = file.substring(0, 8);
            }
            imgList.add(path + File.separator + file);
        }
        // The last group is never closed inside the loop, so it is stored here, using the buffer
        // itself.
        imgListCls.put(date, imgList);
        //按照日期分组之后，还需要把各组照片按每行span张拆分成行。
        for (Map.Entry entry : imgListCls.entrySet()) {
            ImgShowBean imgShowBean = new ImgShowBean();
            imgShowBean.setViewType(2001);//分组的照片日期
            imgShowBean.setDate(formatDate((String) entry.getKey()));
            result.add(imgShowBean);//添加分组日期
            List<String> imgL = (List<String>) entry.getValue();
            // Example: 10 paths give cnt = 2 full rows of four, then a final row of 10 % 4 = 2
            // paths. 8 paths give exactly two full rows and no short row.
            int span = 4;
            int cnt = imgL.size() / span;
            if (imgL.size() % span == 0) {//刚好能够平均分配的情况
                for (int i = 0; i < cnt; i++) {//每行放满span张
                    ImgShowBean imgItem = new ImgShowBean();
                    imgItem.setViewType(2000);//照片列表
                    String[] imgPathL = new String[span];
                    for (int j = 0; j < span; j++) {
                        imgPathL[j] = imgL.get(i * span + j);
                    }
                    imgItem.setImg(imgPathL);
                    result.add(imgItem);
                }
            } else {//无法平均分配的情况下
                int abcount = imgL.size() / span;
                for (int i = 0; i < abcount; i++) {
                    ImgShowBean imgItem = new ImgShowBean();
                    imgItem.setViewType(2000);
                    String[] imgPathL = new String[span];
                    for (int j = 0; j < span; j++) {
                        imgPathL[j] = imgL.get(i * span + j);
                    }
                    imgItem.setImg(imgPathL);
                    result.add(imgItem);
                }
                abcount = imgL.size() % span;
                String[] imgPathL = new String[abcount];//最后的元素个数
                ImgShowBean imgItem = new ImgShowBean();
                imgItem.setViewType(2000);

                for (int i = 0; i < abcount; i++) {
                    // The remainder starts right after the cnt full rows, at index cnt * span.
                    imgPathL[i] = imgL.get(cnt * span + i);
                }
                imgItem.setImg(imgPathL);
                result.add(imgItem);
            }
        }
        return result;
    }

    //按文件名倒序排序
    private void orderByName(List<String> imgList) {
        // Negating compareTo reverses natural String order, so larger names come first.
        Collections.sort(imgList, (o1, o2) -> -o1.compareTo(o2));
    }

    //把yyyyMMdd格式的日期转换为显示用的文字
    private String formatDate(String fdate) {
        // The formatters are created per call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfMontf = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat sdfYMontf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date();
        // The checks run in a fixed order: today, then yesterday, then this year. The first match
        // picks the label, and a key matching none gets the full year-month-day pattern.
        if (Util.isToday(fdate.substring(0, 8))) {
            return "今天";
        } else if (Util.isYesterday(fdate.substring(0, 8))) {
            return "昨天";
        } else if (Util.isThisYear(fdate.substring(0, 4))) {
            try {
                date = simpleDateFormat.parse(fdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return sdfMontf.format(date);
        } else {
            try {
                date = simpleDateFormat.parse(fdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return sdfYMontf.format(date);
        }
    }
}
