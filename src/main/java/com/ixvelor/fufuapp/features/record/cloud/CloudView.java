/*
 * These are the callbacks the cloud-recording presenter drives: record lists paired with
 * time-scale files, toast messages, and the selected day's calendar.
 */
package com.ixvelor.fufuapp.features.record.cloud;

import com.ixvelor.fufuapp.model.bean.Record;
import com.ixvelor.fufuapp.model.bean.RecordInfo;
import com.ixvelor.fufuapp.widget.scalePanel.TVideoFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface CloudView {
    void refreshRecord(List<Record> recordList, List<TVideoFile> tVideoFiles);

    void refreshRecord(String videoInfo, ArrayList<RecordInfo> recordInfoList, List<TVideoFile> tVideoFiles);

    void showToast(String message);

    void updateDateTxt(Calendar calendar);
}
