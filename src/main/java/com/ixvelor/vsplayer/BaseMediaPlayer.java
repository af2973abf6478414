/*
 * Joins the native player inherited from BasePlay to a PlayerView placed in a given layout, and
 * reports playback events to a single MediaStateListener. Native callbacks drive it. display
 * receives each decoded frame, lets drawFrame fill a reused bitmap, reports the play time and
 * pushes the frame to the view. notify_status turns status codes into listener messages.
 * notify_close releases audio, paints a black frame and reports the stop. The callbacks call
 * mListener without a null check, so setMediaStateListener must run before playback starts. The
 * frame bitmap is shared between display and cutView under the instance lock.
 */
package com.ixvelor.vsplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvelor.bean.StVideoInfo;
import com.ixvelor.bean.UserMpInfo;
import com.ixvelor.mediaview.PlayerView;
import com.ixvelor.util.CommonUtil;

import java.io.File;

public class BaseMediaPlayer extends BasePlay {

    private final String TAG = "BaseMediaPlayer_test";

    private PlayerView playerView;

    private Bitmap mBitmap;

    /**
     * When false, display drops each frame entirely, so neither the view nor the time report
     * changes.
     */
    private boolean displayFlag = true;  // 是否显示视频画面
    private RelativeLayout playerLayout; // 播放器外层布局
    private Activity activity;

    /**
     * These are the msgType values passed to MediaStateListener.updateState.
     */
    public static final int MEDIA_PLAY_NORMAL = 200;//播放成功
    public static final int MEDIA_PLAY_STOP = 201;  // 关闭视频
    public static final int MEDIA_RECORD_NORMAL = 202; // 保存录像状态
    public static final int MEDIA_PLAY_TIME = 203; // 播放时间
    public static final int MEDIA_ERROR_MSG = 204; // mp回调错误信息

    /**
     * startMedia sets this to true, and the next notify_status or notify_close clears it.
     */
    private boolean loadingFlag = false; // 是否正在连接

    /**
     * -1 never matches a real frame size, so the first display call always allocates the bitmap.
     */
    private int bitmapwidth = -1;
    private int bitmapheight = -1;
    /**
     * -1 means bitmapMax or bitmapMin has not run yet. display then fills in the layout's current
     * size.
     */
    private int playWidth = -1;
    private int playHeight = -1;

    /**
     * notify_close reports this value with MEDIA_PLAY_STOP, so the listener learns the last time
     * shown.
     */
    private int lastSeconds = 0;  // 最近一次回调的秒数
    private MediaStateListener mListener;


    public BaseMediaPlayer(RelativeLayout layout, Activity activity) {
        playerLayout = layout;
        this.activity = activity;
        // The view is added to the layout right away, filling it and centered in it.
        initView();
    }

    /**
     * 加载动态链接库
     */
    public boolean loadLibary() {
        return LoadLib();
    }

    /***
     * 更新回调函数状态
     */
    public void setDisplayFlag(boolean flag) {
        displayFlag = flag;
    }


    private void initView() {
        // 播放器
        playerView = new PlayerView(activity);
        playerView.setKeepScreenOn(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        playerLayout.addView(playerView, params);
    }

    /***
     * 设置播放器视图的宽高并置于最前
     * @param height 新高度
     * @param width  新宽度
     */
    public void big(int height, int width) {
        // getLayoutParams is non-null here because initView added the view with params. This
        // method differs from small only in bringToFront.
        ViewGroup.LayoutParams params = playerView.getLayoutParams();
        params.height = height;
        params.width = width;
        playerView.setLayoutParams(params);
        playerView.bringToFront();
    }

    /***
     * 设置播放器视图的宽高
     * @param height 新高度
     * @param width  新宽度
     */
    public void small(int height, int width) {
        ViewGroup.LayoutParams params = playerView.getLayoutParams();
        params.height = height;
        params.width = width;
        playerView.setLayoutParams(params);
    }

    /***
     * 绘图类设置显示在最顶层
     * true-最顶层
     */
    public void setZOrderMedia(boolean top) {
        // Android applies setZOrderMediaOverlay only if it is called before the view's window is
        // attached.
        playerView.setZOrderMediaOverlay(top);

    }


    /***
     * 设置播放器视图是否显示
     * true-显示
     * false-不显示
     */
    public void setVisible(boolean v) {
        if (v) {
            playerView.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the view out of layout, not just out of sight.
            playerView.setVisibility(View.GONE);
        }

    }


    /***
     * 获取播放器视图的显示状态
     */
    public boolean getVisible() {
        if (playerView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    /***
     *开关音频
     */
    public int videoAudioSwitch(boolean open) {
        return audioSwitch(open);
    }

    /***
     * 开启视频
     */
    public int startMedia(StVideoInfo vidInfo) {
        // Set before the native start and kept until a status or close callback arrives, so
        // isLoadingFlag reports a pending connection.
        loadingFlag = true;
        return VideoStart(vidInfo);
    }

    /***
     * 视频是否正在播放
     * @return true-正在播放
     * false-停止播放
     */
    public boolean isPlay() {

        int status = GetVideoStatus();
        // Only native status 1 reads as playing. Every other value, including errors, reads as
        // stopped.
        if (status == 1) {
            return true;
        }
        return false;
    }


    /***
     * 是否正在连接
     */
    public boolean isLoadingFlag() {
        return loadingFlag;
    }


    public int stopMedia(UserMpInfo umpi, String path) {
        Log.d(TAG, "停止");
        // An empty path skips the snapshot, but the path must not be null. The frame is saved
        // before VideoStop, while mBitmap still holds the last picture.
        if (mBitmap != null && !"".equals(path)) {
            saveLastBitmap(mBitmap, umpi, path);
        }
        return VideoStop();
    }

    public int stopMedia() {
        return VideoStop();
    }


    /***
     * 视频截图
     */
    public void cutView(final String fileName) {
        // With no frame received yet there is nothing to capture, and no toast is shown.
        if (mBitmap == null) {
            return;
        }
        // The frame is copied under the lock that display holds while it draws, so the save thread
        // writes one whole frame; the toast shows before the file is written.
        synchronized (this) {
            // The copy is immutable and belongs to the save thread, so later frames drawn into
            // mBitmap cannot change the shot.
            final Bitmap shot = mBitmap.copy(mBitmap.getConfig(), false);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // fileName must contain a separator. For example, "dir/sub/a.jpg" splits into
                    // "dir/sub" and "a.jpg".
                    String mPath = fileName.substring(0, fileName.lastIndexOf(File.separator));
                    String mFileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
                    CommonUtil.mkdir(mPath);
                    CommonUtil.saveBitmap(shot, mPath, mFileName);

                }
            }).start();

            CommonUtil.showToast(activity, "截图成功！");

        }
    }

    /***
     *视频保存
     */
    public void saveVideo(String fileName) {
        // A fileName without a separator throws here, on the caller's thread.
        String dir = fileName.substring(0, fileName.lastIndexOf(File.separator));
        // 创建目录
        CommonUtil.mkdir(dir);
        // The returned status is only logged. A confirmed start arrives later as
        // PLAYER_ERR_SAVE_NOERROR, which reports MEDIA_RECORD_NORMAL with true.
        int status = VideoSaveStart(fileName);

        Log.d(TAG, "status--->" + status);

    }


    public void stopSave() {
        VideoSaveStop();
        // MEDIA_RECORD_NORMAL with false is reported at once, because notify_status ignores
        // PLAYER_ERR_STOPSAVE_NOERROR.
        refreshCameraNowTimeChange(false);
    }


    /**
     * 放大原始位图
     */
    public void bitmapMax(float cur) {

        // For example, a layout 1080 wide with cur 1.5 gives a playWidth of 1620.
        playWidth = (int) (playerLayout.getWidth() * cur);
        playHeight = (int) (playerLayout.getHeight() * cur);

        // 播放器视图放大为外层布局的2倍
        if (playerView.getWidth() != playerLayout.getWidth() * 2 || playerView.getHeight() != playerLayout.getHeight() * 2) {
            // 放大的尺寸
            ViewGroup.LayoutParams params = playerView.getLayoutParams();
            // The view is resized only when its current size differs from twice the layout, so
            // repeated zoom steps do not re-request layout. The factor stays at 2 whatever cur is,
            // so a 1080x600 layout gives 2160x1200.
            params.width = playerLayout.getWidth() * 2;
            params.height = playerLayout.getHeight() * 2;
            playerView.setLayoutParams(params);
        }

    }


    /***
     * 缩小位图
     */
    public void bitmapMin(float cur) {

        playWidth = (int) (playerLayout.getWidth() * cur);
        playHeight = (int) (playerLayout.getHeight() * cur);

        // Only at exactly 1 is the surface buffer pinned to the layout size. Other factors update
        // only playWidth and playHeight.
        if (cur == 1f) {
            playerView.getHolder().setFixedSize(playerLayout.getWidth(), playerLayout.getHeight());
        }

    }


    public void display(int width, int height, float rtspLoss, float rtpLoss, int seconds) {
        // A frame is skipped when rtspLoss exceeds rtpLoss. For example, 0.2 against 0.1 is
        // dropped, and nothing is reported for that frame.
        if (rtspLoss > rtpLoss || !displayFlag) {
            return;
        }
        // The bitmap is reallocated only when the decoded size changes, so drawFrame writes into a
        // reused buffer for steady streams. Both run under the lock that cutView copies under.
        synchronized (this) {
            if (bitmapwidth != width || bitmapheight != height) {
                // ARGB_8888 takes 4 bytes per pixel, so a 1280x720 frame needs 3,686,400 bytes.
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmapwidth = width;
                bitmapheight = height;
            }
            if (playWidth < 0) {
                playWidth = playerLayout.getWidth();
            }
            if (playHeight < 0) {
                playHeight = playerLayout.getHeight();
            }

            drawFrame(mBitmap); // 获取位图信息
        }
        // The listener call and the view update run after the lock is released. setBitmap then
        // draws under the view's own lock.
        lastSeconds = seconds;
        mListener.updateState(MEDIA_PLAY_TIME, false, rtspLoss, rtpLoss, seconds, null);
        // The view stretches the frame to the layout size, not to playWidth and playHeight.
        playerView.setBitmap(mBitmap, playerLayout.getWidth(), playerLayout.getHeight());
    }

    /***
     * mp播放通知
     * @param status
     * @param first
     * @param second
     */
    protected void notify_status(int status, int first, int second) {
        super.notify_status(status, first, second);

        Log.d(TAG, "notify_status" + "开始" + status);
        // Any status, success or error, ends the loading state.
        loadingFlag = false;
        // playerBack runs before the switch, so an error text reaches the listener first. For
        // PLAYER_ERR_NONE it sends nothing.
        playerBack(status);

        switch (status) {
            case PLAYER_ERR_NONE: //成功返回
                mListener.updateState(MEDIA_PLAY_NORMAL, false, 0, 0, 0, null);
                break;

            case PLAYER_ERR_STOPSAVE_NOERROR: //停止保存录像成功返回

                break;

            case PLAYER_ERR_SAVE_NOERROR: //保存录像成功返回
                refreshCameraNowTimeChange(true);
                break;
            default:

                break;
        }
    }

    /***
     * mp 关闭通知
     */
    @Override
    protected void notify_close() {
        super.notify_close();
        if (audioTrack != null) {
            Log.d("test", "关闭时audiotrack不为空！！");
            // The inherited audio track is released whenever it is present at close.
            audioTrack.release();
        }
        Log.d(TAG, "notify_close" + "开始");
        loadingFlag = false;

        mNativePlayer = 0;

        // 黑屏
        if (playerLayout.getWidth() > 0 && playerLayout.getHeight() > 0) {
            Bitmap blackBitmap = Bitmap.createBitmap(playerLayout.getWidth(), playerLayout.getHeight(), Bitmap.Config.ARGB_8888);
            blackBitmap.eraseColor(Color.parseColor("#000000"));

            playerView.setBitmap(blackBitmap, playerLayout.getWidth(), playerLayout.getHeight());
        }

        // lastSeconds carries the final play time into the stop report.
        mListener.updateState(MEDIA_PLAY_STOP, false, 0, 0, lastSeconds, null);
    }


    /**
     * 停止播放最后一帧图片保存
     *
     * @param bitmap   最后一帧
     * @param umi      摄像机信息
     * @param filePath 文件路径
     */
    private void saveLastBitmap(Bitmap bitmap, UserMpInfo umi, String filePath) {
        CommonUtil.mkdir(filePath);
        if (umi != null) {
            // The snapshot is named by umi.getMpId() with no extension and replaces any earlier
            // one. With umi null, only the directory is created.
            CommonUtil.saveBitmap(bitmap, filePath, umi.getMpId());
        }
    }

    /**
     * 实时录像录像时间变化
     */
    private void refreshCameraNowTimeChange(boolean startTime) {

        // startTime is true when a recording is confirmed started and false when stopSave ends it.
        mListener.updateState(MEDIA_RECORD_NORMAL, startTime, 0, 0, 0, null);
    }


    /**
     * mp返回播放器状态
     *
     * @param status 播放器返回的状态
     */
    private String playerBack(int status) {
        // Maps a status code to a message. Codes whose flag is true are sent as MEDIA_ERROR_MSG
        // with the text. The saving and no-error codes only set the text. Unlisted codes,
        // including PLAYER_ERR_NONE, return an empty string and send nothing.
        String back = "";
        boolean flag = false; // toast
        switch (status) {
            case PLAYER_ERR_INIT:
                back = "播放器初始化失败，请稍后重试";
                flag = true;
                break;

            case PLAYER_ERR_FILE_OPEN:
                back = "视频打开失败,请稍后重试";
                flag = true;
                break;

            case PLAYER_ALREADY_EXIST:
                back = "播放器处于开启状态，请稍后重试";
                flag = true;
                break;
            case PLAYER_ERR_BUF_EMPTY:
                back = "播放器缓存为空";
                flag = true;
                break;
            case PLAYER_ERR_CODECS:
                back = "找不到解码器";
                flag = true;
                break;
            case PLAYER_ERR_NOT_MATCH:
                back = "播放器不匹配";
                flag = true;
                break;
            case PLAYER_ERR_SET_SCREEN:
                back = "设置播放器画布失败";
                flag = true;
                break;
            case PLAYER_ERR_PIC_DISPLAY:
                back = "图像播放失败";
                flag = true;
                break;
            case PLAYER_ERR_PLAY:
                back = "视频播放失败";
                flag = true;
                break;
            case PLAYER_ERR_PAUSE:
                back = "视频暂停失败";
                flag = true;
                break;
            case PLAYER_ERR_SAVE:
                back = "视频存储失败";
                flag = true;
                break;
            case PLAYER_ERR_SAVING:
                // Already recording is not treated as an error, so no message goes to the
                // listener.
                back = "视频处于录像中状态";
                flag = false;
                break;
            case PLAYER_ERR_STOPSAVE_NOERROR:
                back = "停止保存录像无错误";
                flag = false;
                break;
            case PLAYER_ERR_SAVE_NOERROR:
                back = "保存录像无错误";
                flag = false;
                break;
            case PLAYER_ERR_FULLSCREEN:
                back = "视频全屏失败";
                flag = true;
                break;
            case PLAYER_ERR_GETBITMAP:
                back = "获取BITMAP失败";
                flag = true;
                break;
            case PLAYER_ERR_AUDIOCREATE:
                back = "audio创建出错";
                flag = true;
                break;
            case PLAYER_ERR_UNKOWN:
                back = "未知的播放器错误";
                flag = true;
                break;
        }
        if (flag) {

            mListener.updateState(MEDIA_ERROR_MSG, false, 0, 0, 0, back);
        }
        return back;
    }

    public void setMediaStateListener(MediaStateListener mMediaStateListener) {
        // Only one listener is kept, and a new call replaces the previous one.
        mListener = mMediaStateListener;
        Log.d(TAG, "设置监听");
    }

    public interface MediaStateListener {

        /**
         * isNow is meaningful only for MEDIA_RECORD_NORMAL, and toast only for MEDIA_ERROR_MSG.
         * The loss values come with MEDIA_PLAY_TIME. showTime comes with MEDIA_PLAY_TIME and
         * MEDIA_PLAY_STOP. Other messages pass zeros.
         */
        void updateState(int msgType, boolean isNow, float rtspLoss, float rtpLoss, int showTime, String toast);
    }

}
