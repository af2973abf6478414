/*
 * Hosts playback of a device's recordings in a tabbed pager, with SD card playback and cloud
 * playback as separate fragments. initView, called by the base activity, reads the Device passed
 * under "monitor_info" and hands it to both fragments. It then builds the tabs and the pager for
 * the mode held in playBackStatus. That mode decides which fragments are stopped on back or
 * navigation. Switching tabs restarts one fragment and stops the other. In landscape the toolbar
 * is hidden, and back returns to portrait instead of closing.
 */
package com.ixvelor.fufuapp.features.record;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.features.record.adapter.PDFragmentPagerAdapter;
import com.ixvelor.fufuapp.features.record.cloud.CloudFragment;
import com.ixvelor.fufuapp.features.record.sd.SdCardFragment;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.LightStatusBarUtils;
import com.ixvelor.fufuapp.utils.ScreenUtil;
import com.ixvelor.fufuapp.widget.NoScrollViewPager;

public class RecordActivity extends BaseActivity<RecordPresenter> implements RecordView {
    private final static String TAG = "RecordActivity";

    @BindView(R.id.shadow_line)
    View mShadowLine;
    @BindView(R.id.record_tab_layout)
    TabLayout tlTitle;
    @BindView(R.id.record_toolbar)
    Toolbar toolbar;
    @BindView(R.id.playback_detail)
    NoScrollViewPager mViewPager;
    private SdCardFragment mSdCardFragment;     //sd卡回放
    private CloudFragment mCloudFragment;       //云回放
    private PDFragmentPagerAdapter mPagerAdapter;
    /**
     * Chooses which tabs exist and which fragments are stopped on leaving; set once in
     * initViewPager.
     */
    private int playBackStatus;    //回放的标志

    private static final int RECORD_SD_ONLY = 1;      //sd卡回放
    private static final int RECORD_CLOUD_ONLY = 2;    //云回放
    private static final int HAVE_RECORD_ALL = 3;     //SD卡和云回放

    @Override
    protected int layoutRes() {
        return R.layout.activity_record;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the pager takes the full height: the toolbar and shadow line are hidden and
        // the top margin is removed. The cast assumes the pager's parent is a RelativeLayout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            mShadowLine.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.topMargin = 0;
            mViewPager.setLayoutParams(lp);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            mShadowLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            // Portrait restores the 50dp margin, converted to pixels, that keeps the pager below
            // the toolbar.
            lp.topMargin = ScreenUtil.dip2px(50.0F);
            mViewPager.setLayoutParams(lp);
        }
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    protected void initView() {
        Log.d(TAG, "height--->" + ScreenUtil.screenHeight);
        LightStatusBarUtils.setLightStatusBar(this, true);
        initViewPager();
    }

    private void initViewPager() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Device deviceInfo = (Device) intent.getSerializableExtra("monitor_info");
        if (deviceInfo == null) {
            finish();
        }
        // Fixed at cloud-only here, so the setup below takes the single cloud tab branch, with an
        // offscreen page limit of 1.
        playBackStatus = RECORD_CLOUD_ONLY;
        Log.d(TAG, "回放标志--->" + playBackStatus);
        // The same Device goes under "userMpInfo" in one bundle, which both fragments share as
        // their arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("userMpInfo", deviceInfo);
        setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.btn_back);
        // Stops the fragments that belong to the current mode before closing, the same as back in
        // portrait.
        toolbar.setNavigationOnClickListener(view -> {
            if (playBackStatus == RECORD_SD_ONLY) { //sd卡回放
                mSdCardFragment.finishViews();
            } else if (playBackStatus == RECORD_CLOUD_ONLY) { //云回放
                mCloudFragment.finishViews();
            } else if (playBackStatus == HAVE_RECORD_ALL) {
                mSdCardFragment.finishViews();
                mCloudFragment.finishViews();
            }
            finish();
        });
        if (playBackStatus == RECORD_SD_ONLY) { //sd卡回放
            mViewPager.setOffscreenPageLimit(1);
            tlTitle.addTab(tlTitle.newTab().setText("SD卡回放"));
        } else if (playBackStatus == RECORD_CLOUD_ONLY) { //云回放
            mViewPager.setOffscreenPageLimit(1);
            tlTitle.addTab(tlTitle.newTab().setText("云回放"));
        } else if (playBackStatus == HAVE_RECORD_ALL) {
            mViewPager.setOffscreenPageLimit(2);
            tlTitle.addTab(tlTitle.newTab().setText("SD卡回放"));
            tlTitle.addTab(tlTitle.newTab().setText("云回放"));
        }
        // Each fragment is created only once, so a repeated call keeps the existing instances and
        // their state.
        if (mSdCardFragment == null) {
            mSdCardFragment = new SdCardFragment();
            mSdCardFragment.setArguments(bundle);
        }
        if (mCloudFragment == null) {
            mCloudFragment = new CloudFragment();
            mCloudFragment.setArguments(bundle);
        }
        // Both fragments are handed to the adapter whatever the mode; the mode itself goes to its
        // constructor.
        mPagerAdapter = new PDFragmentPagerAdapter(getSupportFragmentManager(), playBackStatus);
        mPagerAdapter.setSd(mSdCardFragment);
        mPagerAdapter.setCloud(mCloudFragment);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager replaces the tabs added above with tabs built from the adapter, so
        // the titles are set again afterwards. getTabAt must find as many tabs as the mode needs.
        tlTitle.setupWithViewPager(mViewPager);
        if (playBackStatus == RECORD_SD_ONLY) { //sd卡回放
            tlTitle.getTabAt(0).setText("SD卡回放");
        } else if (playBackStatus == RECORD_CLOUD_ONLY) { //云回放
            tlTitle.getTabAt(0).setText("云回放");
        } else if (playBackStatus == HAVE_RECORD_ALL) {
            tlTitle.getTabAt(0).setText("SD卡回放");
            tlTitle.getTabAt(1).setText("云回放");
        }
        tlTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG, "name--->" + tab.getPosition());
                // Position 0 is treated as the SD card page: it restarts SD playback and stops
                // cloud playback. Any other position does the reverse.
                if (tab.getPosition() == 0) {
                    mSdCardFragment.restartPlay();
                    mCloudFragment.finishViews();
                } else {
                    mSdCardFragment.finishViews();
                    mCloudFragment.restartPlay();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听是否按下返回键
            // In landscape, back only rotates to portrait and the activity stays open. A later
            // back in portrait stops the mode's fragments and finishes.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (playBackStatus == RECORD_SD_ONLY) { //sd卡回放
                    mSdCardFragment.finishViews();
                } else if (playBackStatus == RECORD_CLOUD_ONLY) { //云回放
                    mCloudFragment.finishViews();
                } else if (playBackStatus == HAVE_RECORD_ALL) {
                    mSdCardFragment.finishViews();
                    mCloudFragment.finishViews();
                }
                finish();
            }
            // Back is consumed in both branches, so super never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_record_toolbar, menu);
        // Returning true makes the inflated menu show on the toolbar that was set as the action
        // bar.
        return true;
    }
}
