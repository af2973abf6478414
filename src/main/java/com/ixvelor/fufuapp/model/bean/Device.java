/*
 * Describes one device as returned in the list from RestModel.getDevList, with one field per
 * attribute and plain accessors. It implements Serializable, so a whole Device can be written with
 * Java serialization, and every field is a primitive or a String that serializes with it. The
 * request beans and calls in RestModel identify a device by a deviceNum string, the same kind of
 * value held here.
 */
package com.ixvelor.fufuapp.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class; adding,
 * removing or retyping a field makes instances serialized before the change unreadable.
 */
public class Device implements Serializable {
    private int cloudStorageType;
    private int deviceId;
    private String deviceName;
    private String deviceNum;
    /**
     * Stored and returned exactly as given, and part of the serialized form like every other
     * field.
     */
    private String devicePassword;
    private int deviceType;
    private int isHaveInversion;
    /**
     * This flag and the isSupport fields below are ints rather than booleans, and no method here
     * interprets their values.
     */
    private int isOnline;
    private int isSupportCloudStorage;
    private int isSupportLocalStorage;
    private int isSupportManualAlarm;
    private int isSupportMotionDetection;
    private int isSupportPtz;
    private String modelSequence;
    private String protocolType;
    private String serverCode;
    private String serverIp;
    private int streamType;
    private int supportExternalAlarmSwitch;
    /**
     * Coordinates are kept as Strings, so callers must parse them before doing any arithmetic, and
     * they stay null when not set.
     */
    private String latitude;
    private String longitude;


    /**
     * Declared explicitly because declaring the two-argument constructor below removes Java's
     * implicit default constructor.
     */
    public Device() {}

    /**
     * Fills only the number and the name, so every other int field stays 0 and every other String
     * stays null; for example, isOnline reads 0 and serverIp reads null.
     */
    public Device(String deviceNum, String deviceName) {
        this.deviceNum = deviceNum;
        this.deviceName = deviceName;
    }

    public int getCloudStorageType() {
        return cloudStorageType;
    }

    public void setCloudStorageType(int cloudStorageType) {
        this.cloudStorageType = cloudStorageType;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getIsHaveInversion() {
        return isHaveInversion;
    }

    public void setIsHaveInversion(int isHaveInversion) {
        this.isHaveInversion = isHaveInversion;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsSupportCloudStorage() {
        return isSupportCloudStorage;
    }

    public void setIsSupportCloudStorage(int isSupportCloudStorage) {
        this.isSupportCloudStorage = isSupportCloudStorage;
    }

    public int getIsSupportLocalStorage() {
        return isSupportLocalStorage;
    }

    public void setIsSupportLocalStorage(int isSupportLocalStorage) {
        this.isSupportLocalStorage = isSupportLocalStorage;
    }

    public int getIsSupportManualAlarm() {
        return isSupportManualAlarm;
    }

    public void setIsSupportManualAlarm(int isSupportManualAlarm) {
        this.isSupportManualAlarm = isSupportManualAlarm;
    }

    public int getIsSupportMotionDetection() {
        return isSupportMotionDetection;
    }

    public void setIsSupportMotionDetection(int isSupportMotionDetection) {
        this.isSupportMotionDetection = isSupportMotionDetection;
    }

    public int getIsSupportPtz() {
        return isSupportPtz;
    }

    public void setIsSupportPtz(int isSupportPtz) {
        this.isSupportPtz = isSupportPtz;
    }

    public String getModelSequence() {
        return modelSequence;
    }

    public void setModelSequence(String modelSequence) {
        this.modelSequence = modelSequence;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getSupportExternalAlarmSwitch() {
        return supportExternalAlarmSwitch;
    }

    public void setSupportExternalAlarmSwitch(int supportExternalAlarmSwitch) {
        this.supportExternalAlarmSwitch = supportExternalAlarmSwitch;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
