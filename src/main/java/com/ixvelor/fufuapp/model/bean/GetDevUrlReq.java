/*
 * Request for RestModel.getDevUrl that is flattened by Util.objectToMap, and its reply is a
 * BaseResponse holding a single String. No field is validated, so when the map is built an unset
 * networkType is 0 and unset Strings are null.
 */
package com.ixvelor.fufuapp.model.bean;

public class GetDevUrlReq {
    private String deviceNum;
    private String sourceChannelId;
    private int networkType;

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getSourceChannelId() {
        return sourceChannelId;
    }

    public void setSourceChannelId(String sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
