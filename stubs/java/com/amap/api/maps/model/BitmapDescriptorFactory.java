// Stand-in for AMap's BitmapDescriptorFactory (the AMap map SDK runs only on Android devices).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
