// Stand-in for AMap's location options (the AMap location SDK runs only on Android devices).
package com.amap.api.location;

public class AMapLocationClientOption {
    // 替身只做单次定位，此项只被接受
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
