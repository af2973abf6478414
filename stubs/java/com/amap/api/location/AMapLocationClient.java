// Stand-in for AMap's location client (a device service): the last known position from Android's
// LocationManager, turned into province and city by android.location.Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AMapLocationClient {
    private static final int ERROR_NO_POSITION = 12;
    private static final int ERROR_NO_ADDRESS = 13;

    private final Context mContext;
    private AMapLocationListener mListener;
    private Disposable mDisposable;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    // 只做单次定位，选项无需保存
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        stopLocation();
        // 查询在 io 线程，结果回到主线程
        mDisposable = Observable.fromCallable(this::locate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    if (mListener != null) {
                        mListener.onLocationChanged(location);
                    }
                });
    }

    public void stopLocation() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    /**
     * AMap's client obtains a fresh fix itself. This stub never requests one and only takes the
     * newest last-known fix over all providers, so with no cached fix it reports ERROR_NO_POSITION
     * at once.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last == null) {
            return new AMapLocation(ERROR_NO_POSITION, "没有可用的位置", null, null);
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                    .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return new AMapLocation(ERROR_NO_ADDRESS, "该位置没有地址", null, null);
            }
            Address address = addresses.get(0);
            return new AMapLocation(0, null, address.getAdminArea(), address.getLocality());
        } catch (IOException e) {
            return new AMapLocation(ERROR_NO_ADDRESS, "地址解析失败：" + e.getMessage(), null, null);
        }
    }
}
