package com.ixvelor.fufuapp.model.bean;

/**
 * Request bean for getDevList, flattened into a map by field name.
 */
public class GetDevListReq {
    private String deviceName;
    private int resultType;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
