/*
 * Holds the filter for an alarm query. Only setters exist, so values leave the object only through
 * its field names.
 */
package com.ixvelor.fufuapp.model.bean;

/**
 * Request bean for getAlarm, flattened into a map by field name; times are "yyyy-MM-dd HH:mm:ss".
 */
public class GetAlarmReq {
    /**
     * Each field name is a query key of getAlarm, so renaming a field changes the request the
     * server receives.
     */
    private String deviceNums;
    private int resultType;
    private int numPerPage;
    /**
     * numPerPage and pageNum together choose the page; both stay 0 unless set.
     */
    private int pageNum;
    private String startTime;
    private String endTime;

    public void setDeviceNums(String deviceNums) {
        this.deviceNums = deviceNums;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
