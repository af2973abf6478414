/*
 * Presenter for the player screen. Each request builds a request bean, calls the RestModel
 * singleton with an RxJava Observer, and registers the Disposable with RxApiManager under a string
 * key. Responses whose status is "1" are passed to the MonitorPlayerView that the constructor
 * attaches, reached through getView(). Directory browsing turns one district node into a flat
 * TagBean list. The navigation helpers build Intents to other screens.
 */
package com.ixvelor.fufuapp.features.player;

import android.content.Context;
import android.content.Intent;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.features.record.RecordActivity;
import com.ixvelor.fufuapp.httpapi.BaseResponse;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.DistrictNode;
import com.ixvelor.fufuapp.model.bean.GetCloudMoveReq;
import com.ixvelor.fufuapp.model.bean.GetDevUrlReq;
import com.ixvelor.fufuapp.model.bean.TagBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控播放相关操作
 */

public class PlayerPresenter extends BasePresenter<MonitorPlayerView> {
    /**
     * Attaching here makes getView() usable in every Observer below. The constructor is
     * package-private, so only code in this package can create a presenter.
     */
    PlayerPresenter(MonitorPlayerView view) {
        this.attachView(view);
    }

    /**
     * Variant keyed by a Device object that sends network type 1 instead of the 0 used by the
     * deviceNum variant.
     */
    public void getVauUrl(Device device, int focusWin) {
        GetDevUrlReq req = new GetDevUrlReq();
        req.setDeviceNum(device.getDeviceNum());
        req.setNetworkType(1);
        req.setSourceChannelId("2");
        RestModel.getInstance().getDevUrl(req, new Observer<BaseResponse<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Both getVauUrl overloads register under this same key.
                RxApiManager.get().add("getVauUrl", d);
            }

            @Override
            public void onNext(BaseResponse<String> serverResult) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks the server for a stream URL with network type 0 and source channel "2". On success the
     * view starts playback in window focusWin, which is final so the anonymous Observer can
     * capture it.
     */
    public void getVauUrl(String deviceNum, final int focusWin){
        GetDevUrlReq req = new GetDevUrlReq();
        req.setDeviceNum(deviceNum);
        req.setNetworkType(0);
        req.setSourceChannelId("2");
        RestModel.getInstance().getDevUrl(req, new Observer<BaseResponse<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("getVauUrl", d);
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // "1" is the success marker in both response checks in this class. Any other
                // status shows the server's own message instead.
                if ("1".equals(response.getStatus())) {
                    // 服务端响应正确
                    getView().startPlayer(response.getRtspUrl(), focusWin);
                } else {
                    getView().showMsg(response.getMessage());
                }
            }

            // A failed request shows a message; the window's load timeout then ends its loading.
            @Override
            public void onError(Throwable e) {
                getView().showMsg("视频打开失败,请稍后重试");
            }

            @Override
            public void onComplete() { }
        });
    }


    /**
     * 获取目录树
     */
    public void getDevListTree(int districtId, String id, List<String> path) {
        // Fetches node id under districtId. The path is only read, never changed, and its size
        // decides whether the result is a root or a nested listing.
        RestModel.getInstance().getDevListTree(districtId, id, new Observer<BaseResponse<DistrictNode>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every tree request is registered under this one key.
                RxApiManager.get().add("listGetMpList", d);
            }

            @Override
            public void onNext(BaseResponse<DistrictNode> response) {
                if ("1".equals(response.getStatus())) {
                    // 服务端响应正确
                    ArrayList<TagBean> resultDataBeans = new ArrayList<>();

                    // Child districts are added first as node entries with online flag 0, then
                    // devices with their own online state, so folders precede devices. A null or
                    // empty children or device list adds nothing.
                    if (response.getResult().getChildren() != null && response.getResult().getChildren().size() >0) {
                        for(DistrictNode node : response.getResult().getChildren()) {
                            TagBean resultDataBean = new TagBean(node.getId(), node.getName(), true, 0);
                            resultDataBeans.add(resultDataBean);
                        }
                    }
                    if (response.getResult().getDeviceList() != null && response.getResult().getDeviceList().size()>0) {
                        for(Device device : response.getResult().getDeviceList()) {
                            TagBean resultDataBean = new TagBean(device.getDeviceNum(), device.getDeviceName(), false, device.getIsOnline());
                            resultDataBeans.add(resultDataBean);
                        }
                    }

                    // path holds the navigation path; more than one entry means we are
                    // below the root. Example: path [A, B, C] gives a back entry with id B, the
                    // second-to-last element.
                    if (path.size() > 1) {
                        TagBean resultDataBean = new TagBean(path.get(path.size() -2), "返回上级", true, 0);
                        // Index 0 puts the back entry above all folders and devices.
                        resultDataBeans.add(0, resultDataBean);
                        getView().getMpListIn(resultDataBeans);
                    } else {
                        getView().getMpList(resultDataBeans);
                    }
                } else {
                    // A non-success status at the root level notifies nobody. Below the root the
                    // view gets getMpListFailure.
                    if (path.size() > 1) {
                        getView().getMpListFailure();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors follow the same rule as a bad status: only a nested request calls
                // getMpListFailure.
                if (path.size() > 1) {
                    getView().getMpListFailure();
                }
            }

            @Override
            public void onComplete() {}
        });
    }

    /**
     * 球机 转动
     * @param deviceNum
     */
    public void ptz(String deviceNum, int direction) {
        // Sends a move command for the given direction at a fixed speed of 100. No result is
        // passed on to the view.
        GetCloudMoveReq req = new GetCloudMoveReq();
        req.setDeviceNum(deviceNum);
        req.setPtz(direction);
        req.setSpeed(100);
        RestModel.getInstance().ptz(req, new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxApiManager.get().add("ptz", d);
            }

            @Override
            public void onNext(BaseResponse response) {
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onComplete() { }
        });
    }

    /**
     * 跳转至主页面以便重新选择监控
     * @param context
     * @param requestCode
     */
    public void toGetMoreMonitor(Context context, int requestCode) {
        // The presenter does not start MainActivity itself. The view's toList receives the Intent,
        // with isForResult set, and the requestCode.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isForResult", true);
        getView().toList(intent, requestCode); // 重新选择
    }

    public void toSettingPage(Context context, Device device) {
    }

    public void toRecordPage(Context context, Device device) {
        // Device goes in as a single extra under "monitor_info", so it must be Parcelable or
        // Serializable for putExtra to accept it.
        Intent intent = new Intent();
        intent.putExtra("monitor_info", device);
        intent.setClass(context, RecordActivity.class);
        context.startActivity(intent);
    }

    public void toAlarmPage(Context context, Device device) {
        Intent intent = new Intent();
        intent.putExtra("monitor_info", device);
        // Carries the same monitor_info extra as the record page, plus isPlayer=true, but the
        // target is MainActivity.
        intent.putExtra("isPlayer", true);
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

}
