/*
 * Loads monitoring points for the list screen and turns them into TagBean rows for the attached
 * MonitorListView. Each query builds its request and passes an Observer to the RestModel
 * singleton. The observer registers its subscription with RxApiManager under a fixed key. On a "1"
 * status it maps the result into rows and hands them to updateListData; for the tree query, child
 * district nodes come first and devices follow. Errors show the error page, and both error and
 * completion hide the progress indicator. The presenter also starts the player and login screens.
 */
package com.ixvelor.fufuapp.features.main.list;

import android.content.Context;
import android.content.Intent;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.features.login.LoginActivity;
import com.ixvelor.fufuapp.features.player.MonitorPlayerActivity;
import com.ixvelor.fufuapp.httpapi.BaseResponse;
import com.ixvelor.fufuapp.model.RestModel;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.DistrictNode;
import com.ixvelor.fufuapp.model.bean.GetDevListReq;
import com.ixvelor.fufuapp.model.bean.TagBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MonitorListPresenter extends BasePresenter<MonitorListView> {


	/**
	 * Attaching here is what makes getView() in the callbacks below return this view.
	 */
	MonitorListPresenter(MonitorListView view) {
		attachView(view);
	}

	/**
	 * 按点位名查询点位列表
	 * @param deviceName 点位名
	 */
	public void getDevList(String deviceName){

		GetDevListReq devListReq=new GetDevListReq();
		devListReq.setDeviceName(deviceName);
		devListReq.setResultType(1);

		RestModel.getInstance().getDevList(devListReq, new Observer<BaseResponse<ArrayList<Device>>>() {
			@Override
			public void onSubscribe(Disposable d) {
				// The subscription is stored with RxApiManager under the key "getDevList".
				RxApiManager.get().add("getDevList",d);
			}

			@Override
			public void onNext(BaseResponse<ArrayList<Device>> res) {

				// Only status "1" counts as success; putting the literal first keeps a null status
				// from throwing.
				if ("1".equals(res.getStatus())){

					ArrayList<TagBean> dataList=new ArrayList<>();
					// A null or empty result still sends an empty list to the view on success.
					if (res.getListInfo() != null && res.getListInfo().size() > 0){
						for (Device device : res.getListInfo()
						) {
							// Devices become leaf rows: node flag false, the device number as id,
							// and the online value copied over.
							TagBean tagBean=new TagBean(device.getDeviceNum(),device.getDeviceName(),false,device.getIsOnline());
							dataList.add(tagBean);
						}
					}

					getView().updateListData(dataList);
				}else {
					// Any other status shows a "no similar point name" message instead of touching
					// the list.
					getView().showMsg("无类似点位名！");
				}
			}

			@Override
			public void onError(Throwable e) {
				// Under Rx rules onComplete does not follow onError, so progress must be hidden
				// here too.
				getView().showErrorPage();
				getView().hideProgress();
			}

			@Override
			public void onComplete() {
				getView().hideProgress();
			}
		});
	}

	/**
	 * Fetches one level of the district tree for the given flag and department name and lists that
	 * node's children and devices together.
	 */
	public void getDevListTree( int flag, String departName){

		RestModel.getInstance().getDevListTree(flag, departName, new Observer<BaseResponse<DistrictNode>>() {
			@Override
			public void onSubscribe(Disposable d) {
				RxApiManager.get().add("listGetMpList",d);
			}

			@Override
			public void onNext(BaseResponse<DistrictNode> res) {

				if ("1".equals(res.getStatus())){
					ArrayList<TagBean> list=new ArrayList<>();
					// Child districts are added first, so they sit above devices; each becomes a
					// node row with online value 0.
					if (res.getResult().getChildren() != null && res.getResult().getChildren().size() > 0){
						for (DistrictNode districtNode :res.getResult().getChildren()
								 ) {
							TagBean tagBean=new TagBean(districtNode.getId(),districtNode.getName(),true,0);
							list.add(tagBean);
						}
					}

					if (res.getResult().getDeviceList() != null && res.getResult().getDeviceList().size() > 0){
						for (Device device : res.getResult().getDeviceList()
								 ) {
							TagBean tagBean=new TagBean(device.getDeviceNum(),device.getDeviceName(),false,device.getIsOnline());
							list.add(tagBean);
						}

					}
					// With a status other than "1" nothing is sent to the view, and only
					// onComplete hides the progress.
					getView().updateListData(list);

				}
			}

			@Override
			public void onError(Throwable e) {
				getView().showErrorPage();
				getView().hideProgress();
			}

			@Override
			public void onComplete() {
				getView().hideProgress();
			}
		});
	}

	/**
	 * 跳转播放页面
	 * @param context
	 * @param device
	 */
	public void toPlayerActivity(Context context, Device device) {
		Intent intent=new Intent(context, MonitorPlayerActivity.class);
		// The Device travels under the key "monitor_info", so the receiving screen must read that
		// same key.
		intent.putExtra("monitor_info",device);
		context.startActivity(intent);
	}

	public void toLoginPage(Context context) {
		// No extras or flags are set, so the login screen opens on top of the current task.
		Intent intent=new Intent(context,LoginActivity.class);
		context.startActivity(intent);
	}
}
