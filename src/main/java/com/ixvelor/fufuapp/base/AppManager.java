/*
 * Tracks every open activity in one process-wide stack so that AppExit can close all screens at
 * once. BaseActivity pushes each screen in onCreate and removes it in onDestroy, so the stack
 * holds exactly the screens still alive.
 */
package com.ixvelor.fufuapp.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds and removes them); AppExit finishes them all.
 */
public class AppManager {
    /**
     * Created eagerly when the class loads, so getAppManager never returns null.
     */
    private static final AppManager sInstance = new AppManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 退出应用：关闭所有界面（不结束进程）
     */
    public void AppExit(Context context) {
        // Loops over a copy, so that removeActivity, reached from BaseActivity.onDestroy, cannot
        // change the stack while the loop is running.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            activity.finish();
        }
        mActivityStack.clear();
    }
}
