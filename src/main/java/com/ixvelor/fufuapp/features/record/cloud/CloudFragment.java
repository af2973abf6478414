/*
 * Plays back a device's cloud-stored recordings along a draggable timeline. The presenter fetches
 * a day's records, and refreshRecord stores them, draws them on the ScalePanel and calls
 * playByOption. playByOption finds the record whose span contains baseTime and starts the player
 * on that record's HTTP URI. Player callbacks become MyHandler messages, which clear the loading
 * state, start a deferred playback once the old one has stopped, and tick the timer for saving
 * video locally. The fields baseTime, isRecordBack, isCamera and time are shared between click
 * handlers, the timeline listener, the presenter callbacks and the handler.
 */
package com.ixvelor.fufuapp.features.record.cloud;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.ixvelor.bean.StVideoInfo;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseFragment;
import com.ixvelor.fufuapp.features.main.message.popupWindow.CalendarPopupWindow;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.Record;
import com.ixvelor.fufuapp.model.bean.RecordInfo;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.ScreenUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;
import com.ixvelor.fufuapp.widget.scalePanel.ScalePanel;
import com.ixvelor.fufuapp.widget.scalePanel.TVideoFile;
import com.ixvelor.vsplayer.BaseMediaPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CloudFragment extends BaseFragment<CloudPresenter> implements CloudView {

    private final static String TAG = "CloudFragment";

    @BindView(R.id.sd_monitor)
    RelativeLayout      mSdMonitor;
    @BindView(R.id.sd_monitor_layout)
    RelativeLayout      mSdMonitorLayout;
    @BindView(R.id.loading_view)
    UniversalLoadingView mLoadingView;

    @BindView(R.id.record_line)
    ScalePanel          mRecordLine;
    @BindView(R.id.btn_backward)
    ImageView           mBtnBackward;
    @BindView(R.id.btn_record)
    ImageView           mBtnRecord;
    @BindView(R.id.btn_forward)
    ImageView           mBtnForward;
    @BindView(R.id.btn_screenshot)
    ImageView           mBtnScreenshot;
    @BindView(R.id.volume_btn)
    ImageView           mVolumeBtn;
    @BindView(R.id.close_btn)
    ImageView           mCloseBtn;
    @BindView(R.id.full_btn)
    ImageView           mFullBtn;
    @BindView(R.id.record_date)
    TextView            mRecordDate;
    @BindView(R.id.main)
    FrameLayout         mLayout;
    @BindView(R.id.scale_layout)
    RelativeLayout      mScaleLayout;

    @BindView(R.id.no_record_txt)
    TextView            mNoRecordTxt;
    @BindView(R.id.land_title)
    RelativeLayout      mLandTitle;
    @BindView(R.id.btn_land_back)
    ImageView           mBtnLandBack;
    @BindView(R.id.txt_land_title)
    TextView            mTxtLandTitle;

    /**
     * Given to the calendar popup; a picked day refetches records for that day at the clock time
     * already held in baseTime.
     */
    private OnDateSelectedListener mListener;

    /**
     * Timer overlay shown on the video while isCamera is true. It is inflated once in initCamera
     * and is added to and removed from mSdMonitor as saving starts and stops.
     */
    private RelativeLayout                  camaraNowLayout;
    private RelativeLayout.LayoutParams     cameraNowLp;
    private TextView                        camaraNowText;

    private CalendarPopupWindow             mPopupWindow;
    private Device                          mDevice;

    private BaseMediaPlayer                 mPlayer;
    private Date                            alarmDate;

    /**
     * Message codes the player listener sends to MyHandler, so that view updates run on the
     * handler's thread rather than in the player callback.
     */
    private final static int MEDIA_START_TIME = 3500;
    private final static int MEDIA_STOP_TIME = 3501;
    private final static int RECORD_START_TIME = 3502;
    private final static int ERROR_MESSAGE = 3503;

    /**
     * The handler reaches the fragment through a weak reference, so delayed messages still queued
     * do not keep a destroyed fragment reachable.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * dateAll is the shape of baseTime and of every time string passed to the presenter; dateMon
     * is the day-only label shown in mRecordDate.
     */
    private SimpleDateFormat dateAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat alarmFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat dateMon = new SimpleDateFormat("yyyy-MM-dd");

    private String             recordUrl = "";
    private List<Record> mRecordInfos = new ArrayList<>();

    /**
     * Current playback position as "yyyy-MM-dd HH:mm:ss", empty until updateDateTxt or the
     * timeline sets it; splitting it on the space gives the day part [0] and the clock part [1].
     */
    private String             baseTime = "";

    /**
     * Set when a new playback has to wait for the current one to stop; the MEDIA_STOP_TIME handler
     * then starts baseTime and clears it.
     */
    private boolean isRecordBack = false;
    /**
     * Sound state, reapplied to the player on every startRecord so that a muted choice survives
     * switching records.
     */
    private boolean audioFlag = true;
    private boolean landTabShowFlag = true;

    /**
     * True while the stream is being saved to a .mov file; time counts the seconds of that save
     * for the overlay.
     */
    private boolean isCamera = false;
    private int                time = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横/竖屏调整播放区域的大小
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mSdMonitorLayout
                    .getLayoutParams();
            param.width = ScreenUtil.screenHeight;
            param.height = ScreenUtil.screenWidth;
            mSdMonitorLayout.setLayoutParams(param);

            LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) mScaleLayout
                    .getLayoutParams();
            pl.width = ScreenUtil.screenHeight;
            pl.topMargin = ScreenUtil.dip2px(-122);
            mScaleLayout.setLayoutParams(pl);

            //隐藏状态栏
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            //显示顶部标题栏
            mLandTitle.setVisibility(View.VISIBLE);
            landTabShowFlag = true;
            // mDevice comes from the fragment arguments read in initView.
            mTxtLandTitle.setText(mDevice.getDeviceName());
        } else {

            // If the title and timeline were slid away in landscape, they are slid back first so
            // they are not left offset in portrait.
            if (!landTabShowFlag) {
                landTabShow();
                landTabShowFlag = true;
            }

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mSdMonitorLayout
                    .getLayoutParams();
            param.width = ScreenUtil.screenWidth;
            param.height = ScreenUtil.dip2px(256);
            mSdMonitorLayout.setLayoutParams(param);

            LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) mScaleLayout
                    .getLayoutParams();
            pl.width = ScreenUtil.screenWidth;

            pl.topMargin = ScreenUtil.dip2px(0);
            mScaleLayout.setLayoutParams(pl);

            //显示状态栏
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


            //隐藏顶部标题栏
            mLandTitle.setVisibility(View.GONE);

        }

        //设置摄像头状态
        if (isCamera) {
            // The overlay is removed and added again with cameraNowLp so it is placed afresh in
            // the resized container; removing first also avoids adding a view that still has a
            // parent.
            mSdMonitor.removeView(camaraNowLayout);
            mSdMonitor.addView(camaraNowLayout, cameraNowLp);
            camaraNowLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected CloudPresenter createPresenter() {
        return new CloudPresenter(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_cloud;
    }

    @Override
    protected void initView() {
        mRecordDate.setText(dateMon.format(new Date()));
        // Keeps the clock part of baseTime and swaps in the picked day, for example a baseTime
        // ending " 10:30:00" with a new day D gives "D 10:30:00"; this needs baseTime to be
        // non-empty already.
        mListener = (widget, date, selected) -> {
            alarmDate = date.getDate();

            mRecordDate.setText(dateMon.format(alarmDate));
            String time = dateMon.format(alarmDate) + " " + baseTime.split(" ")[1];
            mPresenter.getRecordList(time, mDevice, CloudPresenter.CALENDAR_SEL);
            mPopupWindow.dismiss();
        };

        mPopupWindow = new CalendarPopupWindow(getActivity(), mListener, null);
        // The device is passed in the arguments under the key "userMpInfo"; every later presenter
        // call and the landscape title use it.
        mDevice = (Device) getArguments().getSerializable("userMpInfo");
        if(mDevice == null){
            getActivity().finish();
        }
        BaseMediaPlayer.MediaStateListener listener = (type, isNow, rtspLoss,
                                                       rtpLoss, showTime, msg) -> {
            switch (type) {
                case BaseMediaPlayer.MEDIA_PLAY_NORMAL: {
                    mHandler.sendEmptyMessage(MEDIA_START_TIME);
                    break;
                }
                case BaseMediaPlayer.MEDIA_PLAY_STOP:
                    Log.d(TAG, "MEDIA_PLAY_STOP");
                    SharedPreferenceUtil
                            .getInstance(getActivity())
                            .getSharedPreferences();
                    // The stop is handled one second later, and it is that handler step which may
                    // start a queued playback.
                    mHandler.sendEmptyMessageDelayed(MEDIA_STOP_TIME, 1000);
                    break;
                case BaseMediaPlayer.MEDIA_RECORD_NORMAL:
                    Log.d(TAG, "录制开始");
                    Message msg1 = Message.obtain();
                    msg1.what = RECORD_START_TIME;
                    msg1.obj = isNow;
                    // The first timer tick comes one second after the player reports that saving
                    // has begun; each tick then schedules the next.
                    mHandler.sendMessageDelayed(msg1, 1000);
                    break;
                case BaseMediaPlayer.MEDIA_ERROR_MSG:
                    Bundle bundle = new Bundle();
                    bundle.putString("errorMsg", msg);
                    Message msg2 = Message.obtain();
                    msg2.what = ERROR_MESSAGE;
                    msg2.setData(bundle);
                    mHandler.sendMessage(msg2);
                    break;
            }
        };

        // The player draws into mSdMonitor and stays hidden until startRecord makes it visible;
        // the native library is loaded before the listener is attached.
        mPlayer = new BaseMediaPlayer(mSdMonitor, getActivity());

        mPlayer.loadLibary();

        mPlayer.setMediaStateListener(listener);

        mPlayer.setVisible(false);

        initCamera();

        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);

        mRecordLine.setScaleColor(getActivity().getResources().getColor(R.color.cloud_time_line),getActivity().getResources().getColor(R.color.cloud_time_shadow));

        mRecordLine.setValueChangeListener(new ScalePanel.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
            }

            // If the dragged time falls on a different day than baseTime, that day's list is
            // fetched and refreshRecord plays it. Otherwise, including when baseTime is still
            // empty, baseTime moves to the new time and plays at once.
            @Override
            public void onValueChangeEnd(Calendar calendar) {
                String time = dateAll.format(calendar.getTime());
                if(!Util.isEmpty(baseTime) && !baseTime.split(" ")[0].equals(dateMon.format(calendar.getTime()))){
                    mPresenter.getRecordList(time, mDevice, CloudPresenter.MOVE_SCALE);
                }
                else{
                    baseTime = time;
                    updateDateTxt(calendar);
                    playByOption(baseTime);
                }

                Log.d(TAG, "baseTime--->" + time);
            }
        });


        // The first load asks for the records of the current moment; playback starts in
        // refreshRecord once the list arrives.
        Date currentData = new Date();
        Calendar calendar = Calendar.getInstance(); //获取当前日期
        calendar.setTime(currentData);
        String time = dateAll.format(currentData);
        mPresenter.getRecordList(time, mDevice, CloudPresenter.MOVE_SCALE);
        mRecordLine.setCalendar(calendar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView()");
        // Ends any save in progress so the .mov file is closed when the view goes away.
        if (isCamera) {
            cameAction();
        }
    }

    @OnClick({R.id.sd_monitor, R.id.record_date, R.id.volume_btn, R.id.btn_backward, R.id.btn_forward, R.id.btn_screenshot,
            R.id.btn_record, R.id.close_btn, R.id.full_btn, R.id.btn_land_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sd_monitor:
                // Tapping the video toggles the title bar and timeline only in landscape; in
                // portrait it does nothing.
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (landTabShowFlag) {
                        landTabHide();
                        landTabShowFlag = false;
                    } else {
                        landTabShow();
                        landTabShowFlag = true;
                    }
                }
                break;
            case R.id.btn_land_back:
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.record_date:
                mPopupWindow.showAtLocation(mLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dip2px(20));
                break;
            case R.id.btn_backward:
                mPresenter.getRecordList(baseTime, mDevice, CloudPresenter.NEXT_DAY_STATUS);
                break;
            case R.id.volume_btn:
                // Toggles sound on the running player and swaps the icon; startRecord reapplies
                // audioFlag to later playbacks.
                audioFlag = !audioFlag;
                mPlayer.videoAudioSwitch(audioFlag);
                if (audioFlag) {
                    mVolumeBtn.setImageResource(R.drawable.playback_btn_volume);
                } else {
                    mVolumeBtn.setImageResource(R.drawable.playback_btn_mute);
                }
                break;
            case R.id.btn_forward:
                mPresenter.getRecordList(baseTime, mDevice, CloudPresenter.PRE_DAY_STATUS);
                break;
            case R.id.btn_record:
                cameAction();
                break;
            case R.id.btn_screenshot:
                // A screenshot is refused while loading; otherwise it is written as a .jpg named
                // by a millisecond timestamp.
                if (mLoadingView.getLoadState() == UniversalLoadingView.State.LOADING) {
                    CommonUtil.showToast(getActivity(), R.string.loading);
                } else {
                    mPlayer.cutView(getFilePath(true));     //截图
                }
                break;
            case R.id.full_btn:
                // Only the requested orientation changes here; the layout itself is resized in
                // onConfigurationChanged.
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;
            case R.id.close_btn:
                // Closing does not set isRecordBack, so the later MEDIA_STOP_TIME only hides the
                // player and nothing restarts.
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                setCanTouch(true);      //设置触摸
                mPlayer.stopMedia();
                mPlayer.setVisible(false);
                break;
        }
    }

    private void setCanTouch(boolean canTouch) {
    }

    private static class MyHandler extends Handler {
        private final WeakReference<CloudFragment> weakReference;

        private MyHandler(CloudFragment cloudFragment) {
            this.weakReference = new WeakReference<>(cloudFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment has been collected are dropped.
            CloudFragment cloudFragment = this.weakReference.get();
            if (null != cloudFragment) {
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    case ERROR_MESSAGE: {
                        String errorMsg = bundle.getString("errorMsg");
                        CommonUtil.showToast(cloudFragment.getActivity(), errorMsg);
                    }
                    break;
                    case MEDIA_STOP_TIME:
                        Log.d(TAG, "close");
                        // A stop clears the save state and its overlay but does not call stopSave,
                        // since the stream it was saving has already ended.
                        if (cloudFragment.isCamera) {
                            cloudFragment.isCamera = false;
                            cloudFragment.mSdMonitor.removeView(cloudFragment.camaraNowLayout);
                            cloudFragment.mBtnRecord.setImageResource(R.drawable.live_btn_rec);
                        }
                        // A playback that was deferred by playByOption starts here, at whatever
                        // baseTime holds now.
                        if (cloudFragment.isRecordBack) {
                            cloudFragment.startRecord(cloudFragment.baseTime);
                            cloudFragment.isRecordBack = false;
                        } else {
                            cloudFragment.mPlayer.setVisible(false);
                        }

                        break;
                    case RECORD_START_TIME:
                        cloudFragment.time++;
                        Log.d(TAG, "time--->" + cloudFragment.time);
                        // The elapsed seconds are shown as mm:ss; for example time 75 gives timeM
                        // 1 and timeS 15, shown as "01:15", and 605 gives "10:05". Past 99 minutes
                        // the minutes show three digits.
                        int timeS = cloudFragment.time % 60;
                        int timeM = cloudFragment.time / 60;
                        String time = "" + timeM;
                        if (timeM < 10) {
                            time = "0" + timeM;
                        }
                        if (timeS < 10) {
                            time = time + ":0" + timeS;
                        } else {
                            time = time + ":" + timeS;
                        }
                        cloudFragment.camaraNowText.setText(time);

                        // The tick schedules itself again only while saving continues; the first
                        // tick that finds isCamera false still updates the text and then ends the
                        // chain.
                        if (cloudFragment.isCamera) {
                            Message msg1 = Message.obtain();
                            msg1.what = RECORD_START_TIME;
                            msg1.obj = true;
                            cloudFragment.mHandler.sendMessageDelayed(msg1, 1000);
                        }
                        break;
                    case MEDIA_START_TIME:
                        // Loading is cleared only if the player confirms that it is playing;
                        // otherwise the LOADING state stays.
                        if (cloudFragment.mPlayer.isPlay()) {
                            cloudFragment.mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                            //设置播放按钮可点击
                            cloudFragment.setCanTouch(true);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Also called from MyHandler when a deferred playback is due.
     */
    private void startRecord(String baseTime) {
        mPlayer.setVisible(true);
        //loading时按钮不可点击
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        mLoadingView.bringToFront();
        mLoadingView.setVisibility(View.GONE);

        //设置播放按钮不可点击
        setCanTouch(false);

        StVideoInfo videoInfo = new StVideoInfo();
        // The file name is the HTTP URI of the record that covers baseTime; playByOption has
        // already checked that one exists.
        videoInfo.filename = getFileNameByTime(baseTime);
        videoInfo.filename_length = videoInfo.filename.length();
        videoInfo.streamingType = 0;
        videoInfo.mode = 2;
        videoInfo.yuv2rgb_status = 0;
        mPlayer.startMedia(videoInfo);//开启媒体服务
        mPlayer.videoAudioSwitch(audioFlag);
    }

    /**
     * A linear scan with strict bounds: a time exactly equal to a record's start or end matches
     * nothing. When no record matches, or the time cannot be parsed as dateAll, the result is an
     * empty string.
     */
    private String getFileNameByTime(String time) {
        String url = "";
        try {
            Date date = dateAll.parse(time);
            for (Record record : mRecordInfos) {
                if (record.getPlayStartTime().getTime() < date.getTime() &&
                        record.getPlayEndTime().getTime() > date.getTime()) {
                    url = record.getHttpUri();
                    Log.d(TAG, "filename--->" + url);
                    return url;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return url;
    }

    private String getFilePath(boolean isPicture) {
        // The path has the form APP_FILE/<login account>/cut/<yyyyMMddHHmmssSSS> plus .jpg or
        // .mov; the millisecond stamp keeps names from repeating.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String path = "";
        String basePath = SharedPreferenceUtil.APP_FILE + File.separator
                + SharedPreferenceUtil.getInstance(getActivity())
                .getAccountForLogin() + File.separator + "cut" + File.separator + sdf.format(new Date());

        if (isPicture) {
            path = basePath + ".jpg";
        } else {
            path = basePath + ".mov";
        }
        return path;
    }

    private void initCamera(){
        // The overlay is inflated without a parent, so cameraNowLp alone places it: top right,
        // with 20dp margins.
        camaraNowLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_player_camera, null);
        camaraNowText = camaraNowLayout.findViewById(R.id.camera_layout_time);
        cameraNowLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cameraNowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cameraNowLp.rightMargin = ScreenUtil.dip2px(20);
        cameraNowLp.topMargin = ScreenUtil.dip2px(20);
    }

    private void cameAction() {
        // The first call starts saving to a .mov file and shows the timer overlay. The second call
        // stops saving. While loading, only a toast shows and the recording state stays off.
        if (isCamera == false) {
            //判断是否为loading状态，如果是loading状态，弹框提醒
            if (mLoadingView.getLoadState() == UniversalLoadingView.State.LOADING) {
                CommonUtil.showToast(getActivity(), R.string.camera_loading);
                return;
            } else {
                isCamera = true;
                mSdMonitor.addView(camaraNowLayout, cameraNowLp);
                camaraNowLayout.setVisibility(View.VISIBLE);
                mPlayer.saveVideo(getFilePath(false));
            }
            mBtnRecord.setImageResource(R.drawable.live_btn_rec_s);
            // The counter restarts at zero, but the ticks only begin once the player reports
            // MEDIA_RECORD_NORMAL.
            time = 0;
            camaraNowText.setText("00:00");
        } else {
            isCamera = false;
            mBtnRecord.setImageResource(R.drawable.live_btn_rec);
            camaraNowLayout.setVisibility(View.GONE);
            mSdMonitor.removeView(camaraNowLayout);
            // The overlay is hidden and detached before saving stops, so MEDIA_STOP_TIME later
            // finds isCamera false and skips its own cleanup.
            mPlayer.stopSave();
        }
    }

    private void landTabHide() {
        // Hides the title bar by sliding it up 200px and slides the timeline down 300px, over
        // 500ms; landTabShow returns both to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLandTitle, "translationY", -200f);
        animator.setDuration(500);
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mScaleLayout, "translationY", 300f);
        animator2.setDuration(500);
        animator2.start();
    }

    private void landTabShow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLandTitle, "translationY", 0f);
        animator.setDuration(500);
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mScaleLayout, "translationY", 0f);
        animator2.setDuration(500);
        animator2.start();
    }

    /**
     * 关闭界面，结束所有的连接或服务
     */
    public void finishViews() {
        // Any save is ended first, so the .mov file is closed before the stream stops.
        if (isCamera) {
            cameAction();
        }
        mPlayer.stopMedia();
    }

    /**
     * 恢复播放
     */
    public void restartPlay(){
        // Resumes at the position last held in baseTime.
        playByOption(baseTime);
    }

    private void playByOption(String time){
        // Switching records always ends a save in progress first.
        if (isCamera) {
            cameAction();
        }
        if(!Util.isEmpty(getFileNameByTime(time))){
            // If a playback is running or still loading, it is stopped and isRecordBack is set, so
            // the new one starts from MEDIA_STOP_TIME about a second later using baseTime. Every
            // caller passes baseTime itself, so the deferred start plays the same time.
            if (mPlayer.isPlay() || mLoadingView.getLoadState() == UniversalLoadingView.State.LOADING) {    //判断是否之前正在播放录像
                mPlayer.stopMedia();
                isRecordBack = true;
            } else {    //如果本来就是关闭状态，直接播放
                startRecord(time);
            }
        }
        else{
            CommonUtil.showToast(getActivity(), "当前时间无录像！");
        }
    }

    @Override
    public void refreshRecord(String time, ArrayList<RecordInfo> recordList, List<TVideoFile> videoFiles) {

    }

    @Override
    public void refreshRecord(List<Record> recordList, List<TVideoFile> videoFiles) {
        mRecordLine.setTimeData(videoFiles);
        // The new list replaces the old one before playback, so getFileNameByTime searches only
        // the records of the fetched day.
        this.mRecordInfos = recordList;

        playByOption(baseTime);
    }

    @Override
    public void showToast(String message) {
        CommonUtil.showToast(getActivity(), message);
    }

    @Override
    public void updateDateTxt(Calendar fetchTime) {
        // Keeps the timeline, the date label, the calendar popup and baseTime pointing at the same
        // moment; the playback that follows reads this baseTime.
        mRecordLine.setCalendar(fetchTime);
        mRecordDate.setText(dateMon.format(fetchTime.getTime()));
        mPopupWindow.setRecordDate(fetchTime.getTime());
        baseTime = dateAll.format(fetchTime.getTime());
        Log.d(TAG, "baseTime_update--->" + baseTime);
    }

}
