package com.ixvelor.bean;

import java.io.Serializable;

/**
 * A camera (id and name) passed in a Bundle.
 */
public class UserMpInfo implements Serializable {
    private String mpId;
    private String mpName;

    public String getMpId() {
        return mpId;
    }

    public String getMpName() {
        return mpName;
    }
}
