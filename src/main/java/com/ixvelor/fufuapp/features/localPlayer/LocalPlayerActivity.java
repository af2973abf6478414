/*
 * Plays either a live stream or a video file through BaseMediaPlayer, with play/pause, seek,
 * orientation toggle and, for files that are not remote, delete. initView reads the intent and
 * attaches a state listener that turns each player callback into a Message for MyHandler, then
 * starts playback, so view updates driven by the player run through the handler. The flags
 * playFlag, pauseFlag and seekFlag are shared between the click handler, the seek bar listener and
 * MyHandler. They decide what the start button does and whether time reports move the seek bar.
 * Deleting the file is handed to LocalPlayerPresenter.
 */
package com.ixvelor.fufuapp.features.localPlayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v3.MessageDialog;
import com.ixvelor.bean.StVideoInfo;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.ScreenUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;
import com.ixvelor.vsplayer.BaseMediaPlayer;

import java.lang.ref.WeakReference;

public class LocalPlayerActivity extends BaseActivity<LocalPlayerPresenter> implements LocalPlayerView {
    private static final String TAG = "LocalPlayerActivity";

    @BindView(R.id.player_layout)
    RelativeLayout mPlayerLayout;
    @BindView(R.id.player_name)
    TextView mPlayerName;
    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.btn_local_del)
    ImageView mBtnLocalDel;
    @BindView(R.id.player_seek_bar)
    AppCompatSeekBar mPlayerSeekBar;
    @BindView(R.id.current_time_txt)
    TextView mCurrentTimeTxt;
    @BindView(R.id.btn_start)
    ImageView mBtnStart;
    @BindView(R.id.total_time_txt)
    TextView mTotalTimeTxt;
    @BindView(R.id.btn_full)
    ImageView mBtnFull;
    @BindView(R.id.loading_view)
    UniversalLoadingView mLoadingView;
    @BindView(R.id.seek_bar_layout)
    RelativeLayout mSeekBarLayout;

    /**
     * Last position chosen by dragging, in the same units as the duration the player reports,
     * since the seek bar max is set from that duration.
     */
    private int seekProgress = 0;
    private BaseMediaPlayer mPlayer;
    /**
     * True for a live stream, which gets no seek bar and no delete button and finishes the
     * activity when playback stops.
     */
    private boolean isLive;
    private String path, mpName;
    /**
     * playFlag means the media has opened and not yet stopped, pauseFlag means paused by the user,
     * and seekFlag means the user is dragging the seek bar.
     */
    private boolean playFlag = false, pauseFlag = false, seekFlag = false;
    /**
     * Message codes sent by the player listener and handled in MyHandler.
     */
    private static final int HIDE_LOADING_VIEW = 10000;
    private static final int CLOSE_PLAYER = 10001;
    private static final int PLAYER_LOCAL_SEEKBAR = 10002;
    private static final int ERROR_MESSAGE = 10003;
    /**
     * Built with the activity, so with Handler's no-argument constructor it is tied to the looper
     * of the main thread.
     */
    private final MyHandler mHandler = new MyHandler(this);


    /**
     * 横竖屏切换时回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            //横
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            // Landscape uses the stored screen height as width and screen width as height, so the
            // player fills the rotated screen.
            layoutParams.width = ScreenUtil.screenHeight;
            layoutParams.height = ScreenUtil.screenWidth;
            mPlayerLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams seekBarParams = (RelativeLayout.LayoutParams) mSeekBarLayout.getLayoutParams();
            seekBarParams.width = ScreenUtil.screenHeight;
            // A negative top margin of 50dp moves the seek bar up over the bottom of the player.
            seekBarParams.topMargin = ScreenUtil.dip2px(-50);
            mSeekBarLayout.setLayoutParams(seekBarParams);

            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Fullscreen and no-limits flags are set here and cleared in the portrait branch, so
            // each orientation undoes the other's window flags.
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            //竖
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            layoutParams.width = ScreenUtil.screenWidth;
            // Portrait restores the fixed 260dp player height.
            layoutParams.height = ScreenUtil.dip2px(260);
            mPlayerLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams seekBarParams = (RelativeLayout.LayoutParams) mSeekBarLayout.getLayoutParams();
            seekBarParams.width = ScreenUtil.screenWidth;
            seekBarParams.topMargin = ScreenUtil.dip2px(0);
            mSeekBarLayout.setLayoutParams(seekBarParams);

            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // Visibility is applied again with the same rules as initView; any path containing "http"
        // counts as remote and gets no delete button.
        if (isLive) {
            mSeekBarLayout.setVisibility(View.GONE);
            mBtnLocalDel.setVisibility(View.GONE);
        } else {
            mSeekBarLayout.setVisibility(View.VISIBLE);
            if (path.contains("http")) {
                mBtnLocalDel.setVisibility(View.GONE);
            } else {
                mBtnLocalDel.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_local_player;
    }

    @Override
    protected LocalPlayerPresenter createPresenter() {
        return new LocalPlayerPresenter(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null)
            finish();
        // Live mode reads the stream address and title from the intent, while file mode reads the
        // path and uses a fixed title.
        isLive = intent.getBooleanExtra("isLive", false);
        if (isLive) {
            path = intent.getStringExtra("rtsp");
            mpName = intent.getStringExtra("mpName");
        } else {
            path = intent.getStringExtra("path");
            mpName = "视频";
        }

        // An empty path ends the screen before any player is created.
        if (Util.isEmpty(path)) {
            finish();
            return;
        }
        Log.d(TAG, "path: " + path);
        mPlayerName.setText(mpName);

        // The listener only packs data into Messages, and the widgets are touched later in
        // MyHandler.
        BaseMediaPlayer.MediaStateListener listener = (state, isNow, position, duration, showTime, errorStr) -> {

            switch (state) {
                // open done
                case BaseMediaPlayer.MEDIA_PLAY_NORMAL:
                    mHandler.sendEmptyMessage(HIDE_LOADING_VIEW);
                    break;

                // close done
                case BaseMediaPlayer.MEDIA_PLAY_STOP:
                    if (isLive) {
                        SharedPreferenceUtil.getInstance(this).getSharedPreferences();
                    }
                    mHandler.sendEmptyMessage(CLOSE_PLAYER);
                    break;

                // frame data
                case BaseMediaPlayer.MEDIA_RECORD_NORMAL:
                    Message.obtain();
                    break;

                // play time
                case BaseMediaPlayer.MEDIA_PLAY_TIME:
                    // Position and duration travel as floats and are cut to int in the handler, so
                    // 12.7 becomes 12.
                    Bundle bundle2 = new Bundle();
                    bundle2.putFloat("position", position);
                    bundle2.putFloat("duration", duration);
                    Message msg2 = Message.obtain();
                    msg2.what = PLAYER_LOCAL_SEEKBAR;
                    msg2.setData(bundle2);
                    mHandler.sendMessage(msg2);
                    break;

                // error message
                case BaseMediaPlayer.MEDIA_ERROR_MSG:
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("errorMsg", errorStr);
                    Message msg4 = Message.obtain();
                    msg4.what = ERROR_MESSAGE;
                    msg4.setData(bundle4);
                    mHandler.sendMessage(msg4);
                    break;
            }
        };

        // The player is set up hidden and gets its listener before startMedia at the end of
        // initView makes it visible, so the first state callbacks already reach the handler.
        mPlayer = new BaseMediaPlayer(mPlayerLayout, this);
        mPlayer.loadLibary();
        mPlayer.setMediaStateListener(listener);
        mPlayer.setVisible(false);

        mPlayerSeekBar.setProgress(0);
        mPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "start");
                // While seekFlag is true, PLAYER_LOCAL_SEEKBAR messages still update the max and
                // total time but leave the thumb and current time alone, so playback does not pull
                // the thumb from under the finger.
                seekFlag = true;
                int progress = seekBar.getProgress();
                mCurrentTimeTxt.setText(CommonUtil.numberToTime(progress));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekProgress = seekBar.getProgress();
                // The seek happens only on release, with the final progress value.
                mPlayer.VideoSeek(seekProgress);
                mCurrentTimeTxt.setText(CommonUtil.numberToTime(seekProgress));
                seekFlag = false;
                Log.d(TAG, "seekBar的值为--->" + seekProgress);
            }
        });

        if (isLive) {
            mSeekBarLayout.setVisibility(View.GONE);
            mBtnLocalDel.setVisibility(View.GONE);
        } else {
            mSeekBarLayout.setVisibility(View.VISIBLE);
            if (path.contains("http")) {
                mBtnLocalDel.setVisibility(View.GONE);
            } else {
                mBtnLocalDel.setVisibility(View.VISIBLE);
            }
        }

        startMedia(path);
    }


    @OnClick({R.id.btn_back, R.id.btn_start, R.id.btn_full, R.id.btn_local_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 当返回按钮按下时直接停止播放并退出当前界面
            case R.id.btn_back:
                finishView(true);   //退出本界面
                break;

            //视频播放界面的全屏按钮点击事件响应
            case R.id.btn_full:
                // Toggles between portrait and sensor-driven landscape and swaps the icon to match
                // the new state.
                int ori = getResources().getConfiguration().orientation;
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mBtnFull.setImageResource(R.drawable.playback_btn_full);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    mBtnFull.setImageResource(R.drawable.live_btn_full_white);
                }
                break;

            // 删除按钮按下时弹出删除提示
            case R.id.btn_local_del:
                // Pauses so playback does not continue behind the dialog. The start button then shows
                // paused, so a tap after "取消" resumes.
                if (mPlayer.isPlay()) {
                    mPlayer.VideoPause();
                    pauseFlag = true;
                    mBtnStart.setImageResource(R.drawable.local_btn_play);
                }

                MessageDialog.show(LocalPlayerActivity.this, "提示", getString(R.string.del_this_video), "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            // On confirm the player is stopped and destroyed before the presenter
                            // deletes the file at path.
                            mPlayer.VideoStop();
                            mPlayer.PlayerDestroy();
                            mPresenter.delFile(this, path);
                            return false;
                        })
                        .setOnCancelButtonClickListener((baseDialog, v) -> false);
                break;

            case R.id.btn_start:
                // Once the media has opened, the button toggles pause and play. Before that, or
                // after CLOSE_PLAYER has cleared playFlag, it opens path again from the start.
                if (playFlag) {
                    if (pauseFlag) {
                        mBtnStart.setImageResource(R.drawable.local_btn_stop);
                        mPlayer.VideoPlay();
                        pauseFlag = false;
                    } else {
                        mBtnStart.setImageResource(R.drawable.local_btn_play);
                        mPlayer.VideoPause();
                        pauseFlag = true;
                    }
                } else {
                    startMedia(path);
                }
                break;
        }
    }


    /**
     * 根据输入的路径播放对应的文件
     *
     * @param filePath 要播放的文件路径
     */

    private void startMedia(String filePath) {
        // The info block carries fixed mode and flag values plus the path and its length in chars.
        StVideoInfo stVideoInfo = new StVideoInfo();
        stVideoInfo.mode = 2;
        stVideoInfo.filename = filePath;
        stVideoInfo.filename_length = filePath.length();
        stVideoInfo.streamingType = 0;
        stVideoInfo.yuv2rgb_status = 0;

        mPlayer.startMedia(stVideoInfo);

        mPlayer.setVisible(true);
        // The loading view is brought in front of the player and stays until the open-done
        // callback leads to HIDE_LOADING_VIEW.
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        mLoadingView.bringToFront();
    }


    /**
     * Always stops the media. The activity finishes only when shouldFinish is true.
     */
    private void finishView(boolean shouldFinish) {
        mPlayer.stopMedia(null, "");

        if (shouldFinish) {
            finish();
        }
    }


    /**
     * The handler is static and holds the activity weakly, so queued messages do not keep a
     * finished activity alive; messages that arrive after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<LocalPlayerActivity> mActivity;

        private MyHandler(LocalPlayerActivity localPlayerActivity) {
            mActivity = new WeakReference<>(localPlayerActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            final LocalPlayerActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Opening has finished, so the loading view is hidden, the start button gets
                    // the same icon used when resuming, and pause/resume is enabled.
                    case HIDE_LOADING_VIEW:
                        activity.mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        activity.mBtnStart.setImageResource(R.drawable.local_btn_stop);
                        activity.playFlag = true;
                        break;

                    case CLOSE_PLAYER:
                        Log.d(TAG, "close");
                        // A live stream ends the screen when it stops, while a local file is reset
                        // to zero so the start button can replay it.
                        if (activity.isLive) {
                            activity.finish();
                            return;
                        }
                        activity.mPlayerSeekBar.setProgress(0);
                        activity.mCurrentTimeTxt.setText(CommonUtil.numberToTime(0));
                        activity.playFlag = false;
                        activity.mBtnStart.setImageResource(R.drawable.local_btn_play);
                        break;

                    case PLAYER_LOCAL_SEEKBAR:
                        Bundle timeData = msg.getData();
                        int pos = (int) timeData.getFloat("position");
                        int duration = (int) timeData.getFloat("duration");
                        // The max is updated on every time report, so the seek bar range follows
                        // the duration the player reports.
                        activity.mPlayerSeekBar.setMax(duration);
                        activity.mTotalTimeTxt.setText(CommonUtil.numberToTime(duration));
                        if (!activity.seekFlag) {
                            activity.mPlayerSeekBar.setProgress(pos);
                            activity.mCurrentTimeTxt.setText(CommonUtil.numberToTime(pos));
                        }
                        break;

                    case ERROR_MESSAGE:
                        Bundle bundle = msg.getData();
                        String errorMessage = bundle.getString("errorMsg");
                        // Shows the player's error text as a toast on the handler's thread.
                        CommonUtil.showToast(activity, errorMessage);
                        break;
                }
            }
        }
    }

    @Override
    public void showMsg(int msg) {
        // Shows the given string resource as a toast.
        CommonUtil.showToast(this, msg);
    }

    /**
     * 回到图库显示界面
     */
    @Override
    public void backToPhotoShowPage() {
        // Calls onBackPressed directly, which does not pass through the onKeyDown override below.
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only returns to portrait, while in portrait it stops the media and
        // finishes. Returning true consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int ori = getResources().getConfiguration().orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);/*横屏*/
            } else {
                finishView(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
