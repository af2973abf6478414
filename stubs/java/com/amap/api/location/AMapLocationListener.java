// Stand-in for AMap's location callback (the AMap location SDK runs only on Android devices).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
