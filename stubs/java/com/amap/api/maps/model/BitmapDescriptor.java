// Stand-in for AMap's BitmapDescriptor: here just the drawable resource of a marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
