/*
 * Shows monitoring devices as markers on an AMap map and lets the user choose a region to view.
 * initView forwards the bundle to the MapView, takes its AMap and asks MapPresenter for devices.
 * The devices come back through getDevList, which places one marker per device. Each onResume
 * rebuilds the table that maps region names to camera positions and moves the camera to the region
 * stored in shared preferences. That way a choice made on the province page takes effect when the
 * fragment returns. Tapping a marker matches its snippet against device numbers and opens the
 * player for that device.
 */
package com.ixvelor.fufuapp.features.main.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseMapFragment;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MapFragment extends BaseMapFragment<MapPresenter> implements IMapView {


	@BindView(R.id.common_left_second)
	TextView mCommonLeftSecond;
	@BindView(R.id.common_right_first)
	TextView mCommonRightFirst;
	@BindView(R.id.map)
	MapView mMap;
	/**
	 * Taken from mMap in initView; all markers and camera moves go through it.
	 */
	private AMap aMap;
	/**
	 * Keyed by region name as stored in preferences; initHashMap replaces this instance on every
	 * resume.
	 */
	private HashMap<String, CameraUpdate> mUpdateMap = new HashMap<>(32);
	/**
	 * The latest device list, kept so the marker click handler can find the Device behind a
	 * snippet.
	 */
	private ArrayList<Device> mDevList;

	@Override
	protected int layoutRes() {
		return R.layout.fragment_map;
	}

	@Override
	protected MapPresenter createPresenter() {
		return new MapPresenter(this);
	}

	@Override
	protected void initView(Bundle bundle) {
		// MapView needs onCreate with the saved bundle before getMap; the other lifecycle calls
		// are forwarded in the overrides below.
		mMap.onCreate(bundle);

		if (aMap == null) {
			aMap = mMap.getMap();
		}
		mCommonLeftSecond.setText("地图");
		mCommonLeftSecond.setVisibility(View.VISIBLE);
		mCommonRightFirst.setVisibility(View.VISIBLE);

		// Devices load once per view creation, while camera positioning waits for onResume.
		mPresenter.getDevList();
	}

	/**
	 * The table must be filled before changeCamera reads it; the right header then shows the
	 * stored region name.
	 */
	private void initMap() {
		initHashMap();
		mCommonRightFirst.setText(SharedPreferenceUtil.getInstance(getActivity()).getSelectedProvince());
		changeCamera();

	}

	public void changeCamera() {

		// With "北京市" stored, the camera centers on 39.904179, 116.407387 at zoom 10; a name not in
		// the table makes get return null.
		CameraUpdate cameraUpdate = mUpdateMap.get(SharedPreferenceUtil.getInstance(getActivity()).getSelectedProvince());

		aMap.moveCamera(cameraUpdate);


	}

	/**
	 * Each entry is a CameraPosition of target, zoom, tilt 0 and bearing 0, with zoom running from
	 * 3 for "全国" up to 12 for "澳门特别行政区".
	 */
	private void initHashMap() {

		// A fresh map each call means only the entries listed below are present.
		mUpdateMap = new HashMap<>();
		mUpdateMap.put("全国", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(35.356733, 106.759783), 3, 0, 0)));
		mUpdateMap.put("北京市", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.904179, 116.407387), 10, 0, 0)));
		mUpdateMap.put("天津市", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.085294, 117.201538), 8, 0, 0)));
		mUpdateMap.put("上海市", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.230378, 121.473658), 9, 0, 0)));
		mUpdateMap.put("重庆市", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(29.563761, 106.550464), 9, 0, 0)));
		mUpdateMap.put("河北省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(38.224599, 115.710224), 7, 0, 0)));
		mUpdateMap.put("山西省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(37.857014, 112.549248), 7, 0, 0)));
		mUpdateMap.put("台湾省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(23.825230, 121.013664), 8, 0, 0)));
		mUpdateMap.put("辽宁省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(41.836743, 123.435093), 7, 0, 0)));
		mUpdateMap.put("吉林省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(43.896942, 125.325802), 7, 0, 0)));
		mUpdateMap.put("黑龙江省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(46.884250, 129.078132), 7, 0, 0)));
		mUpdateMap.put("江苏省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(32.766197, 119.603232), 8, 0, 0)));
		mUpdateMap.put("浙江省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(29.348441, 120.193573), 8, 0, 0)));
		mUpdateMap.put("安徽省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.734559, 117.330139), 8, 0, 0)));
		mUpdateMap.put("福建省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(26.183988, 118.010622), 8, 0, 0)));
		mUpdateMap.put("江西省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(27.643509, 115.382112), 8, 0, 0)));
		mUpdateMap.put("山东省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(36.382035, 118.298572), 8, 0, 0)));
		mUpdateMap.put("河南省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(34.757975, 113.665412), 8, 0, 0)));
		mUpdateMap.put("湖北省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.245609, 112.398345), 7, 0, 0)));
		mUpdateMap.put("湖南省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(27.704158, 112.020789), 8, 0, 0)));
		mUpdateMap.put("广东省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(23.129112, 113.264385), 8, 0, 0)));
		mUpdateMap.put("甘肃省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(36.060634, 103.826777), 7, 0, 0)));
		mUpdateMap.put("四川省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30.770029, 102.601630), 7, 0, 0)));
		mUpdateMap.put("贵州省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(26.647323, 106.688544), 8, 0, 0)));
		mUpdateMap.put("海南省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(19.124266, 109.792182), 8, 0, 0)));
		mUpdateMap.put("云南省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(24.716758, 101.310736), 7, 0, 0)));
		mUpdateMap.put("青海省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(35.844412, 96.432807), 6, 0, 0)));
		mUpdateMap.put("陕西省", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(34.370520, 108.957221), 7, 0, 0)));
		mUpdateMap.put("广西壮族自治区", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(23.755043, 109.001166), 8, 0, 0)));
		mUpdateMap.put("西藏自治区", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.269031, 88.610541), 6, 0, 0)));
		mUpdateMap.put("宁夏回族自治区", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(37.238955, 106.166693), 8, 0, 0)));
		mUpdateMap.put("新疆维吾尔自治区", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(42.089958, 85.841986), 6, 0, 0)));
		mUpdateMap.put("内蒙古自治区", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(40.938300, 111.769721), 6, 0, 0)));
		mUpdateMap.put("香港特别行政区", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(22.389304, 114.160620), 10, 0, 0)));
		mUpdateMap.put("澳门特别行政区", CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(22.159605, 113.561694), 12, 0, 0)));
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The map is destroyed while mMap is still bound, before unbindView runs.
		mMap.onDestroy();
		unbindView();
	}


	@Override
	public void onResume() {
		super.onResume();
		mMap.onResume();
		// Re-reading the stored region on every resume picks up a region chosen on the province
		// page.
		initMap();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMap.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView saves its own state into the same bundle that is later handed to onCreate.
		mMap.onSaveInstanceState(outState);
	}

	@OnClick(R.id.common_right_first)
	public void onViewClicked() {
		// Opens the province picker; the new choice is applied in onResume.
		mPresenter.toProvincePage(getActivity());
	}


	@Override
	public void getDevList(ArrayList<Device> devList) {

		mDevList = new ArrayList<>();
		// The list is kept so the marker click handler below can look devices up.
		mDevList = devList;


		for (int i = 0; i < devList.size(); i++) {
			// Latitude and longitude arrive as strings, so a non-numeric value throws
			// NumberFormatException. The snippet carries the device number that marker clicks use
			// as the lookup key.
			MarkerOptions markerOption = new MarkerOptions().
					position(new LatLng(Double.parseDouble(devList.get(i).getLatitude()),

							Double.parseDouble(devList.get(i).getLongitude()))).
							draggable(true).
							title(devList.get(i).getDeviceName()).
							snippet(devList.get(i).getDeviceNum());
			// Type 132 gets the smart icon pair and any other type the nvr pair; isOnline 1 picks
			// the online icon and any other value the offline one.
			if (devList.get(i).getDeviceType() == 132) {
				if (devList.get(i).getIsOnline() == 1) {
					markerOption.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.smart));
				} else {
					markerOption.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.smart_offline));
				}

			} else {
				if (devList.get(i).getIsOnline() == 1) {
					markerOption.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.nvr));
				} else {
					markerOption.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.nvr_offline));
				}

			}
			aMap.addMarker(markerOption);

		}

		// The first device whose number equals the snippet opens the player, and returning true
		// marks the tap as handled.
		aMap.setOnMarkerClickListener(marker -> {
			for (Device device : mDevList
			) {
				if (device.getDeviceNum().equals(marker.getSnippet())) {

					mPresenter.toPlayerActivity(getActivity(), device);

					break;

				}

			}
			return true;
		});
	}

	@Override
	public void showMsg(String s) {
		// Messages from the presenter appear as a toast.
		CommonUtil.showToast(getActivity(), s);
	}

}
