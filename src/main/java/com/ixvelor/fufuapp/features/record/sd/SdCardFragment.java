/*
 * Plays back a device's SD-card recordings for a chosen day and time. A BaseMediaPlayer draws into
 * mSdMonitor, a ScalePanel timeline picks the time, and a calendar popup picks the day. A date
 * pick asks the presenter for that day's record list. refreshRecord stores the list and stream URL
 * and calls playByOption. That either starts a stream at baseTime, or stops the current one and
 * sets isRecordBack so the stop callback restarts it. Player status callbacks become messages for
 * MyHandler, which clears the loading state, restarts playback, shows errors and ticks the
 * local-recording timer. Rotation switches the layout between portrait and a fullscreen landscape
 * view.
 */
package com.ixvelor.fufuapp.features.record.sd;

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
import com.ixvelor.bean.UserMpInfo;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseFragment;
import com.ixvelor.fufuapp.features.main.message.popupWindow.CalendarPopupWindow;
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

public class SdCardFragment extends BaseFragment<SdCardPresenter> implements SdCardView {
    private static final String TAG = "SdCardFragment";

    @BindView(R.id.sd_monitor_layout)
    RelativeLayout mSdMonitorLayout;
    @BindView(R.id.main)
    FrameLayout mLayout;
    @BindView(R.id.loading_view)
    UniversalLoadingView mLoadingView;
    @BindView(R.id.volume_btn)
    ImageView mVolumeBtn;
    @BindView(R.id.full_btn)
    ImageView mFullBtn;
    @BindView(R.id.sd_monitor)
    RelativeLayout mSdMonitor;
    @BindView(R.id.record_date)
    TextView mRecordDate;
    @BindView(R.id.scale_layout)
    RelativeLayout mScaleLayout;
    @BindView(R.id.no_record_txt)
    TextView mNoRecordTxt;
    @BindView(R.id.record_line)
    ScalePanel mRecordLine;
    @BindView(R.id.btn_backward)
    ImageView mBtnBackward;
    @BindView(R.id.btn_forward)
    ImageView mBtnForward;
    @BindView(R.id.btn_screenshot)
    ImageView mBtnScreenshot;
    @BindView(R.id.btn_record)
    ImageView mBtnRecord;
    @BindView(R.id.land_title)
    RelativeLayout mLandTitle;
    @BindView(R.id.btn_land_back)
    ImageView mBtnLandBack;
    @BindView(R.id.txt_land_title)
    TextView mTxtLandTitle;
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;


    /**
     * Message codes sent from the player listener to MyHandler; RECORD_START_TIME is also re-sent
     * by the handler itself each second while recording.
     */
    private static final int MEDIA_START_TIME = 3500;
    private static final int MEDIA_STOP_TIME = 3501;
    private static final int RECORD_START_TIME = 3502;
    private static final int ERROR_MESSAGE = 3503;

    /**
     * dateAll is the format of baseTime and of timeline picks, alarmFormat is the format of record
     * start and end times and of the stream URL's StartTime and EndTime, and dateMon is the
     * day-only form used for the date label and for same-day checks.
     */
    private SimpleDateFormat dateAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat alarmFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat dateMon = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Stream URL from the presenter's last record list; playback parameters are appended to it in
     * startRecord.
     */
    private String recordUrl = "";

    private Date alarmDate = null;
    private OnDateSelectedListener mListener;
    private CalendarPopupWindow mPopupWindow;
    private ArrayList<RecordInfo> mRecordInfos = new ArrayList<>();
    private BaseMediaPlayer mPlayer;
    /**
     * Current playback time in dateAll form; empty until the timeline or updateDateTxt sets it,
     * and other code splits it on the space to get the day and time of day.
     */
    private String baseTime = "";
    /**
     * Set when playback is asked for while a stream is busy; the MEDIA_STOP_TIME handler then
     * starts baseTime and clears it.
     */
    private boolean isRecordBack = false;
    private boolean audioFlag = true;
    /**
     * Whether the landscape title bar and timeline are on screen; toggled by taps on the video in
     * landscape.
     */
    private boolean landTabShowFlag = true;
    /**
     * True while local recording to a .mov file is running and the red indicator is attached to
     * mSdMonitor.
     */
    private boolean isCamera = false;
    private RelativeLayout camaraNowLayout;
    private TextView camaraNowText;
    private RelativeLayout.LayoutParams cameraNowLp ;
    /**
     * Seconds shown on the recording indicator, reset on each new recording.
     */
    private int time = 0;
    private UserMpInfo mUserMpInfo;

    /**
     * Turns player callbacks into UI work on the fragment, see MyHandler.
     */
    private final MyHandler mHandler = new MyHandler(this);

    @Override
    protected int layoutRes() {
        return R.layout.fragment_sd;
    }

    @Override
    protected SdCardPresenter createPresenter() {
        return new SdCardPresenter(this);
    }


    @Override
    protected void initView() {

        // The label starts at today, before any record list has arrived.
        mRecordDate.setText(dateMon.format(new Date()));

        // Keeps the time of day from baseTime and swaps in the picked day, so baseTime D1 14:30:00
        // and a pick of D2 request the list for D2 14:30:00 with CALENDAR_SEL.
        mListener = (widget, date, selected) -> {
            alarmDate = date.getDate();
            mRecordDate.setText(dateMon.format(alarmDate));
            String timeOfDay = baseTime.split(" ")[1];
            String time = dateMon.format(alarmDate) + " " + timeOfDay;
            mPresenter.getRecordList(time, mUserMpInfo, SdCardPresenter.CALENDAR_SEL);
            mPopupWindow.dismiss();
        };

        mPopupWindow = new CalendarPopupWindow(getActivity(), mListener, null);

        // The device must come in the arguments as "userMpInfo"; without it the hosting activity
        // is asked to finish.
        mUserMpInfo = (UserMpInfo) getArguments().getSerializable("userMpInfo");
        if (mUserMpInfo==null){
            getActivity().finish();
        }

        // No views are touched here; each status becomes a message so the views are updated in
        // MyHandler.handleMessage.
        BaseMediaPlayer.MediaStateListener listener = (status, isNow, rtspLoss, rtpLoss, showTime, message) -> {
            switch (status) {
                case BaseMediaPlayer.MEDIA_PLAY_NORMAL:
                    mHandler.sendEmptyMessage(MEDIA_START_TIME);
                    break;
                case BaseMediaPlayer.MEDIA_PLAY_STOP: // 播放停止
                    Log.d(TAG, "MEDIA_PLAY_STOP");
                    SharedPreferenceUtil.getInstance(getActivity()).getSharedPreferences();
                    mHandler.sendEmptyMessage(MEDIA_STOP_TIME);
                    break;
                case BaseMediaPlayer.MEDIA_RECORD_NORMAL:
                    Message msg = Message.obtain();
                    msg.what = RECORD_START_TIME;
                    // The handler ignores obj, and the first tick of the recording counter comes
                    // one second after the player reports recording.
                    msg.obj = isNow;
                    mHandler.sendMessageDelayed(msg, 1000);
                    break;
                case BaseMediaPlayer.MEDIA_ERROR_MSG:
                    Bundle data = new Bundle();
                    data.putString("errorMsg", message);
                    Message msgError = Message.obtain();
                    msgError.what = ERROR_MESSAGE;
                    msgError.setData(data);
                    mHandler.sendMessage(msgError);
                    break;
                default:
                    break;
            }
        };
        // The player stays hidden, with the current audio setting, until startRecord makes it
        // visible.
        mPlayer = new BaseMediaPlayer(mSdMonitor, getActivity());
        mPlayer.loadLibary();
        mPlayer.setMediaStateListener(listener);
        mPlayer.setVisible(false);
        mPlayer.videoAudioSwitch(audioFlag);

        initCameraView();
        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
        mRecordLine.setValueChangeListener(new ScalePanel.OnValueChangeListener() {

            @Override
            public void onValueChange(float value) {
            }

            // A timeline pick plays only when baseTime is empty or the pick falls on baseTime's
            // day. With baseTime on D1, dragging to 09:00 on D1 plays 09:00, while a drag that
            // lands on D2 is ignored, so the day changes only through the calendar.
            @Override
            public void onValueChangeEnd(Calendar calendar) {
                String time = dateAll.format(calendar.getTime());
                if (Util.isEmpty(baseTime) || baseTime.split(" ")[0].equals(dateMon.format(calendar.getTime()))) {
                    baseTime = time;
                    updateDateTxt(calendar);
                    playByOption(baseTime);
                }
                Log.d(TAG, "baseTime--->" + time);
            }

        });
        // The timeline starts at the current moment.
        Date now = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(now);
        dateAll.format(now);
        mRecordLine.setCalendar(date);

    }

    @Override
    public void showToast(String s) {

    }

    @OnClick({R.id.volume_btn, R.id.full_btn, R.id.sd_monitor, R.id.record_date, R.id.btn_backward, R.id
            .btn_forward, R.id.btn_screenshot, R.id.btn_record, R.id.btn_land_back, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.volume_btn:
                // Flips sound on or off on the player and swaps the button icon to match.
                audioFlag = !audioFlag;
                mPlayer.videoAudioSwitch(audioFlag);
                if (audioFlag) {
                    mVolumeBtn.setImageResource(R.drawable.btn_volume);
                } else {
                    mVolumeBtn.setImageResource(R.drawable.btn_mute);
                }
                break;
            case R.id.full_btn:
                // Only the requested orientation changes here; the views are resized in
                // onConfigurationChanged once the rotation happens.
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;

            case R.id.record_date:
                mPopupWindow.showAtLocation(mLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dip2px(20));
                break;

            case R.id.btn_backward:
                break;
            case R.id.btn_forward:
                break;
            case R.id.btn_screenshot:
                // A screenshot needs a running stream, so none is taken while the loading view
                // shows; otherwise a .jpg is written to a path from getFilePath.
                if (mLoadingView.getLoadState() == UniversalLoadingView.State.LOADING) {
                    CommonUtil.showToast(getActivity(), R.string.loading);
                } else {
                    mPlayer.cutView(getFilePath(true));
                }
                break;
            case R.id.btn_record:
                cameAction();
                break;
            case R.id.sd_monitor:
                // In portrait a tap on the video does nothing; in landscape it slides the title
                // and timeline away or back.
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
            // Gives up a stream that is still loading or playing: the spinner goes, the controls
            // unlock, the stream stops and the player hides.
            case R.id.close_btn:
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                setCanTouch(true);
                mPlayer.stopMedia(mUserMpInfo, "");
                mPlayer.setVisible(false);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the video area takes ScreenUtil.screenHeight as width and screenWidth as
        // height, the timeline is pulled up 122dp to lie over the video's bottom, and the window
        // goes fullscreen with the landscape title shown.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) mSdMonitorLayout.getLayoutParams();
            lparams.width = ScreenUtil.screenHeight;
            lparams.height = ScreenUtil.screenWidth;
            mSdMonitorLayout.setLayoutParams(lparams);

            LinearLayout.LayoutParams scaleParams = (LinearLayout.LayoutParams) mScaleLayout.getLayoutParams();
            scaleParams.width = ScreenUtil.screenHeight;
            scaleParams.topMargin = ScreenUtil.dip2px(-60 - 62);
            mScaleLayout.setLayoutParams(scaleParams);

            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mLandTitle.setVisibility(View.VISIBLE);

            // The bars are on screen after the relayout, so the next tap on the video hides them.
            landTabShowFlag = true;

            String name = mUserMpInfo.getMpName();
            mTxtLandTitle.setText(name);

        } else {
            // The bars may have been animated off in landscape, so they are brought back before
            // the portrait layout is applied.
            if (!landTabShowFlag) {
                landTabShow();
                landTabShowFlag = true;
            }

            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) mSdMonitorLayout.getLayoutParams();
            lparams.width = ScreenUtil.screenWidth;
            lparams.height = ScreenUtil.dip2px(256);
            mSdMonitorLayout.setLayoutParams(lparams);

            LinearLayout.LayoutParams scaleParams = (LinearLayout.LayoutParams) mScaleLayout.getLayoutParams();
            scaleParams.width = ScreenUtil.screenWidth;
            scaleParams.topMargin = ScreenUtil.dip2px(0);
            mScaleLayout.setLayoutParams(scaleParams);

            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mLandTitle.setVisibility(View.GONE);
        }
        // While recording, the indicator is detached and re-added with its top-right layout so it
        // stays on the resized video area.
        if (isCamera) {
            mSdMonitor.removeView(camaraNowLayout);
            mSdMonitor.addView(camaraNowLayout,cameraNowLp);
            camaraNowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始录像的方法
     *
     * @param time
     */
    private void startRecord(String time) {
        // Shows the player with a loading spinner and locks the date and time controls;
        // MEDIA_START_TIME unlocks them once the player reports playing.
        mPlayer.setVisible(true);
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        mLoadingView.bringToFront();
        setCanTouch(false);
        // If time cannot be parsed, playback falls back to the current time.
        Date date = new Date();
        try {
            date = dateAll.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The requested window is one hour from the start, so a start of 14:30:00 gives StartTime
        // …143000 and EndTime …153000 in alarmFormat.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR, 1);
        Date endDate = cal.getTime();

        StVideoInfo videoInfo = new StVideoInfo();
        // A "TransMode=null" after the first character is replaced by "TransMode=1", and anything
        // after it in the URL is dropped.
        int position = recordUrl.indexOf("TransMode=null");
        if (position > 0) {
            recordUrl = recordUrl.substring(0, position) + "TransMode=1";
        }
        videoInfo.filename = recordUrl + "&StartTime=" + alarmFormat.format(date) + "&EndTime=" + alarmFormat.format
                (endDate) + "&FileName=" + getFileNameByTime(time);
        videoInfo.filename_length = videoInfo.filename.length();
        videoInfo.streamingType = 1;
        videoInfo.mode = 2;
        videoInfo.yuv2rgb_status = 0;
        mPlayer.startMedia(videoInfo);
        mPlayer.videoAudioSwitch(audioFlag);
    }

    /**
     * 根据时间获取对应时间的文件名字
     *
     * @param time
     * @return
     */
    private String getFileNameByTime(String time) {
        // Returns null when no record covers the time, and "" when a record covers it but has an
        // empty name. Ranges are half-open, start <= time < end, so a record from 10:00:00 to
        // 11:00:00 covers 10:59:59 but not 11:00:00. The loop runs from the last record to the
        // first without stopping, so among overlapping matches the lowest index wins. A parse
        // error ends the search with whatever was found so far.
        String fName = null;
        try {
            Date date = dateAll.parse(time);
            for (int i = mRecordInfos.size(); i > 0; i--) {
                if (alarmFormat.parse(mRecordInfos.get(i - 1).getStartTime()).getTime() <= date.getTime()
                        && alarmFormat.parse(mRecordInfos.get(i - 1).getEndTime()).getTime() > date.getTime()) {
                    fName = mRecordInfos.get(i - 1).getFileName();
                    if (Util.isEmpty(fName)) fName = "";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fName;
    }

    /**
     * 获取路径
     */
    private String getFilePath(boolean isImage) {
        // Files go to APP_FILE/<login account>/cut/ named by the moment to the millisecond, with
        // .jpg for screenshots and .mov for recordings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String fileName = SharedPreferenceUtil.APP_FILE + File.separator + SharedPreferenceUtil
                .getInstance(getActivity()).getAccountForLogin() + File.separator + "cut" + File.separator +
                dateFormat.format(new Date());

        if (isImage) {
            return fileName + ".jpg";
        } else {
            return fileName + ".mov";
        }
    }

    /**
     * 初始化摄像头正在录像按钮布局
     */
    private void initCameraView() {
        // The recording indicator is inflated once and reused; cameAction attaches it to
        // mSdMonitor at the top right, 20dp in from each edge, and removes it again.
        camaraNowLayout = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_player_camera, null);
        camaraNowText = camaraNowLayout.findViewById(R.id.camera_layout_time);
        cameraNowLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);
        cameraNowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cameraNowLp.rightMargin = ScreenUtil.dip2px(20);
        cameraNowLp.topMargin = ScreenUtil.dip2px(20);
    }

    /**
     * 摄像 录像车方法
     */
    private void cameAction() {
        // Toggles local recording. While the stream is still loading, only a toast shows and the
        // recording state stays off.
        if (!isCamera) {
            if (mLoadingView.getLoadState() == UniversalLoadingView.State.LOADING) {
                CommonUtil.showToast(getActivity(), R.string.camera_loading);
                return;
            } else {
                // Starts saving the stream to a new .mov file and shows the indicator; the timer's
                // ticks begin when the player reports MEDIA_RECORD_NORMAL.
                isCamera = true;
                mSdMonitor.addView(camaraNowLayout, cameraNowLp);

                camaraNowLayout.setVisibility(View.VISIBLE);
                mPlayer.saveVideo(getFilePath(false));
            }
            mBtnRecord.setImageResource(R.drawable.live_btn_rec_s);
            // The counter restarts at 00:00 for each new recording.
            time = 0;
            camaraNowText.setText("00:00");
        } else {
            // Stopping hides and detaches the indicator and ends the file save; a tick already
            // queued still runs once but schedules no further tick.
            isCamera = false;
            mBtnRecord.setImageResource(R.drawable.live_btn_rec);
            camaraNowLayout.setVisibility(View.GONE);
            mSdMonitor.removeView(camaraNowLayout);
            mPlayer.stopSave();
        }
    }
    /**
     * Slides the landscape title up 200px and the timeline down 300px over half a second;
     * landTabShow moves both back to 0.
     */
    private void landTabHide() {
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(mLandTitle, "translationY", -200);
        titleAnimator.setDuration(500);
        titleAnimator.start();

        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(mScaleLayout, "translationY", 300);
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
    }

    private void landTabShow() {
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(mLandTitle, "translationY", 0);
        titleAnimator.setDuration(500);
        titleAnimator.start();

        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(mScaleLayout, "translationY", 0);
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
    }

    /**
     * A running local recording is stopped when the view goes away, so the save does not outlive
     * the screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView()");
        if (isCamera) {
            cameAction();
        }
    }

    /**
     * Ends any local recording, then stops the stream.
     */
    public void finishViews() {
        if (isCamera) {
            cameAction();
        }
        mPlayer.stopMedia(mUserMpInfo, "");
    }

    /**
     * Plays baseTime again with the stored record list, through the same path as a timeline pick.
     */
    public void restartPlay() {
        playByOption(baseTime);
    }

    /**
     * A local recording is stopped first, so the new stream never writes into the old file. With
     * no record at the time only a toast shows. If the player is busy, the stream is stopped and
     * isRecordBack set, and MEDIA_STOP_TIME starts baseTime afterwards; otherwise playback starts
     * at once.
     */
    private void playByOption(String time) {
        if (isCamera) {
            cameAction();
        }
        if (getFileNameByTime(time) != null) {
            if (mPlayer.isPlay() || mLoadingView.getLoadState() == UniversalLoadingView.State.LOADING) {
                Log.d(TAG, "正在播放");
                mPlayer.stopMedia(mUserMpInfo, "");
                isRecordBack = true;
            } else {
                startRecord(time);
            }
        } else {
            CommonUtil.showToast(getActivity(), "当前时间无录像！");
        }
    }

    /**
     * Called with the presenter's result: the timeline gets the recorded spans, the list and URL
     * are kept for getFileNameByTime and startRecord, and playback of baseTime is tried.
     */
    @Override
    public void refreshRecord(String url, ArrayList<RecordInfo> recordInfos, List<TVideoFile> videoFiles) {
        mRecordLine.setTimeData(videoFiles);
        mRecordInfos = recordInfos;
        recordUrl = url;
        playByOption(baseTime);
    }

    /**
     * 更新日期
     * @param calendar
     */
    @Override
    public void updateDateTxt(Calendar calendar) {
        // Moves the timeline, the date label and baseTime together to the given moment, which
        // keeps them in step for later same-day checks.
        mRecordLine.setCalendar(calendar);
        mRecordDate.setText(dateMon.format(calendar.getTime()));
        baseTime = dateAll.format(calendar.getTime());
    }

    /**
     * Locks or unlocks timeline dragging, the date label and the forward and back buttons;
     * startRecord locks them while a stream loads.
     */
    private void setCanTouch(boolean flag){
        mRecordLine.setCanTouch(flag);
        mRecordDate.setClickable(flag);
        mBtnForward.setClickable(flag);
        mBtnBackward.setClickable(flag);
    }

    /**
     * Holds the fragment only weakly, so pending delayed messages do not keep it alive; a message
     * handled after the fragment is gone does nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SdCardFragment> weakReference;

        private MyHandler(SdCardFragment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SdCardFragment fragment = weakReference.get();
            if (fragment != null) {
                Bundle data = msg.getData();
                switch (msg.what) {
                    case MEDIA_START_TIME:
                        // The spinner is cleared and the controls unlocked only if the player
                        // reports it is playing.
                        if (fragment.mPlayer.isPlay()) {
                            fragment.mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                            fragment.setCanTouch(true);
                        }
                        break;
                    case MEDIA_STOP_TIME:
                        Log.d(TAG, "close");
                        // A stopped stream ends the recording state here directly: the flag
                        // clears, the indicator is detached and the record icon resets.
                        if (fragment.isCamera) {
                            fragment.isCamera = false;
                            fragment.mSdMonitor.removeView(fragment.camaraNowLayout);
                            fragment.mBtnRecord.setImageResource(R.drawable.live_btn_rec);
                        }
                        // A stop asked for by playByOption goes straight on to play baseTime; any
                        // other stop hides the player.
                        if (fragment.isRecordBack) {
                            fragment.startRecord(fragment.baseTime);
                            fragment.isRecordBack = false;
                        } else {
                            fragment.mPlayer.setVisible(false);
                        }
                        break;
                    case ERROR_MESSAGE:
                        String errorMsg = data.getString("errorMsg");
                        CommonUtil.showToast(fragment.getActivity(), errorMsg);
                        break;
                    case RECORD_START_TIME:
                        // Formats seconds as mm:ss with zero padding, so 75 gives "01:15" and 600
                        // gives "10:00"; past 99 minutes the minutes simply grow, so 6000 gives
                        // "100:00".
                        fragment.time += 1;
                        String next_min = "", next_sec = "";
                        if (fragment.time % 60 < 10) {
                            next_sec = "0" + fragment.time % 60;
                        } else {
                            next_sec = fragment.time % 60 + "";
                        }
                        if (fragment.time / 60 < 10) {
                            next_min = "0" + fragment.time / 60;
                        } else {
                            next_min = fragment.time / 60 + "";
                        }
                        String next_text = next_min + ":" + next_sec;
                        fragment.camaraNowText.setText(next_text);
                        // The next tick is queued only while recording, so the one-second chain
                        // ends after recording stops.
                        if (fragment.isCamera) {
                            Message recordMsg = Message.obtain();
                            recordMsg.what = RECORD_START_TIME;
                            recordMsg.obj = true;
                            fragment.mHandler.sendMessageDelayed(recordMsg, 1000);
                        }
                        break;
                }
            }
        }
    }
}
