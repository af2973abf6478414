/*
 * Describes one stored recording from the list returned by RestModel.getFileRecord: its data size,
 * its start and end as Date objects, and an HTTP URI.
 */
package com.ixvelor.fufuapp.model.bean;

import java.util.Date;

public class Record {
    private double playDataSize;
    /**
     * The Date getters and setters keep the very object passed in, so changing a Date obtained
     * from here also changes this Record.
     */
    private Date playEndTime;
    private Date playStartTime;
    private String httpUri;

    public String getHttpUri() {
        return httpUri;
    }

    public void setHttpUri(String httpUri) {
        this.httpUri = httpUri;
    }

    public double getPlayDataSize() {
        return playDataSize;
    }

    public void setPlayDataSize(double playDataSize) {
        this.playDataSize = playDataSize;
    }

    public Date getPlayEndTime() {
        return playEndTime;
    }

    public void setPlayEndTime(Date playEndTime) {
        this.playEndTime = playEndTime;
    }

    public Date getPlayStartTime() {
        return playStartTime;
    }

    public void setPlayStartTime(Date playStartTime) {
        this.playStartTime = playStartTime;
    }
}
