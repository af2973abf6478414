/*
 * Parses JSON text into an object of the given class with Gson.
 */
package com.ixvelor.fufuapp.utils;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T getBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
