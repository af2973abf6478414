/*
 * Makes the message screen's calls to RestModel. It builds the camera list with a leading
 * all-cameras entry, fetches one day's alarms page by page, and marks alarms as read. Each
 * subscription is registered with RxApiManager under a fixed key. Results reach the MessageView
 * through getMpList, initMsg, loadMore, showNoMsg, hideProgress and showMsg.
 */
package com.ixvelor.fufuapp.features.main.message;

import android.util.Log;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.httpapi.BaseResponse;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.Alarm;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.GetAlarmReq;
import com.ixvelor.fufuapp.model.bean.GetDevListReq;
import com.ixvelor.fufuapp.model.bean.MonitorMsgInfo;
import com.ixvelor.fufuapp.utils.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageView> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    MessagePresenter(MessageView view) {
        attachView(view);
    }

    /**
     * 获取镜头名称
     */
    public void getMpListNew() {
        GetDevListReq getMpReq = new GetDevListReq();
        getMpReq.setResultType(1);
        RestModel.getInstance().getDevList(getMpReq, new Observer<BaseResponse<ArrayList<Device>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("msgGetMpList", d);
            }

            @Override
            public void onNext(BaseResponse<ArrayList<Device>> response) {
                // The all-cameras entry comes first, with an empty id and its use flag set, so it
                // matches the fragment's default empty mpId. Each device then adds one entry, with
                // its number as the id.
                ArrayList<MonitorMsgInfo> infos = new ArrayList<>();
                MonitorMsgInfo allCameras = new MonitorMsgInfo();
                allCameras.setMpId("");
                allCameras.setMpName("所有摄像机");
                allCameras.setUseFlag(true);
                infos.add(allCameras);
                if (response.getListInfo() != null && response.getListInfo().size() > 0) {
                    for (Device device : response.getListInfo()) {
                        MonitorMsgInfo monitorInfo = new MonitorMsgInfo();
                        monitorInfo.setMpId(device.getDeviceNum());
                        monitorInfo.setMpName(device.getDeviceName());

                        infos.add(monitorInfo);
                    }
                }
                getView().getMpList(infos);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list still holds the all-cameras entry, so the fragment still
                // creates its popup and loads alarms for all cameras.
                ArrayList<MonitorMsgInfo> infos = new ArrayList<>();
                MonitorMsgInfo allCameras = new MonitorMsgInfo();
                allCameras.setMpId("");
                allCameras.setMpName("所有摄像机");
                allCameras.setUseFlag(true);

                infos.add(allCameras);
                getView().getMpList(infos);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 根据条件获取告警信息
     */
    public void getAlarmListNew(String startTime, String mpId, int pageNum, int pageSize) {
        Log.d("test", "111111");
        GetAlarmReq getAlarmReq = new GetAlarmReq();
        // An empty mpId sends no device filter, which asks for alarms from all cameras.
        if (!Util.isEmpty(mpId)) {
            getAlarmReq.setDeviceNums(mpId);
        }
        getAlarmReq.setResultType(0);
        getAlarmReq.setNumPerPage(pageSize);
        getAlarmReq.setPageNum(pageNum);
        // startTime is a yyyy-MM-dd day from the fragment, so the range runs from D 00:00:00 to D
        // 23:59:59 on that day.
        getAlarmReq.setStartTime(startTime + " 00:00:00");
        getAlarmReq.setEndTime(startTime + " 23:59:59");

        RestModel.getInstance().getAlarm(getAlarmReq, new Observer<BaseResponse<List<Alarm>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("msgGetAlarmList", d);
            }

            @Override
            public void onNext(BaseResponse<List<Alarm>> response) {
                // For a non-empty page, page 1 replaces the list through initMsg and later pages
                // append through loadMore; then type 1 shows the list. An empty or null page shows
                // the empty view, type 3.
                if (response.getPageInfo().getList() != null && response.getPageInfo().getList().size() > 0) {
                    if (pageNum == 1) {
                        getView().initMsg(response.getPageInfo().getList(), response.getPageInfo().isHasNextPage());
                    } else {
                        getView().loadMore(response.getPageInfo().getList(), response.getPageInfo().isHasNextPage());
                    }
                    getView().showNoMsg(1);
                } else {
                    getView().showNoMsg(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Type 2 keeps any rows already shown and stops the indicators. That matters here
                // because onComplete does not follow onError in RxJava.
                getView().showNoMsg(2);
                getView().showMsg("数据加载失败，请重新加载！");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Stops the loading and refresh indicators after a successful response.
                getView().hideProgress();
            }
        });
    }

    /**
     * 设置告警为已读
     */
    public void setReadMsg(String deviceAlarmId) {
        // deviceAlarmId is the clicked alarm's id as a string; nothing is sent back to the view on
        // success.
        RestModel.getInstance().setAlarmRead(deviceAlarmId, new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("setAlarmRead", d);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Only status "1" counts as success. On failure (here or in onError) a message is
                // shown, but the fragment's local read flag stays set.
                if(!"1".equals(baseResponse.getStatus())){
                    getView().showMsg("读取状态更新失败！");
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showMsg("读取状态更新失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
