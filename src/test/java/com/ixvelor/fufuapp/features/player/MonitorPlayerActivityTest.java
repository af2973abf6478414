/*
 * Robolectric tests drive MonitorPlayerActivity, a multi-window live view, through real clicks and
 * touch events, then check its players, popup, toasts, saved files and started intents. Helpers
 * read the private mPlayers array by reflection. They lay out the latest popup window by hand to
 * reach its list rows, and pick rows by their visible names. Streams start asynchronously, so the
 * tests wait on conditions rather than asserting at once. Screenshots and recordings are checked
 * as files under the app's test/cut folder; a JPEG counts as written only once it ends with the FF
 * D9 end-of-image marker.
 */
package com.ixvelor.fufuapp.features.player;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.features.record.RecordActivity;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.server.PlatformServer;
import com.ixvelor.vsplayer.BaseMediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MonitorPlayerActivityTest extends AppCase {

    /** Opens the live view as the device list and the map do. */
    private MonitorPlayerActivity start(String deviceNum, String deviceName) throws Exception {
        // Login state must exist before the activity is built, because setup() runs onCreate
        // through onResume in one go.
        loggedIn();
        Device device = new Device(deviceNum, deviceName);
        // The device goes in as a Serializable extra under "monitor_info", the same key the
        // activity later forwards to RecordActivity and MainActivity.
        Intent intent = new Intent(app, MonitorPlayerActivity.class).putExtra("monitor_info", device);
        return Robolectric.buildActivity(MonitorPlayerActivity.class, intent).setup().get();
    }

    private static BaseMediaPlayer player(MonitorPlayerActivity activity, int window) {
        // Index 0 is the window of monitor_1 and loading_view_1, index 1 the second window, and so
        // on: media_add_2 fills index 1 and media_add_3 fills index 2.
        return ReflectionHelpers.<BaseMediaPlayer[]>getField(activity, "mPlayers")[window];
    }

    /** Clicks a view, then lets ButterKnife's click debounce pass. */
    private static void click(MonitorPlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action) {
        // Only the action matters here: the PTZ arrows send one command on ACTION_DOWN and another
        // on ACTION_UP, as the first test checks; (1, 1) is just a point inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** The rows of the tree popup (Robolectric adds no popup to a window: it is laid out here). */
    private static List<View> rows() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Measuring and laying out the content at a fixed 1080 x 1920 makes the RecyclerView
        // create its row views; without this pass getChildCount would be 0.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView list = content.findViewById(R.id.portrait_player_list);
        List<View> rows = new ArrayList<>();
        // Only attached children are collected, so rows laid out past the 1920 px height would be
        // missed; the lists here hold at most four rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            names.add(((TextView) row.findViewById(R.id.monitor_name)).getText().toString());
        }
        return names;
    }

    /** Waits until the popup lists exactly these rows. */
    private static void listed(String... names) {
        // List.equals is order-sensitive, so this checks the names and their order, including the
        // back-up row that heads every level below the top.
        waitFor(() -> names().equals(List.of(names)));
    }

    /** Clicks the row with this name once it is listed. */
    private static void pick(String name) {
        waitFor(() -> names().contains(name));
        // rows() and names() each redo the layout, but both walk the same child order, so the
        // index from names points at the matching row; with duplicate names the first one is
        // clicked.
        rows().get(names().indexOf(name)).performClick();
        idle();
    }

    /** The path tab with this text above the tree popup's list. */
    private static TextView tab(String text) {
        ViewGroup tabs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tab_portrait);
        List<View> found = new ArrayList<>();
        // TextView matches when its text contains the searched text, ignoring case; get(0) takes
        // the first match and throws if there is none.
        tabs.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(MonitorPlayerActivity activity) {
        // common_left_second shows the focused window's device name, or "暂无播放信息" once that window
        // is empty, as the tests assert.
        return ((TextView) activity.findViewById(R.id.common_left_second)).getText().toString();
    }

    /** Picks a device for the focused empty window: the tree popup, one district, then the device. */
    private void addFromTree(MonitorPlayerActivity activity, int addButton, String district, String device) {
        click(activity, addButton);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        // The top level lists cities, so "district" is a top-level row here; picking the device
        // then starts playback in the focused window.
        pick(district);
        pick(device);
    }

    private static File[] cut(String suffix) {
        // listFiles returns null while the folder does not exist yet, so the fallback lets counts
        // read 0 before the first capture.
        File[] files = new File(SharedPreferenceUtil.APP_FILE, "test/cut").listFiles((dir, name) -> name.endsWith(suffix));
        return files == null ? new File[0] : files;
    }

    /** The picture once the file is written to its end marker, else null. */
    private static Bitmap jpeg(File file) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            int n = data.length;
            // A file still being written usually lacks the trailing FF D9, so the caller keeps
            // waiting instead of decoding a cut-off picture; the n > 2 guard covers empty and tiny
            // files, and decodeByteArray returning null also reads as not ready.
            return n > 2 && data[n - 2] == (byte) 0xFF && data[n - 1] == (byte) 0xD9
                    ? BitmapFactory.decodeByteArray(data, 0, n) : null;
        } catch (IOException e) {
            // A read failure counts as not ready, not as a test error.
            return null;
        }
    }

    @Test
    public void liveViewPlaysAddsWindowMovesPtzCapturesAndCloses() throws Exception {
        MonitorPlayerActivity activity = start("45010001", "青秀区民族大道路口");
        // isPlay turns true asynchronously; idling afterwards lets the activity hide the loading
        // overlay.
        waitFor(() -> player(activity, 0).isPlay());
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view_1).getVisibility());
        assertEquals("青秀区民族大道路口", title(activity));

        // one window at first; four, then the empty second one takes a device from the tree
        assertEquals(View.GONE, activity.findViewById(R.id.monitor_2).getVisibility());
        click(activity, R.id.win_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.monitor_2).getVisibility());
        // Adding a device to window 2 makes it the focused window: the screenshot and PTZ steps
        // below act on 45020001, not 45010001.
        addFromTree(activity, R.id.media_add_2, "柳州市", "柳州市五星街");
        waitFor(() -> player(activity, 1).isPlay());
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view_2).getVisibility());

        // a screenshot holds the stream's frame
        click(activity, R.id.screenshot_btn);
        assertEquals("截图成功！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> cut(".jpg").length == 1 && jpeg(cut(".jpg")[0]) != null);
        // The pixel at (160, 120) is read from the saved shot of the focused window.
        int frame = jpeg(cut(".jpg")[0]).getPixel(160, 120);
        int expected = "rtsp://127.0.0.1:554/live/45020001".hashCode();
        // Shifts 0, 8 and 16 compare the blue, green and red bytes of the ARGB value with the low
        // three bytes of the URL's hashCode, each within 3 for JPEG loss; the alpha byte is not
        // compared.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xFF, frame >> shift & 0xFF, 3);
        }

        // recording shows a running time and leaves a .mov
        click(activity, R.id.rec_btn);
        // cameraNowText is private, hence the reflection.
        TextView timer = ReflectionHelpers.getField(activity, "cameraNowText");
        assertTrue(timer.isShown());
        // Advancing the clock 2.5 s shows "00:02", so the timer counts whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", timer.getText().toString());
        click(activity, R.id.rec_btn);
        assertFalse(timer.isShown());
        assertEquals(1, cut(".mov").length);
        assertTrue(cut(".mov")[0].length() > 0);

        // PTZ: pressing an arrow moves, releasing stops
        click(activity, R.id.ptz_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cloud_layout).getVisibility());
        touch(activity.findViewById(R.id.cloud_up), MotionEvent.ACTION_DOWN);
        waitFor(() -> PlatformServer.ptzCommands().size() == 1);
        touch(activity.findViewById(R.id.cloud_up), MotionEvent.ACTION_UP);
        waitFor(() -> PlatformServer.ptzCommands().size() == 2);
        // Both commands carry the focused window's device number; the press sends code 3 and the
        // release code 0, each with the same value 100.
        assertEquals(List.of(new PlatformServer.Ptz("45020001", 3, 100), new PlatformServer.Ptz("45020001", 0, 100)),
                PlatformServer.ptzCommands());
        click(activity, R.id.cloud_back);

        // closing stops the focused window only
        click(activity, R.id.close_btn);
        // Only window index 1, the focused one, stops; the first window keeps playing and the
        // title falls back to the empty text.
        assertFalse(player(activity, 1).isPlay());
        assertTrue(player(activity, 0).isPlay());
        assertEquals("暂无播放信息", title(activity));

        // playback and alarms of the first window
        click(activity, R.id.monitor_1);
        click(activity, R.id.playback_btn);
        // getNextStartedActivity consumes the intent, so the later call sees only the alarm
        // intent.
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("45010001", ((Device) record.getSerializableExtra("monitor_info")).getDeviceNum());
        click(activity, R.id.alarm_btn);
        Intent alarms = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), alarms.getComponent().getClassName());
        assertTrue(alarms.getBooleanExtra("isPlayer", false));
        assertEquals("45010001", ((Device) alarms.getSerializableExtra("monitor_info")).getDeviceNum());
    }

    @Test
    public void windowThatNeverStartsFailsAfterThirtySeconds() throws Exception {
        MonitorPlayerActivity activity = start("45010002", "青秀区会展中心");
        // Device 45010002 never starts; the offline toast comes first while the window keeps
        // loading.
        waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        View loading = activity.findViewById(R.id.loading_view_1);
        click(activity, R.id.screenshot_btn);
        assertEquals("视频加载中，请稍后再截图", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.rec_btn);
        assertEquals("视频加载中，请稍后再录像", ShadowToast.getTextOfLatestToast());
        // A second record click gets the same refusal, showing the first click did not start a
        // recording.
        click(activity, R.id.rec_btn);
        assertEquals("视频加载中，请稍后再录像", ShadowToast.getTextOfLatestToast());

        // After 28 s of looper time the window is still loading; 4 s more, 32 s in all, pass the
        // limit, so the timeout lies between 28 and 32 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("加载失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("暂无播放信息", title(activity));
        // Neither refused action left a picture or a recording behind.
        assertEquals(0, cut(".jpg").length + cut(".mov").length);

        // the window is empty now
        click(activity, R.id.ptz_btn);
        // After the failure the window counts as empty, so PTZ is refused and its panel stays
        // hidden.
        assertEquals("当前窗口没有播放的点位", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.cloud_layout).getVisibility());
    }

    @Test
    public void leavingThePageStopsEveryWindowAndRecordingWithoutFocus() throws Exception {
        loggedIn();
        Intent intent = new Intent(app, MonitorPlayerActivity.class).putExtra("monitor_info", new Device("45010001", "青秀区民族大道路口"));
        // The controller is kept so the test can drive pause, stop, restart and resume itself.
        ActivityController<MonitorPlayerActivity> controller = Robolectric.buildActivity(MonitorPlayerActivity.class, intent).setup();
        MonitorPlayerActivity activity = controller.get();
        waitFor(() -> player(activity, 0).isPlay());
        click(activity, R.id.win_btn);
        addFromTree(activity, R.id.media_add_2, "柳州市", "柳州市五星街");
        waitFor(() -> player(activity, 1).isPlay());
        idle();
        // Recording starts on window 2, focused since its device was added.
        click(activity, R.id.rec_btn);
        TextView timer = ReflectionHelpers.getField(activity, "cameraNowText");
        assertTrue(timer.isShown());
        // Focus moves to window 1 while window 2 records, so the recording that must end on stop
        // belongs to an unfocused window.
        click(activity, R.id.monitor_1);

        // home key: both streams stop and the second window's recording ends; back, both play again
        controller.pause().stop();
        idle();
        assertFalse(player(activity, 0).isPlay());
        assertFalse(player(activity, 1).isPlay());
        controller.restart().resume();
        waitFor(() -> player(activity, 0).isPlay() && player(activity, 1).isPlay());
        // After returning, both streams play again but the recording stays ended.
        assertFalse(timer.isShown());
        click(activity, R.id.monitor_2);
        click(activity, R.id.rec_btn);
        // Recording can start again once window 2 is focused.
        assertTrue(timer.isShown());
    }

    @Test
    public void treePopupGoesDownAndBackUpLevels() throws Exception {
        MonitorPlayerActivity activity = start("45010001", "青秀区民族大道路口");
        waitFor(() -> player(activity, 0).isPlay());
        click(activity, R.id.win_btn);
        // media_add_3 fills the third window, index 2.
        click(activity, R.id.media_add_3);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        listed("南宁市", "柳州市", "桂林市");
        pick("南宁市");
        pick("青秀区");
        // Below the top level the back-up row comes first, then the devices.
        listed("返回上级", "青秀区民族大道路口", "青秀区会展中心");
        pick("返回上级");
        // The city level holds districts and a device listed straight under the city.
        listed("返回上级", "青秀区", "兴宁区", "南宁东站广场");
        pick("返回上级");
        listed("南宁市", "柳州市", "桂林市");
        pick("南宁市");
        pick("青秀区");
        listed("返回上级", "青秀区民族大道路口", "青秀区会展中心");
        // Clicking a path tab jumps to that level, the same result as one back-up row here.
        tab("南宁市").performClick();
        listed("返回上级", "青秀区", "兴宁区", "南宁东站广场");
        pick("返回上级");
        listed("南宁市", "柳州市", "桂林市");
        pick("桂林市");
        pick("桂林市象鼻山");
        waitFor(() -> player(activity, 2).isPlay());
        // Picking a device starts window index 2 and closes the popup.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
