/*
 * Holds one device and a time window for a cloud record query. The getters supply the four query
 * parameters of getFileRecord.
 */
package com.ixvelor.fufuapp.model.bean;

/**
 * Request bean for getFileRecord; times are "yyyy-MM-dd HH:mm:ss".
 */
public class GetCloudRecordReq {
    /**
     * Identifies the device whose recordings are requested and is sent as the deviceNum query.
     */
    private String deviceNum;
    private String startTime;
    private String endTime;
    /**
     * Never set, so 0 is sent.
     */
    private int resultType;

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    /**
     * Must be in the same pattern as endTime, because both are sent to the server as plain
     * strings.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getResultType() {
        return resultType;
    }
}
