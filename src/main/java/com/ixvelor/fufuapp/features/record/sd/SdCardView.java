/*
 * Callbacks the SD card presenter uses to update its screen: show a date, replace the record list
 * together with its time spans, or show a toast message.
 */
package com.ixvelor.fufuapp.features.record.sd;

import com.ixvelor.fufuapp.model.bean.RecordInfo;
import com.ixvelor.fufuapp.widget.scalePanel.TVideoFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface SdCardView {

    void updateDateTxt(Calendar calendar);

    void refreshRecord(String url, ArrayList<RecordInfo> recordInfos, List<TVideoFile> videoFiles);

    void showToast(String msg);
}
