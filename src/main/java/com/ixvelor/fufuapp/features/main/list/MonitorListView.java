/*
 * Callbacks MonitorListPresenter uses to push rows, errors, messages and progress state to the
 * list screen.
 */
package com.ixvelor.fufuapp.features.main.list;

import com.ixvelor.fufuapp.model.bean.TagBean;

import java.util.ArrayList;

public interface MonitorListView {

	void updateListData(ArrayList<TagBean> list);

	void showErrorPage();

	void hideProgress();

	void showMsg(String s);
}
