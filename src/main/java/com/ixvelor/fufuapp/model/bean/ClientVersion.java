/*
 * Carries the version information returned by RestModel.getClientVersion inside a BaseResponse,
 * and its fields are only read and written through its accessors.
 */
package com.ixvelor.fufuapp.model.bean;

public class ClientVersion {
    private String clientName;      //app名称
    /**
     * Both version fields are Strings, so they must be parsed before being compared with a version
     * number; as text, "10" sorts before "9".
     */
    private String nversion;        //版本流水号
    private String sversion;        //app版本
    private String keyName;
    private String filePath;        //下载链接
    private String descr;           //版本描述

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getNversion() {
        return nversion;
    }

    public void setNversion(String nversion) {
        this.nversion = nversion;
    }

    public String getSversion() {
        return sversion;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
