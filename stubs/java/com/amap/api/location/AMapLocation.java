// Stand-in for AMap's location result: province and city, or an error code (0 = ok) with its reason.
package com.amap.api.location;

public class AMapLocation {
    private final int mErrorCode;
    private final String mErrorInfo;
    private final String mProvince;
    private final String mCity;

    AMapLocation(int errorCode, String errorInfo, String province, String city) {
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mProvince = province;
        mCity = city;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }
}
