/*
 * Sets up each screen in a fixed order: register, measure the screen, set the layout, bind views,
 * build the presenter, then hand over to the subclass. onDestroy undoes the registration and the
 * binding.
 */
package com.ixvelor.fufuapp.base;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvelor.fufuapp.utils.ScreenUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: registers with AppManager, sets ScreenUtil's sizes, sets the layout
 * (none for -1), binds the views, then builds the presenter and calls initView.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int layoutRes();

    protected abstract P createPresenter();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else, so AppExit can reach the screen even if a later step
        // throws.
        AppManager.getAppManager().addActivity(this);
        // 竖屏尺寸：宽取短边，高取长边
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Taking min and max gives the same portrait values whichever way the device is held; for
        // example, 1920x1080 in landscape still yields 1080 wide and 1920 high.
        ScreenUtil.screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        ScreenUtil.screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        ScreenUtil.density = dm.density;
        if (layoutRes() != -1) {
            setContentView(layoutRes());
        }
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        // Runs last, so initView can use both the bound views and mPresenter.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        mUnbinder.unbind();
    }
}
