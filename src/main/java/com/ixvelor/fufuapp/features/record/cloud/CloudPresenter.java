/*
 * Loads cloud recordings for one device over a three-day window around a chosen day and hands them
 * to the attached CloudView. getRecordList shifts the day according to the query status, tells the
 * view which day is now selected, and sends the request through RestModel. On a successful,
 * non-empty reply it passes the raw Record list together with a TVideoFile list converted for the
 * time-scale widget. Failures, transport errors included, reach the view only as toast messages.
 */
package com.ixvelor.fufuapp.features.record.cloud;

import android.util.Log;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.httpapi.BaseResponse;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.GetCloudRecordReq;
import com.ixvelor.fufuapp.model.bean.Record;
import com.ixvelor.fufuapp.model.bean.RecordInfo;
import com.ixvelor.fufuapp.widget.scalePanel.TVideoFile;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CloudPresenter extends BasePresenter<CloudView> {

    /**
     * These are query status codes passed to getRecordList; only PRE_DAY_STATUS and
     * NEXT_DAY_STATUS move the day, and every other value keeps the parsed one.
     */
    static final int MOVE_SCALE = 0;
    static final int CALENDAR_SEL = 1;
    static final int PRE_DAY_STATUS = 2;
    static final int NEXT_DAY_STATUS = 3;

    /**
     * This is the format of the time argument and of the request's start and end times.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    CloudPresenter(CloudView view) {
        attachView(view);
    }

    public void getRecordList(String time, Device device, int queryStatus) {
        // If time cannot be parsed, curDate stays at the current moment and the query runs around
        // now.
        Date curDate = new Date();
        Log.d("CloudPresenter", "time--->" + time);
        try {
            curDate = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        if (queryStatus == PRE_DAY_STATUS) {
            calendar.add(Calendar.DATE, -1);
        } else if (queryStatus == NEXT_DAY_STATUS) {
            calendar.add(Calendar.DATE, 1);
        }
        // Query from one day before to one day after the selected day
        calendar.add(Calendar.DATE, -1);
        Date start = calendar.getTime();
        // Example: the parsed time is noon on day D with PRE_DAY_STATUS. The calendar moves to
        // noon D-1, start becomes noon D-2, end becomes noon D, and the calendar returns to noon
        // D-1 for updateDateTxt, keeping the time of day throughout.
        calendar.add(Calendar.DATE, 2);
        Date end = calendar.getTime();
        calendar.add(Calendar.DATE, -1);
        getView().updateDateTxt(calendar);

        GetCloudRecordReq req = new GetCloudRecordReq();
        req.setDeviceNum(device.getDeviceNum());
        req.setStartTime(sdf.format(start));
        req.setEndTime(sdf.format(end));
        RestModel.getInstance().getFileRecord(req, new Observer<BaseResponse<List<Record>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered with RxApiManager under the key
                // getCloudRecordList.
                RxApiManager.get().add("getCloudRecordList", d);
            }

            @Override
            public void onNext(BaseResponse<List<Record>> response) {
                // Status "1" with records refreshes the view; status "1" with a null or empty list
                // shows the failure toast, and any other status shows the server's message.
                if ("1".equals(response.getStatus())) {
                    if (response.getListInfo() != null && response.getListInfo().size() > 0) {
                        getView().refreshRecord(response.getListInfo(), recordToFiles(response.getListInfo()));
                    } else {
                        getView().showToast("查询失败！");
                    }
                } else {
                    getView().showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors show the same toast as an empty reply.
                e.printStackTrace();
                getView().showToast("查询失败！");
            }

            @Override
            public void onComplete() {
                Log.d("test", "完成");
            }
        });
    }

    /**
     * Converts one-to-one in the same order, copying each record's play start and end into fresh
     * Calendars, so the result lines up index by index with recordList.
     */
    private List<TVideoFile> recordToFiles(List<Record> recordList) {
        List<TVideoFile> tVideoFiles = new ArrayList<>();
        for (Record r: recordList) {
            TVideoFile file = new TVideoFile();
            file.startTime = Calendar.getInstance();
            file.endTime = Calendar.getInstance();
            file.startTime.setTime(r.getPlayStartTime());
            file.endTime.setTime(r.getPlayEndTime());
            tVideoFiles.add(file);
        }
        return tVideoFiles;
    }

    /**
     * Parses yyyyMMddHHmmss strings; if either parse fails, that bound keeps the current time and
     * the file is still added.
     */
    private List<TVideoFile> recordToFile(ArrayList<RecordInfo> recordInfos) {
        List<TVideoFile> tVideoFiles = new ArrayList<>();
        for (RecordInfo info : recordInfos) {
            TVideoFile file = new TVideoFile();
            try {
                file.startTime = Calendar.getInstance();
                file.endTime = Calendar.getInstance();
                file.startTime.setTime(compactFormat.parse(info.getStartTime()));
                file.endTime.setTime(compactFormat.parse(info.getEndTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tVideoFiles.add(file);
        }
        return tVideoFiles;
    }
}
