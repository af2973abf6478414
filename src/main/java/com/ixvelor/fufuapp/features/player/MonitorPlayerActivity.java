/*
 * Runs a live view of up to four camera windows, each pairing a BaseMediaPlayer, a Device, a
 * loading view and a BorderRelativeLayout at the same index. A tap on an empty window's add button
 * asks the presenter for the device tree, getMpList shows it in a popup, and picking a leaf goes
 * through addPlayer and getMediaUrl to a stream request, while startPlayer receives a url and
 * window index and starts that player. Player callbacks only post to mHandler, which hides loading
 * views, closes stopped windows, counts recording time, shows errors and runs a per-window 30
 * second load countdown. fourOneChange switches between a 2x2 grid and one enlarged window, and
 * rotation re-lays out whichever mode is active. finishView records which windows were playing and
 * stops them, and reStartMedia in onResume asks for fresh urls for those windows, so the two must
 * run in that order.
 */
package com.ixvelor.fufuapp.features.player;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ixvelor.bean.StVideoInfo;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.features.player.adapter.LandPlayerAdapter;
import com.ixvelor.fufuapp.features.player.popupwin.PlayerLandPopupWindow;
import com.ixvelor.fufuapp.features.player.popupwin.PlayerPortraitPopupWindow;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.TagBean;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.LightStatusBarUtils;
import com.ixvelor.fufuapp.utils.ScreenUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.BorderRelativeLayout;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;
import com.ixvelor.fufuapp.widget.flowLayout.FlowLayout;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;
import com.ixvelor.vsplayer.BaseMediaPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Live view with four player windows. Index 0 to 3 is the same window in mPlayers, mMpInfos,
 * monitorPlaying, mLoadingViews, mMonitors and audioFlag. mFocusWin picks the window that the
 * buttons act on.
 */
public class MonitorPlayerActivity extends BaseActivity<PlayerPresenter> implements MonitorPlayerView {
    private static final String TAG = "MonitorPlayerActivity";

    /**
     * Sizes every per-window array; the loops over 0 to 3 assume the four bound monitor and
     * loading views fill those slots in initView.
     */
    private static final int MONITOR_COUNT = 4;

    /**
     * What codes for mHandler; they must not overlap TIME_30_SENCOND_1 to 4 (10003 to 10006) or
     * ERROR_MESSAGE (10007), which sit just above them.
     */
    private static final int HIDE_LOADING_VIEW = 10000;
    private static final int CLOSE_PLAYER = 10001;
    private static final int CAMERA_TIME_COUNT = 10002;
    private static final int NO_RECORD_ALL = 0;
    @BindView(R.id.alarm_btn)
    ImageView mAlarmBtn;
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.cloud_back)
    TextView mCloudBack;
    @BindView(R.id.cloud_circle_bg)
    ImageView mCloudCircleBg;
    @BindView(R.id.cloud_close)
    ImageView mCloudClose;
    @BindView(R.id.cloud_down)
    ImageView mCloudDown;
    @BindView(R.id.cloud_far)
    ImageView mCloudFar;
    /**
     * Pan-tilt panel; it is shown and hidden by sliding translationY between 2000 px and 0, not by
     * visibility.
     */
    @BindView(R.id.cloud_layout)
    RelativeLayout mCloudLayout;
    @BindView(R.id.cloud_left)
    ImageView mCloudLeft;
    @BindView(R.id.cloud_right)
    ImageView mCloudRight;
    @BindView(R.id.cloud_up)
    ImageView mCloudUp;
    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.common_right_first)
    TextView mCommonRightFirst;
    /**
     * Portrait title bar; onConfigurationChanged removes it from its parent in landscape and adds
     * it back in portrait.
     */
    @BindView(R.id.common_title_layout)
    RelativeLayout mCommonTitleLayout;
    @BindView(R.id.definition_btn)
    TextView mDefinitionBtn;
    @BindView(R.id.full_btn)
    ImageView mFullBtn;

    @BindView(R.id.land_close_btn)
    ImageView mLandCloseBtn;
    @BindView(R.id.land_definition_btn)
    TextView mLandDefinitionBtn;
    @BindView(R.id.land_full_btn)
    ImageView mLandFullBtn;
    @BindView(R.id.land_ptz_btn)
    ImageView mLandPtzBtn;
    @BindView(R.id.land_volume_btn)
    ImageView mLandVolumeBtn;
    @BindView(R.id.land_win_btn)
    ImageView mLandWinBtn;
    /**
     * The four loading views are copied into mLoadingViews in initView so they can be reached by
     * window index.
     */
    @BindView(R.id.loading_view_1)
    UniversalLoadingView mLoadingView1;
    @BindView(R.id.loading_view_2)
    UniversalLoadingView mLoadingView2;
    @BindView(R.id.loading_view_3)
    UniversalLoadingView mLoadingView3;
    @BindView(R.id.loading_view_4)
    UniversalLoadingView mLoadingView4;
    @BindView(R.id.main)
    RelativeLayout mLayout;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.media_add_1)
    ImageView mMediaAdd1;
    @BindView(R.id.media_add_2)
    ImageView mMediaAdd2;
    @BindView(R.id.media_add_3)
    ImageView mMediaAdd3;
    @BindView(R.id.media_add_4)
    ImageView mMediaAdd4;
    /**
     * Landscape menu and title overlays, shown only in landscape and slid away or back by
     * landTabHide and landTabShow.
     */
    @BindView(R.id.menu_land)
    LinearLayout mMenuLand;
    /**
     * Copied into mMonitors in initView; each is also the surface a BaseMediaPlayer is created on
     * in initPlayers.
     */
    @BindView(R.id.monitor_1)
    BorderRelativeLayout mMonitor1;
    @BindView(R.id.monitor_2)
    BorderRelativeLayout mMonitor2;
    @BindView(R.id.monitor_3)
    BorderRelativeLayout mMonitor3;
    @BindView(R.id.monitor_4)
    BorderRelativeLayout mMonitor4;
    @BindView(R.id.monitor_layout)
    RelativeLayout mMonitorLayout;
    @BindView(R.id.playback_btn)
    LinearLayout mPlaybackBtn;

    @BindView(R.id.ptz_btn)
    ImageView mPtzBtn;
    @BindView(R.id.rec_btn)
    ImageView mRecBtn;
    @BindView(R.id.screenshot_btn)
    ImageView mScreenshotBtn;
    @BindView(R.id.title_back_btn)
    ImageView mTitleBackBtn;
    @BindView(R.id.title_land)
    RelativeLayout mTitleLand;

    @BindView(R.id.title_name_txt)
    TextView mTitleNameTxt;
    @BindView(R.id.volume_btn)
    ImageView mVolumeBtn;
    @BindView(R.id.win_btn)
    ImageView mWinBtn;
    /**
     * True while a recording runs. There is one timer overlay, so at most one window shows a
     * recording at a time, namely the one holding cameraNowLayout.
     */
    private boolean isCamera = false;

    /**
     * Timer overlay inflated once with no parent; it is moved into whichever window records, with
     * cameraNowLp placing it top-right.
     */
    private RelativeLayout cameraNowLayout;
    private TextView cameraNowText;
    private RelativeLayout.LayoutParams cameraNowLp;
    /**
     * Seconds of the current recording; reset to 0 when recording starts and raised by one on each
     * CAMERA_TIME_COUNT message.
     */
    private int time = 0;
    /**
     * Angles indexed by arrow location 0 to 4, read by StartRotateAct for the start angle of the
     * dial rotation.
     */
    private float rotateAct[] = {0, 90, 180, 270, 360};
    private int nowArrowLocation = 0;
    private String[] ptzUrl = new String[MONITOR_COUNT];
    /**
     * True while the pan-tilt panel is slid in; during that time the record, alarm and screenshot
     * buttons are not clickable.
     */
    private boolean ptzShowFlag = false;

    /**
     * Both popups are created in getMpList for the orientation at the time and reused only while
     * still showing.
     */
    private PlayerLandPopupWindow mLandPopupWindow;
    private PlayerPortraitPopupWindow mPortraitPopupWindow;

    private BaseMediaPlayer[] mPlayers = new BaseMediaPlayer[MONITOR_COUNT];
    private Device[] mMpInfos = new Device[MONITOR_COUNT];
    /**
     * Snapshot of which windows were playing, written by finishView and read by reStartMedia;
     * initView starts it all true.
     */
    private boolean[] monitorPlaying = new boolean[MONITOR_COUNT];
    private UniversalLoadingView[] mLoadingViews = new UniversalLoadingView[MONITOR_COUNT];
    private BorderRelativeLayout[] mMonitors = new BorderRelativeLayout[MONITOR_COUNT];
    /**
     * True while the 2x2 grid is shown. initPlayers starts it true and at once calls
     * fourOneChange, so the page opens on a single enlarged window.
     */
    private boolean fourWinFlag = true;
    /**
     * Stays -1 until initPlayers sets it to 0; every button handler indexes the arrays with it.
     */
    private int mFocusWin = -1;
    /**
     * Focus saved while a timed-out window is stopped by borrowing mFocusWin; CLOSE_PLAYER puts it
     * back and resets this to -1.
     */
    private int mTempFocus = -1;
    /**
     * True while the landscape title and menu are on screen; a window tap in landscape flips it.
     */
    private boolean landTabFlag = true;
    /**
     * Each window's wanted sound state; getFocus mutes every other window, so only the focused one
     * is heard.
     */
    private boolean[] audioFlag = new boolean[]{false, false, false, false};

    private LandPlayerAdapter mLandAdapter;
    private boolean processBmpFlag = true;
    private final int MONITOR_ONE = 101;
    private final int MONITOR_TWO = 102;
    private final int MONITOR_THREE = 103;
    private final int MONITOR_FOUR = 104;
    /**
     * Set while a pan-tilt direction command is active, so further direction presses are dropped
     * until a stop command (0) clears it.
     */
    private boolean isPtzUsing = false;

    /**
     * Path of device-tree node ids from the root "0" down to the level shown in the popup; the
     * last entry is the current level.
     */
    private List<String> tagList = new ArrayList<>();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the views for the new orientation, then keeps the current one-or-four window
        // mode by flipping fourWinFlag before fourOneChange flips it back.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The parent check lets the title bar be removed only once, even if landscape is
            // reported twice.
            if (mCommonTitleLayout.getParent() != null) {
                ((ViewGroup) mCommonTitleLayout.getParent()).removeView(mCommonTitleLayout);
            }
            RelativeLayout.LayoutParams mainLp = (RelativeLayout.LayoutParams) mMainLayout.getLayoutParams();
            mainLp.topMargin = 0;
            mMainLayout.setLayoutParams(mainLp);
            LinearLayout.LayoutParams monitorLp = (LinearLayout.LayoutParams) mMonitorLayout.getLayoutParams();
            // Height takes screenWidth and width takes screenHeight, so the container spans the
            // landscape screen when those two values hold the portrait measurements.
            monitorLp.height = ScreenUtil.screenWidth;
            monitorLp.width = ScreenUtil.screenHeight;
            mMonitorLayout.setLayoutParams(monitorLp);
            for (int i = 0; i < MONITOR_COUNT; i++) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMonitors[i].getLayoutParams();
                // Example with screenWidth 1080 and screenHeight 1920: each grid window becomes
                // 1920 / 2 - 6 = 954 wide and 1080 / 2 - 6 = 534 tall.
                lp.height = (ScreenUtil.screenWidth) / 2 - 3 * 2;
                lp.width = (ScreenUtil.screenHeight) / 2 - 3 * 2;
                mMonitors[i].setLayoutParams(lp);
            }
            // The fullscreen flag hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window
            // extend past the screen decorations; the portrait branch clears both.
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mTitleLand.setVisibility(View.VISIBLE);
            mMenuLand.setVisibility(View.VISIBLE);
            // mFocusWin must already be 0 to 3 here. initPlayers sets it to 0.
            if (null != mMpInfos[mFocusWin])
                mTitleNameTxt.setText(mMpInfos[mFocusWin].getDeviceName());
        } else {
            RelativeLayout.LayoutParams mainLp = (RelativeLayout.LayoutParams) mMainLayout.getLayoutParams();
            mainLp.topMargin = ScreenUtil.dip2px(50);
            mMainLayout.setLayoutParams(mainLp);
            ((ViewGroup) mMainLayout.getParent()).addView(mCommonTitleLayout);
            LinearLayout.LayoutParams monitorLp = (LinearLayout.LayoutParams) mMonitorLayout.getLayoutParams();
            // Two rows of 128 dp windows, matching the per-window height set just below.
            monitorLp.height = ScreenUtil.dip2px(128 * 2);
            monitorLp.width = ScreenUtil.screenWidth;
            mMonitorLayout.setLayoutParams(monitorLp);
            for (int i = 0; i < MONITOR_COUNT; i++) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMonitors[i].getLayoutParams();
                lp.height = (ScreenUtil.dip2px(128)) - 2 * 2;
                // Example with screenWidth 1080: each window is 1080 / 2 - 4 = 536 wide and 128 dp
                // minus 4 px tall.
                lp.width = (ScreenUtil.screenWidth) / 2 - 2 * 2;
                mMonitors[i].setLayoutParams(lp);
            }
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mTitleLand.setVisibility(View.GONE);
            mMenuLand.setVisibility(View.GONE);
        }
        // Example: in single mode fourWinFlag is false, so it becomes true here, and fourOneChange
        // takes its single-window branch again with sizes for the new orientation.
        fourWinFlag = !fourWinFlag;
        fourOneChange();
    }

    @Override
    protected PlayerPresenter createPresenter() {
        return new PlayerPresenter(this);
    }

    @Override
    protected void initView() {
        LightStatusBarUtils.setLightStatusBar(this, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        if (null == intent) {
            finish();
        }
        // Every window starts with an empty Device and a playing flag of true, so reStartMedia
        // starts only windows whose device reports a non-empty number.
        for (int i = 0; i < MONITOR_COUNT; i++) {
            mMpInfos[i] = new Device();
            monitorPlaying[i] = true;
        }


        // Window 0 takes the device passed by the caller under "monitor_info"; the other windows
        // stay empty until the user adds one.
        mMpInfos[0] = (Device) intent.getSerializableExtra("monitor_info");
        if (mMpInfos[0] == null) {
            finish();
        }
        // Clears the name and alarm handoff values, so a value left from an earlier visit is not
        // applied in onResume.
        SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).setMpNameChange("");
        SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).setMpAlarmChange("");
        mCommonLeftFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonRightFirst.setVisibility(View.GONE);

        // The arrays must be filled before initPlayerView and initPlayers run, because both index
        // mMonitors.
        mLoadingViews[0] = mLoadingView1;
        mLoadingViews[1] = mLoadingView2;
        mLoadingViews[2] = mLoadingView3;
        mLoadingViews[3] = mLoadingView4;
        mMonitors[0] = mMonitor1;
        mMonitors[1] = mMonitor2;
        mMonitors[2] = mMonitor3;
        mMonitors[3] = mMonitor4;
        // Order matters: the grid is laid out first, then initPlayers creates players on those
        // views and sets mFocusWin to 0 before calling fourOneChange.
        initCameraView();
        initPlayerView();
        initPlayers();
        Log.d(TAG, "start");
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_monitor_player;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "----------onResume---------");
        processBmpFlag = false;
        // A name changed on the settings page is carried back through preferences and written onto
        // the focused window's device once, then cleared.
        if (!Util.isEmpty(SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).getMpNameChange())) {
            mCommonLeftSecond.setText(SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).getMpNameChange());
            mTitleNameTxt.setText(SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).getMpNameChange());
            // Writes the new name into the focused window's Device, so later title updates for
            // that window show it.
            mMpInfos[mFocusWin].setDeviceName(SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).getMpNameChange());
            SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).setMpNameChange("");

        }

        // Asks for a fresh stream url for each window marked in monitorPlaying; after initView
        // that is every window with a device number.
        reStartMedia();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        // Windows still playing (home key, screen off) are stopped and their flags stored, so
        // onResume starts them again. A move to another page has stopped them already.
        for (int i = 0; i < MONITOR_COUNT; i++) {
            // finishView handles all four windows, so the loop stops after the first playing one;
            // it also ends a recording in the focused window first.
            if (mPlayers[i].isPlay()) {
                finishView(false);
                break;
            }
        }
    }

    private void initCameraView() {
        // Inflated without a parent so it can be added to any monitor view; cameAction and
        // fourOneChange move it between windows.
        cameraNowLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_player_camera, null);
        cameraNowText = cameraNowLayout.findViewById(R.id.camera_layout_time);
        cameraNowLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cameraNowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cameraNowLp.rightMargin = ScreenUtil.dip2px(20);
        cameraNowLp.topMargin = ScreenUtil.dip2px(20);
    }

    /**
     * 初始化四个播放窗口的布局
     */
    private void initPlayerView() {
        mCommonLeftSecond.setText(mMpInfos[0].getDeviceName());
        // Each window is removed and re-added with new params: 0 top-left, 1 top-right, 2
        // bottom-left, 3 bottom-right, with 1 dp margins on the outer edges.
        for (int i = 0; i < MONITOR_COUNT; i++) {
            mMonitorLayout.removeView(mMonitors[i]);
            // Width is half the screen minus 4 px and height 128 dp minus 4 px; with screenWidth
            // 1080 that is 536 px wide.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(((ScreenUtil.screenWidth) / 2) - 2 * 2, (ScreenUtil.dip2px(128)) - 2 * 2);
            if (i == 1 || i == 3) {
                // For a parent-alignment rule any non-zero second argument counts as true, so the
                // layout's id turns the rule on.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mMonitorLayout.getId());
                lp.rightMargin = ScreenUtil.dip2px(1);
            }
            if (i == 2 || i == 3) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mMonitorLayout.getId());
                lp.bottomMargin = ScreenUtil.dip2px(1);
            }
            if (i == 0 || i == 1) {
                lp.topMargin = ScreenUtil.dip2px(1);
            }
            if (i == 0 || i == 2) {
                lp.leftMargin = ScreenUtil.dip2px(1);
            }
            mMonitorLayout.addView(mMonitors[i], lp);
        }
        mRecBtn.setClickable(true);
        mAlarmBtn.setClickable(true);
        mScreenshotBtn.setClickable(true);
    }

    /**
     * 播放器实例化，创建播放监听，对播放实例初始化、配置
     */
    private void initPlayers() {
        // Each window gets its own player built on its monitor view, loads the native library,
        // gets its listener and starts hidden.
        for (int i = 0; i < MONITOR_COUNT; i++) {
            final int win = i;
            // Each player has its own listener, which knows its window (win). Each case only posts
            // to mHandler, and the handler does the view work.
            BaseMediaPlayer.MediaStateListener listener = (state, isNow, rtspLoss, rtpLoss, showTime, errString) -> {
                switch (state) {
                    // HIDE_LOADING_VIEW hides the loading view of every window that is playing,
                    // not only the one that reported.
                    case BaseMediaPlayer.MEDIA_PLAY_NORMAL:
                        mHandler.sendEmptyMessage(HIDE_LOADING_VIEW);
                        break;
                    // 视频播放结束
                    case BaseMediaPlayer.MEDIA_PLAY_STOP:
                        Log.d(TAG, "MEDIA_PLAY_STOP");
                        SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).getSharedPreferences();
                        // CLOSE_PLAYER acts on the window that stopped, passed in arg1.
                        mHandler.sendMessage(mHandler.obtainMessage(CLOSE_PLAYER, win, 0));
                        break;
                    // Starts the recording timer one second later; the handler does not read obj
                    // and keeps ticking for as long as isCamera is true.
                    case BaseMediaPlayer.MEDIA_RECORD_NORMAL:
                        Message msg = Message.obtain();
                        msg.what = CAMERA_TIME_COUNT;
                        msg.obj = isNow;
                        mHandler.sendMessageDelayed(msg, 1000);
                        break;

                    case BaseMediaPlayer.MEDIA_ERROR_MSG:
                        Bundle bundle = new Bundle();
                        bundle.putString("errorMsg", errString);
                        Message message = Message.obtain();
                        // The text from the player goes in the bundle under "errorMsg".
                        message.what = ERROR_MESSAGE;
                        message.setData(bundle);
                        mHandler.sendMessage(message);

                        break;
                    default:
                        break;
                }
            };
            // The player draws into mMonitors[i], so that view must already sit in the grid, which
            // initPlayerView ensures.
            mPlayers[i] = new BaseMediaPlayer(mMonitors[i], MonitorPlayerActivity.this);
            mPlayers[i].loadLibary();
            // 设置播放状态监听
            mPlayers[i].setMediaStateListener(listener);
            mPlayers[i].setVisible(false);
        }
        // Focus must be valid before fourOneChange, which indexes mMonitors and mPlayers with it.
        mFocusWin = 0;
        // The border is set on window 0 here, but fourOneChange switches to single mode at once
        // and clears it again.
        mMonitor1.setNeedToShow(true);
        fourOneChange();
    }

    private void getMediaUrl(Device mpInfo, int position) {
        // Shows the player and a loading view on top, then starts that window's load countdown.
        mPlayers[position].setVisible(true);
        mLoadingViews[position].postLoadState(UniversalLoadingView.State.LOADING);
        mLoadingViews[position].bringToFront();
        // Example: position 2 posts code 10003 + 2 = 10005, TIME_30_SENCOND_3; thirty one-second
        // ticks count time30[2] to 0 and the next tick, about 31 s in, stops the window if it is
        // still loading.
        time30[position] = 30;
        mHandler.sendEmptyMessageDelayed(TIME_30_SENCOND_1 + position, 1000);
        mPresenter.getVauUrl(mpInfo.getDeviceNum(), position);//这里请求播放路径
    }

    /**
     * Toggles recording on the focused window. While the window is loading, starting only shows the
     * "loading" toast and leaves the recording state as it was.
     */
    private void cameAction() {
        if (!isCamera) {
            // The loading state is checked on the focused window only, since the recording is made
            // from that player.
            if (mLoadingViews[mFocusWin].getLoadState() == UniversalLoadingView.State.LOADING) {
                CommonUtil.showToast(MonitorPlayerActivity.this, R.string.camera_loading);
                return;
            } else {
                isCamera = true;
                // The timer overlay goes into the focused window, and the player saves to a
                // timestamped .mov path from getFilePath.
                mMonitors[mFocusWin].addView(cameraNowLayout, cameraNowLp);
                cameraNowLayout.setVisibility(View.VISIBLE);
                //录像回调
                mPlayers[mFocusWin].saveVideo(getFilePath(false));

            }
            mRecBtn.setImageResource(R.drawable.live_btn_rec_s);
            // Runs only when recording started, because the loading case returned above; the timer
            // restarts from zero.
            time = 0;
            cameraNowText.setText(R.string.camera_time_init);
        } else {
            // Stopping works only if the overlay sits in the focused window; otherwise the
            // recording belongs to another window and a toast asks the user to stop that one
            // first.
            if (mMonitors[mFocusWin].indexOfChild(cameraNowLayout) >= 0) {
                isCamera = false;
                mRecBtn.setImageResource(R.drawable.live_btn_rec);
                cameraNowLayout.setVisibility(View.GONE);
                mMonitors[mFocusWin].removeView(cameraNowLayout);

                //录像回调
                mPlayers[mFocusWin].stopSave();
            } else {
                CommonUtil.showToast(MonitorPlayerActivity.this, "请先停止正在使用中的录制！");
            }

        }
    }

    @OnClick({R.id.common_left_first, R.id.common_right_first})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_left_first:
                // Back in the title bar: ends any recording, stops every playing window and closes
                // the page.
                processBmpFlag = true;
                finishView(true);
                break;
            case R.id.common_right_first:
                if (isHaveMonitor()) {
                    // Windows are stopped before the settings page opens; their monitorPlaying
                    // flags let onResume start them again on return.
                    processBmpFlag = false;
                    finishView(false);
                    mPresenter.toSettingPage(MonitorPlayerActivity.this, mMpInfos[mFocusWin]);
                }
                break;
        }
    }

    @OnClick({R.id.volume_btn, R.id.ptz_btn, R.id.full_btn, R.id.win_btn, R.id.title_back_btn
            , R.id.close_btn, R.id.definition_btn, R.id.land_ptz_btn, R.id.land_volume_btn, R.id.land_full_btn
            , R.id.land_win_btn, R.id.land_close_btn, R.id.land_definition_btn})
    public void onMenuClicked(View view) {
        switch (view.getId()) {
            case R.id.volume_btn:
            case R.id.land_volume_btn:
                if (isHaveMonitor()) {
                    // Flips the focused window's sound and updates both the portrait and the
                    // landscape icons, so they stay in step.
                    audioFlag[mFocusWin] = !audioFlag[mFocusWin];
                    mPlayers[mFocusWin].videoAudioSwitch(audioFlag[mFocusWin]);
                    if (audioFlag[mFocusWin]) {
                        mVolumeBtn.setImageResource(R.drawable.btn_volume);
                        mLandVolumeBtn.setImageResource(R.drawable.playback_btn_volume);
                    } else {
                        mVolumeBtn.setImageResource(R.drawable.btn_mute);
                        mLandVolumeBtn.setImageResource(R.drawable.playback_btn_mute);
                    }
                }

                break;
            case R.id.full_btn:
            case R.id.land_full_btn:
                // Only requests the other orientation; the layout work happens in
                // onConfigurationChanged when the change arrives.
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;
            case R.id.win_btn:
            case R.id.land_win_btn:
                fourOneChange();
                break;
            case R.id.ptz_btn:
                if (isHaveMonitor()) {
                    // Hiding slides the panel 2000 px down from where it is; showing makes it
                    // visible and slides it from 2000 px back to 0 over 500 ms.
                    if (ptzShowFlag) {
                        ptzShowFlag = false;
                        mRecBtn.setClickable(true);
                        mAlarmBtn.setClickable(true);
                        mScreenshotBtn.setClickable(true);
                        ObjectAnimator ptzAnimator = ObjectAnimator.ofFloat(mCloudLayout, "translationY", 2000f);
                        ptzAnimator.setDuration(500);
                        ptzAnimator.start();
                        mPtzBtn.setImageResource(R.drawable.btn_ptz);
                    } else {
                        ptzShowFlag = true;
                        mRecBtn.setClickable(false);
                        mAlarmBtn.setClickable(false);
                        mScreenshotBtn.setClickable(false);
                        mCloudLayout.setVisibility(View.VISIBLE);
                        ObjectAnimator ptzAnimator = ObjectAnimator.ofFloat(mCloudLayout, "translationY", 2000f, 0f);
                        ptzAnimator.setDuration(500);
                        ptzAnimator.start();
                        mPtzBtn.setImageResource(R.drawable.live_btn_ptz_h);
                    }
                }
                break;
            case R.id.title_back_btn:
                // The landscape back arrow only returns to portrait; it does not leave the page.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.land_close_btn:
            case R.id.close_btn:
                if (isHaveMonitor()) {
                    // Stops and empties the focused window only; the other windows keep playing.
                    stopPlayer();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rec_btn, R.id.screenshot_btn, R.id.cloud_back, R.id.alarm_btn, R.id.playback_btn})
    public void onButtonClicked(View view) {

        // Every button here needs the focused window to hold a device number; otherwise
        // isHaveMonitor shows a toast and nothing happens.
        if (isHaveMonitor()) {
            switch (view.getId()) {
                case R.id.rec_btn:
                    cameAction();

                    break;
                case R.id.alarm_btn://事件
                    if (isHaveMonitor()) {
                        processBmpFlag = false;
                        finishView(false);
                        // Windows are stopped before leaving so onResume can restart the ones that
                        // were playing.
                        mPresenter.toAlarmPage(MonitorPlayerActivity.this, mMpInfos[mFocusWin]);
                    }

                    break;
                case R.id.playback_btn:
                    if (mMpInfos[mFocusWin] == null) {
                        showMsg("请选择播放点位！");
                    } else {
                        processBmpFlag = false;
                        finishView(false);
                        mPresenter.toRecordPage(MonitorPlayerActivity.this, mMpInfos[mFocusWin]);
                    }

                    break;
                case R.id.screenshot_btn:
                    // A screenshot is refused while the focused window is loading; otherwise the
                    // player writes a timestamped .jpg.
                    if (mLoadingViews[mFocusWin].getLoadState() == UniversalLoadingView.State.LOADING) {
                        CommonUtil.showToast(MonitorPlayerActivity.this, R.string.loading);
                    } else {
                        mPlayers[mFocusWin].cutView(getFilePath(true));
                    }

                    break;
                case R.id.cloud_back:
                    // Same hide as the pan-tilt button: re-enables the three buttons and slides
                    // the panel out.
                    ptzShowFlag = false;
                    mRecBtn.setClickable(true);
                    mAlarmBtn.setClickable(true);
                    mScreenshotBtn.setClickable(true);
                    ObjectAnimator ptzAnimator = ObjectAnimator.ofFloat(mCloudLayout, "translationY", 2000f);
                    ptzAnimator.setDuration(500);
                    ptzAnimator.start();
                    mPtzBtn.setImageResource(R.drawable.btn_ptz);
                    break;

            }
        }

    }

    @OnClick({R.id.media_add_1, R.id.media_add_2, R.id.media_add_3, R.id.media_add_4,
            R.id.monitor_1, R.id.monitor_2, R.id.monitor_3, R.id.monitor_4})
    public void onMonitorClicked(View view) {
        // 点击添加按钮时先请求点位列表，随后同样让该窗口获得焦点
        switch (view.getId()) {
            case R.id.media_add_1:
                // The device tree is asked for only when this window shows no player; tagList
                // restarts at the root id "0". There is no break, so the case falls through to the
                // window tap below.
                if (!mPlayers[0].getVisible()) {

                    tagList = new ArrayList<>();
                    tagList.add("0");
                    mPresenter.getDevListTree(0, "", tagList);

                }
            case R.id.monitor_1:
                // Only when landscape was requested by this page does a window tap slide the
                // landscape title and menu away or back.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    if (landTabFlag) {
                        landTabFlag = false;
                        landTabHide();
                    } else {
                        landTabFlag = true;
                        landTabShow();
                    }
                }
                // The title shows a placeholder while this window holds no named device.
                if (null == mMpInfos[0] || Util.isEmpty(mMpInfos[0].getDeviceName())) {
                    mCommonLeftSecond.setText(R.string.no_selected_mp_name);
                    mTitleNameTxt.setText(R.string.no_selected_mp_name);
                } else {
                    mCommonLeftSecond.setText(mMpInfos[0].getDeviceName());
                    mTitleNameTxt.setText(mMpInfos[0].getDeviceName());
                }
                // Moves focus, the border and the sound to window 0.
                getFocus(0);
                break;
            case R.id.media_add_2:
                // Same as window 0, for window 1: fetch the tree only when empty, then fall
                // through to the focus code.
                if (!mPlayers[1].getVisible()) {
                    tagList = new ArrayList<>();
                    tagList.add("0");
                    mPresenter.getDevListTree(0, "", tagList);
                }
            case R.id.monitor_2:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    if (landTabFlag) {
                        landTabFlag = false;
                        landTabHide();
                    } else {
                        landTabFlag = true;
                        landTabShow();
                    }
                }
                // Same title rule as window 0, read from window 1's device.
                if (null == mMpInfos[1] || Util.isEmpty(mMpInfos[1].getDeviceName())) {
                    mCommonLeftSecond.setText(R.string.no_selected_mp_name);
                    mTitleNameTxt.setText(R.string.no_selected_mp_name);
                } else {
                    mCommonLeftSecond.setText(mMpInfos[1].getDeviceName());
                    mTitleNameTxt.setText(mMpInfos[1].getDeviceName());
                }
                getFocus(1);
                break;
            case R.id.media_add_3:
                // Same as window 0, for window 2.
                if (!mPlayers[2].getVisible()) {
                    tagList = new ArrayList<>();
                    tagList.add("0");
                    mPresenter.getDevListTree(0, "", tagList);
                }
            case R.id.monitor_3:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    if (landTabFlag) {
                        landTabFlag = false;
                        landTabHide();
                    } else {
                        landTabFlag = true;
                        landTabShow();
                    }
                }
                if (null == mMpInfos[2] || Util.isEmpty(mMpInfos[2].getDeviceName())) {
                    mCommonLeftSecond.setText(R.string.no_selected_mp_name);
                    mTitleNameTxt.setText(R.string.no_selected_mp_name);
                } else {
                    mCommonLeftSecond.setText(mMpInfos[2].getDeviceName());
                    mTitleNameTxt.setText(mMpInfos[2].getDeviceName());
                }
                getFocus(2);
                break;
            case R.id.media_add_4:
                // Same as window 0, for window 3.
                if (!mPlayers[3].getVisible()) {
                    tagList = new ArrayList<>();
                    tagList.add("0");
                    mPresenter.getDevListTree(0, "", tagList);
                }
            case R.id.monitor_4:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    if (landTabFlag) {
                        landTabFlag = false;
                        landTabHide();
                    } else {
                        landTabFlag = true;
                        landTabShow();
                    }
                }
                if (null == mMpInfos[3] || Util.isEmpty(mMpInfos[3].getDeviceName())) {
                    mCommonLeftSecond.setText(R.string.no_selected_mp_name);
                    mTitleNameTxt.setText(R.string.no_selected_mp_name);
                } else {
                    mCommonLeftSecond.setText(mMpInfos[3].getDeviceName());
                    mTitleNameTxt.setText(mMpInfos[3].getDeviceName());
                }
                getFocus(3);
                break;
        }
    }

    @OnTouch({R.id.cloud_up, R.id.cloud_down, R.id.cloud_left, R.id.cloud_right,
            R.id.cloud_close, R.id.cloud_far})
    public boolean onTouch(View view, MotionEvent event) {
        // A press sends one direction command: far 1, near 2, up 3, down 4, left 5, right 6.
        // Release or cancel resets every icon and sends stop (0).
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (view == mCloudUp) {
                    mCloudUp.setImageResource(R.drawable.live_cloud_up_s);
                    getPtzParaAndSend(3);

                } else if (view == mCloudDown) {
                    mCloudDown.setImageResource(R.drawable.live_cloud_down_s);
                    getPtzParaAndSend(4);
                } else if (view == mCloudLeft) {
                    mCloudLeft.setImageResource(R.drawable.live_cloud_left_s);
                    getPtzParaAndSend(5);
                } else if (view == mCloudRight) {
                    mCloudRight.setImageResource(R.drawable.live_cloud_right_s);
                    getPtzParaAndSend(6);
                } else if (view == mCloudClose) {
                    mCloudClose.setImageResource(R.drawable.live_cloud_near_s);
                    getPtzParaAndSend(2);
                } else if (view == mCloudFar) {
                    mCloudFar.setImageResource(R.drawable.live_cloud_far_s);
                    getPtzParaAndSend(1);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (view == mCloudUp || view == mCloudDown || view == mCloudLeft
                        || view == mCloudRight || view == mCloudClose || view == mCloudFar) {
                    mCloudUp.setImageResource(R.drawable.live_cloud_up);
                    mCloudDown.setImageResource(R.drawable.live_cloud_down);
                    mCloudLeft.setImageResource(R.drawable.live_cloud_left);
                    mCloudRight.setImageResource(R.drawable.live_cloud_right);
                    mCloudClose.setImageResource(R.drawable.live_cloud_near);
                    mCloudFar.setImageResource(R.drawable.live_cloud_far);
                    getPtzParaAndSend(0);
                }
            }
            break;
        }
        // Returning true consumes the press, which is needed for ACTION_UP and ACTION_CANCEL to
        // reach this handler so the stop command is sent.
        return true;
    }

    private void StartRotateAct(int nowLocation, int targetLocation) {
        // Examples: now 0, target 1 gives diff -1 and rotates from rotateAct[1] = 90 to 0; now 1,
        // target 3 gives diff -2 and rotates from 270 to 450. Diff 0 returns with no animation.
        int diff = nowLocation - targetLocation;
        float targetAngle = 0;
        float nowAngle = rotateAct[targetLocation];
        if (diff == -1 || diff == 3) {
            targetAngle = nowAngle - 90;
        } else if (diff == 1 || diff == -3) {
            targetAngle = nowAngle + 90;
        } else if (Math.abs(diff) == 2) {
            targetAngle = nowAngle + 180;
        } else if (diff == 0) {
            return;
        }
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(mCloudCircleBg, "rotation", nowAngle, targetAngle);
        rotateAnimator.setDuration(500);
        rotateAnimator.start();
        // Stores the location passed as nowLocation, not the target.
        nowArrowLocation = nowLocation;
    }

    /**
     * 发送云台命令，0 为停止，1-6 分别对应 6 个方向
     *
     * @param command
     */
    private void getPtzParaAndSend(int command) {
        // Stop is always sent and clears the lock; a direction is sent only when none is active,
        // so a second arrow pressed while one is held does nothing until release.
        if (command == 0) {
            isPtzUsing = false;
            mPresenter.ptz(mMpInfos[mFocusWin].getDeviceNum(), command);

        } else {
            if (!isPtzUsing) {
                isPtzUsing = true;
                mPresenter.ptz(mMpInfos[mFocusWin].getDeviceNum(), command);
            }
        }

    }

    /**
     * 开启播放
     *
     * @param url
     * @param position
     */
    @Override
    public void startPlayer(String url, int position) {
        StVideoInfo videoInfo = new StVideoInfo();
        // The url goes in with its length; the three numeric settings below are passed to the
        // player as they stand.
        videoInfo.filename = url;
        videoInfo.filename_length = url.length();

        videoInfo.streamingType = 0;
        videoInfo.mode = 2;
        videoInfo.yuv2rgb_status = 0;

        mPlayers[position].startMedia(videoInfo);
        // Applies that window's own sound flag right after start, whether or not it has focus.
        mPlayers[position].videoAudioSwitch(audioFlag[position]);

    }

    /**
     * 跳转页面并等待回传
     *
     * @param intent
     * @param requestCode
     */
    @Override
    public void toList(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);

    }

    /**
     * 显示点位列表弹窗
     *
     * @param list
     */
    @Override
    public void getMpList(ArrayList<TagBean> list) {
        BaseLoadMoreAdapter.OnItemClickListener onItemClickListener = (view, position) -> {
            // A node loads its children with the current tagList; the request is sent before
            // tagList is changed below.
            if (list.get(position).isNode()) {
                //树节点
                mPresenter.getDevListTree(Integer.parseInt(list.get(position).getId()), "", tagList);

                // The item named as the back-to-parent entry drops the last path id; any other
                // node adds its id. The portrait popup's tabs follow the same change.
                if ("返回上级".equals(list.get(position).getName())) {
                    tagList.remove(tagList.size() - 1);
                    if (!isLand()) {
                        mPortraitPopupWindow.delTabs();
                    }
                } else {
                    tagList.add(list.get(position).getId());
                    if (!isLand()) {
                        mPortraitPopupWindow.addTabs(list.get(position));
                    }
                }


            } else {
                // A leaf is a device: it becomes the focused window's Device, the tree path is
                // reset and the popup for the current orientation is closed.
                Device device = new Device();
                device.setDeviceName(list.get(position).getName());
                device.setDeviceNum(list.get(position).getId());
                addPlayer(device);
                tagList.clear();
                tagList = new ArrayList<>();
                if (isLand()) {
                    mLandPopupWindow.dismiss();
                } else {
                    mPortraitPopupWindow.dismiss();
                }

            }
        };
        FlowLayout.onTabClickListener onTabClickListener = (tag -> {
            // Tab id 0 is the root, so the path restarts at "0" and the root level is loaded.
            if (tag.id == 0) {
                tagList = new ArrayList<>();
                tagList.add("0");
                mPresenter.getDevListTree(0, "", tagList);
            } else {
                // The tab's id is looked up among the stored ids. Entries after it are removed, then
                // its level is loaded.
                int pos = tagList.indexOf(String.valueOf(tag.id));
                // Example: tagList ["0", "12", "34", "56"] and tab 12 give pos 1; indices 3 and 2
                // are removed, leaving ["0", "12"]. An id not found gives pos -1, and nothing is
                // removed.
                for (int i = tagList.size() - 1; i > pos && pos != -1; i--) {
                    tagList.remove(i);
                }
                mPresenter.getDevListTree(tag.id, "", tagList);
            }


        });

        // A popup already showing only gets the new list; otherwise a new one is made, shown
        // right-center in landscape and bottom-center in portrait.
        if (isLand()) {
            if (mLandPopupWindow != null && mLandPopupWindow.isShowing()) {
                mLandPopupWindow.updateList(list);
            } else {
                mLandPopupWindow = new PlayerLandPopupWindow(MonitorPlayerActivity.this,
                        mLandAdapter,
                        list,
                        R.layout.item_land_player_list,
                        onItemClickListener,
                        onTabClickListener
                );
                ScreenUtil.fitPopupWindowOverStatusBar(mLandPopupWindow);
                mLandPopupWindow.showAtLocation(mLayout, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0);
            }

        } else {
            if (mPortraitPopupWindow != null && mPortraitPopupWindow.isShowing()) {
                mPortraitPopupWindow.updateList(list);
            } else {
                mPortraitPopupWindow = new PlayerPortraitPopupWindow(MonitorPlayerActivity.this,
                        mLandAdapter,
                        list,
                        R.layout.item_land_player_list,
                        onItemClickListener,
                        onTabClickListener
                );

                ScreenUtil.fitPopupWindowOverStatusBar(mPortraitPopupWindow);
                mPortraitPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }

    }

    @Override
    public void getMpListIn(ArrayList<TagBean> list) {
        // Requires the popup for the current orientation to exist already, which getMpList
        // ensures.
        if (isLand()) {
            mLandPopupWindow.updateList(list);
        } else {
            mPortraitPopupWindow.updateList(list);
        }
    }

    @Override
    public void getMpListFailure() {
        // Undoes the last path id added before the failed request; tagList must not be empty here,
        // or remove(-1) throws.
        tagList.remove(tagList.size() - 1);

    }

    @Override
    public void getAudioFlag(String res) {
    }

    @Override
    public void showMsg(String msg) {
        CommonUtil.showToast(MonitorPlayerActivity.this, msg);
    }

    private void addPlayer(Device mp) {
        mMpInfos[mFocusWin] = mp;
        // The title shows the device number, not its name, until the focus code sets the name.
        mCommonLeftSecond.setText(mMpInfos[mFocusWin].getDeviceNum());
        getMediaUrl(mMpInfos[mFocusWin], mFocusWin);
    }

    /**
     * Static, so all instances of this activity share it; one countdown per window, set to 30 in
     * getMediaUrl.
     */
    private static int[] time30 = {0, 0, 0, 0};
    /**
     * Must stay consecutive, since getMediaUrl computes the code as TIME_30_SENCOND_1 + position.
     */
    private static final int TIME_30_SENCOND_1 = 10003;
    private static final int TIME_30_SENCOND_2 = 10004;
    private static final int TIME_30_SENCOND_3 = 10005;
    private static final int TIME_30_SENCOND_4 = 10006;
    private static final int ERROR_MESSAGE = 10007;


    /**
     * Static with only a weak reference, so pending delayed messages do not keep a closed activity
     * alive; messages that arrive after it is gone are dropped.
     */
    public static class MyHandler extends Handler {
        // WeakReference to the outer class's instance.
        private final WeakReference<MonitorPlayerActivity> mActivity;

        private MyHandler(MonitorPlayerActivity activity) {
            mActivity = new WeakReference<MonitorPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MonitorPlayerActivity activity = mActivity.get();
            if (activity != null) {
                Bundle data = msg.getData();
                switch (msg.what) {
                    case HIDE_LOADING_VIEW:
                        for (int i = 0; i < MONITOR_COUNT; i++) {
                            // Hides every playing window's loading view, whichever player reported
                            // normal play.
                            if (activity.mPlayers[i].isPlay()) {
                                activity.mLoadingViews[i].postLoadState(UniversalLoadingView.State.GONE);
                            }
                        }
                        break;
                    case ERROR_MESSAGE:
                        Log.d(TAG, "播放失败1，播放错误");
                        // The text comes from the bundle that the MEDIA_ERROR_MSG callback filled.
                        CommonUtil.showToast(activity, data.getString("errorMsg"));

                        break;
                    case TIME_30_SENCOND_1:
                        // The countdown stops as soon as window 0's loading view is no longer
                        // VISIBLE; until then it ticks once a second.
                        if (activity.mLoadingView1.getVisibility() == View.VISIBLE) {
                            if (time30[0] > 0) {
                                Log.d("test", "time4--->" + time30[0]);
                                time30[0]--;
                                activity.mHandler.sendEmptyMessageDelayed(TIME_30_SENCOND_1, 1000);
                            } else {
                                CommonUtil.showToast(activity, "加载失败！");
                                // stopPlayer acts on mFocusWin, so focus is pointed at window 0
                                // for the call, and the old focus is kept in mTempFocus for
                                // CLOSE_PLAYER to restore.
                                activity.mTempFocus = activity.mFocusWin;
                                activity.mFocusWin = 0;
                                activity.stopPlayer();

                            }
                        }
                        break;
                    case TIME_30_SENCOND_2:
                        // Same countdown as window 0, for window 1.
                        if (activity.mLoadingView2.getVisibility() == View.VISIBLE) {
                            if (time30[1] > 0) {
                                Log.d("test", "time4--->" + time30[1]);
                                time30[1]--;
                                activity.mHandler.sendEmptyMessageDelayed(TIME_30_SENCOND_2, 1000);
                            } else {
                                CommonUtil.showToast(activity, "加载失败！");
                                activity.mTempFocus = activity.mFocusWin;
                                activity.mFocusWin = 1;
                                activity.stopPlayer();

                            }
                        }
                        break;
                    case TIME_30_SENCOND_3:
                        // Same countdown as window 0, for window 2.
                        if (activity.mLoadingView3.getVisibility() == View.VISIBLE) {
                            if (time30[2] > 0) {
                                Log.d("test", "time4--->" + time30[2]);
                                time30[2]--;
                                activity.mHandler.sendEmptyMessageDelayed(TIME_30_SENCOND_3, 1000);
                            } else {
                                CommonUtil.showToast(activity, "加载失败！");
                                activity.mTempFocus = activity.mFocusWin;
                                activity.mFocusWin = 2;
                                activity.stopPlayer();

                            }
                        }
                        break;
                    case TIME_30_SENCOND_4:
                        // Same countdown as window 0, for window 3.
                        if (activity.mLoadingView4.getVisibility() == View.VISIBLE) {
                            if (time30[3] > 0) {
                                Log.d("test", "time4--->" + time30[3]);
                                time30[3]--;
                                activity.mHandler.sendEmptyMessageDelayed(TIME_30_SENCOND_4, 1000);
                            } else {
                                CommonUtil.showToast(activity, "加载失败！");
                                activity.mTempFocus = activity.mFocusWin;
                                activity.mFocusWin = 3;
                                activity.stopPlayer();

                            }
                        }
                        break;
                    case CLOSE_PLAYER:
                        Log.d(TAG, "错误2，关闭视频");
                        Log.d(TAG, "close");
                        // This acts on the window that stopped (arg1). A recording ends with it
                        // only if its timer overlay sits in that window.
                        activity.mPlayers[msg.arg1].setVisible(false);
                        if (activity.isCamera && activity.mMonitors[msg.arg1].indexOfChild(activity.cameraNowLayout) >= 0) {
                            activity.isCamera = false;
                            activity.mMonitors[msg.arg1].removeView(activity.cameraNowLayout);
                            activity.mRecBtn.setImageResource(R.drawable.live_btn_rec);
                        }
                        activity.mLoadingViews[msg.arg1].postLoadState(UniversalLoadingView.State.GONE);
                        // Puts back the focus borrowed by a timeout; -1 means none was borrowed.
                        if (activity.mTempFocus != -1){
                            activity.mFocusWin = activity.mTempFocus;
                        }
                        activity.mTempFocus = -1;
                        break;
                    case CAMERA_TIME_COUNT:
                        activity.time += 1;
                        String secondsText = "";
                        String minutesText = "";
                        // Example: time 65 gives minutes 1 and seconds 5, shown as "01:05"; time
                        // 600 shows "10:00". From 100 minutes on the minutes take three digits.
                        int seconds = activity.time % 60;
                        int minutes = activity.time / 60;
                        minutesText += minutes;
                        if (minutes < 10) {
                            minutesText = "0" + minutes;
                        }
                        if (seconds < 10) {
                            secondsText = "0" + seconds;
                        } else {
                            secondsText += seconds;
                        }
                        secondsText = minutesText + ":" + secondsText;
                        activity.cameraNowText.setText(secondsText);
                        // Ticks go on only while recording; the one tick already queued when
                        // recording stops still updates the text once.
                        if (activity.isCamera) {
                            msg = Message.obtain();
                            msg.what = CAMERA_TIME_COUNT;
                            msg.obj = true;
                            activity.mHandler.sendMessageDelayed(msg, 1000);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Built once when the activity object is constructed, from the login account stored in
     * preferences.
     */
    private final String cover_file = SharedPreferenceUtil.APP_FILE + File.separator
            + SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).getAccountForLogin()
            + File.separator
            + "cover";

    private boolean isLand() {
        // Reads the current configuration, unlike fourOneChange, which reads the requested
        // orientation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void landTabHide() {
        // Slides the title up and the menu down by 200 px; the views stay VISIBLE and landTabShow
        // returns both to 0.
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(mTitleLand, "translationY", -200f);
        titleAnimator.setDuration(500);
        titleAnimator.start();
        ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(mMenuLand, "translationY", 200f);
        menuAnimator.setDuration(500);
        menuAnimator.start();

    }

    private void landTabShow() {
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(mTitleLand, "translationY", 0f);
        titleAnimator.setDuration(500);
        titleAnimator.start();
        ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(mMenuLand, "translationY", 0f);
        menuAnimator.setDuration(500);
        menuAnimator.start();

    }

    private void stopPlayer() {

        // Acts on mFocusWin only; the timeout path borrows focus to stop another window. The title
        // is reset to the placeholder whichever window is stopped.
        mLoadingViews[mFocusWin].postLoadState(UniversalLoadingView.State.GONE);
        mPlayers[mFocusWin].stopMedia();
        mPlayers[mFocusWin].setVisible(false);
        // An empty Device makes isHaveMonitor fail for this window and makes reStartMedia skip it;
        // its sound flag is left as it was.
        mMpInfos[mFocusWin] = new Device();
        mCommonLeftSecond.setText(R.string.no_selected_mp_name);
        mTitleNameTxt.setText(R.string.no_selected_mp_name);//暂无播放信息

    }

    private void getFocus(int position) {
        mFocusWin = position;
        // All borders are cleared first, so at most one window shows one after this.
        for (int i = 0; i < MONITOR_COUNT; i++) {
            mMonitors[i].setNeedToShow(false);
        }


        // Mutes every playing window, then restores sound only on the new focus from its
        // audioFlag.
        for (int i = 0; i < MONITOR_COUNT; i++) {
            if (mPlayers[i].isPlay()) {//停止所有正在播放的声音
                mPlayers[i].videoAudioSwitch(false);
            }
        }
        if (mPlayers[mFocusWin].isPlay()) {//按设置恢复焦点窗口的声音
            mPlayers[mFocusWin].videoAudioSwitch(audioFlag[mFocusWin]);
        }

        if (audioFlag[mFocusWin]) {
            mVolumeBtn.setImageResource(R.drawable.btn_volume);
            mLandVolumeBtn.setImageResource(R.drawable.playback_btn_volume);
        } else {
            mVolumeBtn.setImageResource(R.drawable.btn_mute);
            mLandVolumeBtn.setImageResource(R.drawable.playback_btn_mute);
        }

        // The focus border shows only in the grid; in single mode there is one window, so none is
        // drawn.
        if (fourWinFlag) {
            mMonitors[mFocusWin].setNeedToShow(true);
        } else {
            mMonitors[mFocusWin].setNeedToShow(false);
        }
    }

    private void fourOneChange() {
        // Switches on the current mode: true means the grid is showing and the focused window is
        // enlarged; false brings the grid back.
        if (fourWinFlag) {
            fourWinFlag = false;
            mWinBtn.setImageResource(R.drawable.btn_1win);
            mLandWinBtn.setImageResource(R.drawable.live_btn_1win_white);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMonitors[mFocusWin].getLayoutParams();
            // Uses the requested orientation, which in this class is set by the full-screen
            // button, the landscape back arrow and the back key; before any of these the portrait
            // sizes apply.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                lp.width = ((ScreenUtil.screenHeight));
                lp.height = ScreenUtil.screenWidth;
            } else {
                lp.width = ScreenUtil.screenWidth;
                lp.height = ScreenUtil.dip2px(256);
            }
            mMonitors[mFocusWin].setLayoutParams(lp);
            // big takes height first, then width.
            mPlayers[mFocusWin].big(lp.height, lp.width);
            // Hides every player and window, then shows only the focused one; its player appears
            // only while playing or loading.
            for (int i = 0; i < MONITOR_COUNT; i++) {

                mPlayers[i].setVisible(false);

                mMonitors[i].setVisibility(View.GONE);
            }
            if (mPlayers[mFocusWin].isPlay() || mPlayers[mFocusWin].isLoadingFlag()) {
                mPlayers[mFocusWin].setVisible(true);
            }
            mMonitors[mFocusWin].setVisibility(View.VISIBLE);

            mMonitors[mFocusWin].bringToFront();
            mMonitors[mFocusWin].setNeedToShow(false);
            mLoadingViews[mFocusWin].bringToFront();
            // Removing and re-adding the timer overlay puts it back on top of the enlarged window.
            if (isCamera && mMonitors[mFocusWin].indexOfChild(cameraNowLayout) >= 0) {//若监控点组件中有时间组件
                mMonitors[mFocusWin].removeView(cameraNowLayout);
                mMonitors[mFocusWin].addView(cameraNowLayout, cameraNowLp);
                cameraNowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fourWinFlag = true;
            mWinBtn.setImageResource(R.drawable.btn_4win);
            mLandWinBtn.setImageResource(R.drawable.live_btn_4win_white);
            for (int i = 0; i < MONITOR_COUNT; i++) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMonitors[i].getLayoutParams();
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    // Example with screenWidth 1080 and screenHeight 1920 in landscape: each
                    // window is 1920 / 2 - 4 = 956 wide and 1080 / 2 - 4 = 536 tall.
                    lp.height = ScreenUtil.screenWidth / 2 - 2 * 2;
                    lp.width = ScreenUtil.screenHeight / 2 - 2 * 2;
                } else {
                    lp.width = ScreenUtil.screenWidth / 2 - 2 * 2;
                    lp.height = ScreenUtil.dip2px(128) - 2 * 2;
                }
                mMonitors[i].setLayoutParams(lp);
                mPlayers[i].small(lp.height, lp.width);
                // A player is shown again only if it is playing or still loading, so empty windows
                // stay blank.
                if (mPlayers[i].isPlay() || mPlayers[i].isLoadingFlag()) {
                    mPlayers[i].setVisible(true);
                }
                mMonitors[i].setVisibility(View.VISIBLE);
                mLoadingViews[i].bringToFront();

            }
            mMonitors[mFocusWin].bringToFront();
            mLoadingViews[mFocusWin].bringToFront();
            // Here the overlay is moved only when its child index is above 0.
            if (isCamera && mMonitors[mFocusWin].indexOfChild(cameraNowLayout) > 0) {//若监控点组件中有时间组件
                mMonitors[mFocusWin].removeView(cameraNowLayout);
                mMonitors[mFocusWin].addView(cameraNowLayout, cameraNowLp);
                cameraNowLayout.setVisibility(View.VISIBLE);
            }
            // The grid shows the border on the focused window, matching getFocus.
            mMonitors[mFocusWin].setNeedToShow(true);
        }
    }

    private String getFilePath(boolean isScreenshot) {
        // The name is the time to the millisecond in 17 digits, under APP_FILE, the login account
        // and "cut"; two captures in the same millisecond get the same name.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String path = SharedPreferenceUtil.APP_FILE + File.separator
                + SharedPreferenceUtil.getInstance(MonitorPlayerActivity.this).getAccountForLogin()
                + File.separator
                + "cut"
                + File.separator
                + mSimpleDateFormat.format(new Date());
        return isScreenshot ? path + ".jpg" : path + ".mov";
    }

    private void finishView(boolean finish) {
        // Ends the recording first; cameAction stops it only if its overlay sits in the focused
        // window, and otherwise just shows its toast.
        if (isCamera) {
            cameAction();
        }
        for (int i = 0; i < MONITOR_COUNT; i++) {
            // Every window's playing state is stored, so windows that were idle stay stopped when
            // onResume calls reStartMedia.
            monitorPlaying[i] = mPlayers[i].isPlay();
            if (null != mMpInfos[i] && !Util.isEmpty(mMpInfos[i].getDeviceNum()) && monitorPlaying[i]) {
                mPlayers[i].stopMedia();

            }
        }
        if (finish) {
            finish();
        }
    }

    private void reStartMedia() {
        Log.d(TAG, "-------------------reStartMedia------------------");
        for (int i = 0; i < MONITOR_COUNT; i++) {
            // Each window marked playing and holding a device number gets a fresh url request and
            // a new load countdown.
            if (null != mMpInfos[i] && !Util.isEmpty(mMpInfos[i].getDeviceNum()) && monitorPlaying[i]) {
                getMediaUrl(mMpInfos[i], i);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in a requested landscape returns to portrait; otherwise it stops all windows
            // and closes the page. Returning true keeps the default back action from running.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                processBmpFlag = true;
                finishView(true);
            }
            return true;//屏蔽掉back key
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isHaveMonitor() {
        // Shared guard: the focused window must hold a device with a non-empty number, otherwise a
        // toast is shown and the caller does nothing.
        if (null == mMpInfos[mFocusWin] || Util.isEmpty(mMpInfos[mFocusWin].getDeviceNum())) {
            CommonUtil.showToast(MonitorPlayerActivity.this, R.string.no_monitor);
            return false;
        }
        return true;
    }
}
