/*
 * Lets the map presenter deliver devices and messages to the map screen.
 */
package com.ixvelor.fufuapp.features.main.map;

import com.ixvelor.fufuapp.model.bean.Device;

import java.util.ArrayList;

interface IMapView {
	void getDevList(ArrayList<Device> devList);

	void showMsg(String s);
}
