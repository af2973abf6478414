package com.ixvelor.fufuapp.utils;

import android.os.Build;
import android.widget.PopupWindow;

/**
 * Screen size in portrait terms (width = short side, height = long side) and density; set by
 * BaseActivity.onCreate.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static float density = 1;

    public static int dip2px(float dpValue) {
        return Math.round(dpValue * density);
    }

    /**
     * 让弹窗可以盖住状态栏
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupWindow.setIsLaidOutInScreen(true);
        } else {
            popupWindow.setClippingEnabled(false);
        }
    }
}
