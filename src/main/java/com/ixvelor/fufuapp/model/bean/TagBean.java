package com.ixvelor.fufuapp.model.bean;

/**
 * One row of the device tree: a district node or a device (online 1 = online).
 */
public class TagBean {
    private String id;
    private String name;
    private boolean node;
    private int online;

    public TagBean(String id, String name, boolean node, int online) {
        this.id = id;
        this.name = name;
        this.node = node;
        this.online = online;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isNode() {
        return node;
    }

    public boolean isOnline() {
        return online == 1;
    }
}
