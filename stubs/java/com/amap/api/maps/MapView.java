// Stand-in for AMap's MapView (native renderer, Android devices only): a FrameLayout placing marker views
// around the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap mMap = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return mMap;
    }

    // 没有地图引擎，生命周期调用无事可做
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 等距投影：每度 256 * 2^zoom / 360 dp，镜头目标在视图中心，标记底边中点落在其坐标上
        CameraPosition camera = mMap.getCameraPosition();
        // Tilt and bearing are ignored here, though AMap renders both. At the initial zoom of 3
        // this gives 256·8/360 ≈ 5.69 dp per degree, times density.
        double scale = 256 * Math.pow(2, camera.zoom) / 360 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng position = ((Marker) child.getTag()).getPosition();
            int x = (int) ((right - left) / 2 + (position.longitude - camera.target.longitude) * scale)
                    - child.getMeasuredWidth() / 2;
            int y = (int) ((bottom - top) / 2 - (position.latitude - camera.target.latitude) * scale)
                    - child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
