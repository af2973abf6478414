/*
 * Holds one alarm entry as delivered in the list from RestModel.getAlarm, with plain getters and
 * setters and no checks on any value.
 */
package com.ixvelor.fufuapp.model.bean;

public class Alarm {
    private String alarmDescription;
    private int alarmMethod;
    private int alarmPriority;
    /**
     * The time is kept as the raw string received, unlike Record, which uses Date.
     */
    private String alarmTime;
    /**
     * Set to 0 explicitly, which is the same value an int field would get by default.
     */
    private int alarmType = 0;
    /**
     * Kept as an int, while RestModel.setAlarmRead takes the id as a String, so callers convert it
     * before marking an alarm as read.
     */
    private int deviceAlarmId;
    private String deviceNum;
    /**
     * The read state is an int flag rather than a boolean, and nothing here limits the values it
     * can take.
     */
    private int isRead;

    public String getAlarmDescription() {
        return alarmDescription;
    }

    public void setAlarmDescription(String alarmDescription) {
        this.alarmDescription = alarmDescription;
    }

    public int getAlarmMethod() {
        return alarmMethod;
    }

    public void setAlarmMethod(int alarmMethod) {
        this.alarmMethod = alarmMethod;
    }

    public int getAlarmPriority() {
        return alarmPriority;
    }

    public void setAlarmPriority(int alarmPriority) {
        this.alarmPriority = alarmPriority;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getDeviceAlarmId() {
        return deviceAlarmId;
    }

    public void setDeviceAlarmId(int deviceAlarmId) {
        this.deviceAlarmId = deviceAlarmId;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
