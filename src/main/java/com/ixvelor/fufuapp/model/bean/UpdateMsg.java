package com.ixvelor.fufuapp.model.bean;

/**
 * New version offered by checkVersion; updateMethod "0" lets the user update later.
 */
public class UpdateMsg {
    private String updateMethod;
    private String versionNumber;
    private String updateDescription;
    private String updateAddress;

    public String getUpdateMethod() {
        return updateMethod;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }
}
