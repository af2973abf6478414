/*
 * Attaches the given SdCardView on construction and converts record entries, whose start and end
 * times are compact timestamps, into TVideoFile start and end Calendar pairs.
 */
package com.ixvelor.fufuapp.features.record.sd;

import com.ixvelor.bean.UserMpInfo;
import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.model.bean.RecordInfo;
import com.ixvelor.fufuapp.widget.scalePanel.TVideoFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SdCardPresenter extends BasePresenter<SdCardView> {

    public static final int MOVE_SCALE = 0;
    public static final int CALENDAR_SEL = 1;
    public static final int PRE_DAY_STATUS = 2;
    public static final int NEXT_DAY_STATUS = 3;

    private SimpleDateFormat sdf =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Parses 14-digit timestamps with no separators: a four-digit year, then month, day, hour,
     * minute and second, two digits each.
     */
    private SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss");

    SdCardPresenter(SdCardView view) {
        attachView(view);
    }

    public void getRecordList(String time, final UserMpInfo userMpInfo, final int status) {

    }

    /**
     * Returns one TVideoFile per record in input order; an empty list gives an empty result, and a
     * null list throws in the for-each.
     */
    private List<TVideoFile> recordToFile(ArrayList<RecordInfo> recordInfos) {
        List<TVideoFile> result = new ArrayList<>();
        TVideoFile tVideoFile;
        for (RecordInfo info : recordInfos) {
            tVideoFile = new TVideoFile();
            try {
                // Both Calendars are created before parsing, so if a time fails to parse, the
                // Calendar not yet set keeps the time it was created with instead of staying null,
                // and the file is still added.
                tVideoFile.startTime = Calendar.getInstance();
                tVideoFile.endTime = Calendar.getInstance();
                tVideoFile.startTime.setTime(dfs.parse(info.getStartTime()));
                tVideoFile.endTime.setTime(dfs.parse(info.getEndTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            result.add(tVideoFile);
        }
        return result;
    }
}
