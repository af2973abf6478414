/*
 * Reply shape shared by two base-URL calls. Gson leaves absent fields null, and code 0, so a reply
 * without code reads as success.
 */
package com.ixvelor.fufuapp.model.bean;

/**
 * Reply of checkVersion and getAccessUrl; code 0 is success.
 */
public class NewResponse {
    private int code;
    private String msg;
    private UpdateMsg updateMsg;
    private String accessLoginUrl;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UpdateMsg getUpdateMsg() {
        return updateMsg;
    }

    public String getAccessLoginUrl() {
        return accessLoginUrl;
    }
}
