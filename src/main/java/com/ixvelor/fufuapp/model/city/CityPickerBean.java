/*
 * Gson target for the JSON tree; Data is a static nested class so that Gson can create it.
 */
package com.ixvelor.fufuapp.model.city;

import java.util.List;

/**
 * Root of assets/city.json: {"data":{"areas":[...]}}.
 */
public class CityPickerBean {
    public Data data;

    public static class Data {
        public List<AreasBean> areas;
    }
}
