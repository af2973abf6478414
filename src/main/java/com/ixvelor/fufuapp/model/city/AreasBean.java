package com.ixvelor.fufuapp.model.city;

/**
 * One area of assets/city.json.
 */
public class AreasBean {
    public int id;
    public String name;
    public int is_hot;
}
