/*
 * Holds the id and display name of one FlowLayout tab.
 */
package com.ixvelor.fufuapp.widget.flowLayout;

public class FlowTag {
    public int id;
    public String name;

    public FlowTag(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
