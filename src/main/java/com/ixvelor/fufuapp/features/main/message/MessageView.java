package com.ixvelor.fufuapp.features.main.message;

import com.ixvelor.fufuapp.model.bean.Alarm;
import com.ixvelor.fufuapp.model.bean.MonitorMsgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for the alarm message screen; the hasNextPage flag tells the list whether further pages
 * can still be loaded.
 */
public interface MessageView {
    void initMsg(List<Alarm> alarmList,boolean hasNextPage);
    void loadMore(List<Alarm> alarmList, boolean hasNextPage);
    void getMpList(ArrayList<MonitorMsgInfo> mpList);
    void showMsg(String msg);
    void showNoMsg(int type);
    void hideProgress();
}
