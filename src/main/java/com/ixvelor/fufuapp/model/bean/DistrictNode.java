package com.ixvelor.fufuapp.model.bean;

import java.util.List;

/**
 * A district of the device tree with its sub-districts and its devices.
 */
public class DistrictNode {
    private String id;
    private String name;
    private List<DistrictNode> children;
    private List<Device> deviceList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictNode> getChildren() {
        return children;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }
}
