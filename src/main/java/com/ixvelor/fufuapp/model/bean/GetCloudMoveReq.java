/*
 * Request for RestModel.ptz that is flattened by Util.objectToMap, so deviceNum, ptz and speed are
 * what the call carries, and the two ints are passed through without any range check.
 */
package com.ixvelor.fufuapp.model.bean;

public class GetCloudMoveReq {
    private String deviceNum;
    private int ptz;
    private int speed;

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getPtz() {
        return ptz;
    }

    public void setPtz(int ptz) {
        this.ptz = ptz;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
