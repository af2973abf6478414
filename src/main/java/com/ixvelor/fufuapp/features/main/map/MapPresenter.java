/*
 * Loads the device list for the map screen, keeps only devices that have both a latitude and a
 * longitude, and hands them to the attached IMapView. It also starts the player screen for one
 * device or the city screen. The subscription for getDevList is registered with RxApiManager under
 * a fixed key. Each outcome ends in a view callback: the filtered list, the server's message, or a
 * fixed no-data message.
 */
package com.ixvelor.fufuapp.features.main.map;

import android.content.Context;
import android.content.Intent;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.features.city.CityActivity;
import com.ixvelor.fufuapp.features.player.MonitorPlayerActivity;
import com.ixvelor.fufuapp.httpapi.BaseResponse;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.GetDevListReq;
import com.ixvelor.fufuapp.utils.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class MapPresenter extends BasePresenter<IMapView> {
    MapPresenter(IMapView view) {
        attachView(view);
    }

    public void getDevList() {
        GetDevListReq getDevReq = new GetDevListReq();
        // This is the same request shape, result type 1, that the message screen uses to build its
        // camera list.
        getDevReq.setResultType(1);
        RestModel.getInstance().getDevList(getDevReq, new Observer<BaseResponse<ArrayList<Device>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("mapGetMpList", d);
            }

            @Override
            public void onNext(BaseResponse<ArrayList<Device>> response) {
                // Only status "1" counts as success; any other status shows the server's own
                // message instead of a list.
                if ("1".equals(response.getStatus())) {
                    ArrayList<Device> resultList = new ArrayList<>();
                    if (response.getListInfo() != null && response.getListInfo().size() > 0) {
                        for (Device device : response.getListInfo()) {
                            // A device missing either coordinate is dropped. For example, 3
                            // devices with one blank longitude give a list of 2. If every device
                            // is dropped, the view still gets an empty list, because the no-data
                            // message is only for a null or empty server list.
                            if (!Util.isEmpty(device.getLatitude()) && !Util.isEmpty(device.getLongitude())) {
                                resultList.add(device);
                            }
                        }
                        getView().getDevList(resultList);
                    } else {
                        getView().showMsg("无地图点位数据！");
                    }
                } else {
                    getView().showMsg(response.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the same text as an empty server list, so the view cannot
                // tell the two cases apart.
                getView().showMsg("无地图点位数据！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void toPlayerActivity(Context context, Device device) {
        Intent intent = new Intent(context, MonitorPlayerActivity.class);
        // The Device travels as an extra under "monitor_info", so the player screen must read it
        // back with the same key.
        intent.putExtra("monitor_info", device);
        context.startActivity(intent);
    }

    public void toProvincePage(Context context) {
        Intent intent = new Intent(context, CityActivity.class);
        // Sets the isMapData flag for CityActivity to read from its intent.
        intent.putExtra("isMapData", true);
        context.startActivity(intent);
    }

}
