// Stand-in for AMap's map controller: keeps the camera and shows each marker as a titled view on the MapView.
package com.amap.api.maps;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    private final MapView mView;
    // 初始镜头：经纬度 (0,0)，缩放 3
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 3, 0, 0);
    private OnMarkerClickListener mOnMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap(MapView view) {
        mView = view;
    }

    public void moveCamera(CameraUpdate update) {
        // null 时镜头不动
        if (update != null) {
            mCameraPosition = update.mPosition;
            mView.requestLayout();
        }
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        TextView view = new TextView(mView.getContext());
        view.setText(options.getTitle());
        if (options.getIcon() != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, options.getIcon().getResId(), 0, 0);
        }
        view.setTag(marker);
        view.setOnClickListener(v -> {
            if (mOnMarkerClickListener != null) {
                // The listener's boolean result is ignored here, whereas AMap applies its default
                // marker handling when the listener returns false.
                mOnMarkerClickListener.onMarkerClick(marker);
            }
        });
        mView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }
}
