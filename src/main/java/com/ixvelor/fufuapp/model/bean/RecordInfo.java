package com.ixvelor.fufuapp.model.bean;

/**
 * One recorded file on the device's SD card; times are "yyyyMMddHHmmss".
 */
public class RecordInfo {
    private String startTime;
    private String endTime;
    private String fileName;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileName() {
        return fileName;
    }
}
