/*
 * Small static helpers used across the app. The date checks format the current time in the
 * device's default time zone and compare the strings exactly. objectToMap reads a bean's own
 * instance fields by reflection.
 */
package com.ixvelor.fufuapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Util {

    public static boolean isEmpty(String str) {
        // Only null and zero length count, so " " is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 当前版本名（versionName）
     */
    public static String getNowVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string stands for an unknown version when the package lookup fails.
            return "";
        }
    }

    /**
     * @param date yyyyMMdd
     */
    public static boolean isToday(String date) {
        // Compares text, so only exactly eight digits in yyyyMMdd order can match; other layouts
        // never do.
        return new SimpleDateFormat("yyyyMMdd").format(new Date()).equals(date);
    }

    /**
     * @param date yyyyMMdd
     */
    public static boolean isYesterday(String date) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so on the first of a month this gives the
        // last day of the month before.
        calendar.add(Calendar.DATE, -1);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()).equals(date);
    }

    /**
     * @param year yyyy
     */
    public static boolean isThisYear(String year) {
        return new SimpleDateFormat("yyyy").format(new Date()).equals(year);
    }

    /**
     * A bean's non-null fields, by field name, as request parameters.
     */
    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        // getDeclaredFields lists only this class's own fields, so fields inherited by a bean
        // subclass are left out.
        for (Field field : obj.getClass().getDeclaredFields()) {
            // Static and synthetic fields are skipped, so only the bean's instance values become
            // entries.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            // Private fields cannot be read with get until this is set.
            field.setAccessible(true);
            try {
                Object value = field.get(obj);
                // Null fields are left out rather than entered with a null value.
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
