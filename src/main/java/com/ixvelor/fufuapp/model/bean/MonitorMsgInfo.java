/*
 * One selectable camera row: an id, a display name and a flag the list toggles to show the current
 * choice. Both constructors leave useFlag false.
 */
package com.ixvelor.fufuapp.model.bean;

/**
 * A camera in the alarm filter list; useFlag marks the selected one.
 */
public class MonitorMsgInfo {
    private String mpId;
    private String mpName;
    private boolean useFlag;

    public MonitorMsgInfo() {
    }

    /**
     * Used when building rows from known cameras; the row starts unselected.
     */
    public MonitorMsgInfo(String mpId, String mpName) {
        this.mpId = mpId;
        this.mpName = mpName;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public boolean isUseFlag() {
        return useFlag;
    }

    public void setUseFlag(boolean useFlag) {
        this.useFlag = useFlag;
    }
}
