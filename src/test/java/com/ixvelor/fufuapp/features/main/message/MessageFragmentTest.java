/*
 * Exercises the alarm list in MessageFragment, reached either as MainActivity's second tab or,
 * with isPlayer set, as a page for one device. open() builds the activity from an intent and
 * stores the fragment's view in mView, which every other helper reads. Rows are read through
 * row(), which scrolls to a position and runs the main looper so its view holder is bound;
 * popup(), pickCamera() and pickDay() drive the camera and day selectors. Read flags are checked
 * on PlatformServer, and tests that hold requests in a TestScheduler rely on resetRx to restore
 * RxJava after each test.
 */
package com.ixvelor.fufuapp.features.main.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.server.PlatformServer;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Predicate;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends AppCase {
    private MainActivity mActivity;
    private View mView;

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Opens MainActivity as its caller does and shows the message tab (or the player's alarm page). */
    private void open(Intent intent) {
        mActivity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // In the player mode the tab is left as it is.
        if (!intent.getBooleanExtra("isPlayer", false)) {
            ((BottomNavigationBar) mActivity.findViewById(R.id.bottom_bar)).selectTab(1);
        }
        // Taken by type rather than by index; get() throws if no MessageFragment exists.
        mView = mActivity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
    }

    private RecyclerView list() {
        return mView.findViewById(R.id.recycler_view);
    }

    private void waitForRows(int count) {
        // The adapter count alone is not enough: at least one row must also be laid out before
        // row() can bind positions.
        waitFor(() -> list().getAdapter().getItemCount() == count && list().getChildCount() > 0);
    }

    private String row(int position, int id) {
        list().scrollToPosition(position);
        // Runs the pending layout so the scrolled-to position has a view holder; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) mView.findViewById(id)).getText().toString();
    }

    private void scrollToEnd() {
        // A distance far beyond the list's height, so the last row comes into view and the
        // fragment's end-of-list loading runs.
        list().scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under view for which the test holds. */
    private static View find(View view, Predicate<View> test) {
        // Depth-first: a parent that matches and is shown wins over its children, while a hidden
        // match is skipped and its children are still searched.
        if (test.test(view) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private PopupWindow popup(int selector) {
        mView.findViewById(selector).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow as the latest popup shown anywhere.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private void pickCamera(String name) {
        PopupWindow popup = popup(R.id.camera_sel);
        ((View) find(popup.getContentView(), v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()))
                .getParent()).performClick();
        // The click went to the parent row of the matched text, and choosing closes the popup.
        assertFalse(popup.isShowing());
    }

    private void pickDay(int offset) {
        Calendar day = Calendar.getInstance();
        // offset counts days from today, so -1 is yesterday and 0 is today.
        day.add(Calendar.DATE, offset);
        CalendarDay wanted = CalendarDay.from(day);
        PopupWindow popup = popup(R.id.date_sel);
        // Day cells are matched by class name, enabled state and the date read through getDate by
        // reflection, so a disabled cell with the same date is never clicked.
        find(popup.getContentView(), v -> v.getClass().getSimpleName().equals("DayView") && v.isEnabled()
                && wanted.equals(ReflectionHelpers.callInstanceMethod(v, "getDate"))).performClick();
        assertFalse(popup.isShowing());
        // The chosen day is shown as month-day.
        assertEquals(new SimpleDateFormat("MM-dd").format(day.getTime()), text(R.id.txt_date));
    }

    @Test
    public void todaysAlarmsShowAndTappingOneMarksItReadWithDetails() throws Exception {
        loggedIn();
        open(new Intent(app, MainActivity.class));
        // The first page holds 20 rows.
        waitForRows(20);
        assertEquals("所有摄像机", text(R.id.txt_monitor_name));
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), text(R.id.txt_date));
        // newest first: alarm 38
        assertEquals("22:43:17", row(0, R.id.text_time));
        assertEquals("三级警情", row(0, R.id.text_priority));
        assertEquals("兴宁区朝阳广场", row(0, R.id.text_monitor));
        assertEquals("视频报警", row(0, R.id.text_method));
        assertEquals("绊线检测报警", row(0, R.id.text_type));
        View badge = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_no_read);
        assertEquals(View.VISIBLE, badge.getVisibility());

        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap marks alarm 38 as read on the server; waiting for that makes the request finish
        // before the dialog is checked.
        waitFor(() -> PlatformServer.alarmRead(38) == 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("告警详情", shadowOf(dialog).getTitle().toString());
        assertEquals("绊线检测报警：有目标越过警戒线", shadowOf(dialog).getMessage().toString());
        // After idling, the row is rebound without the unread badge, while the next alarm stays
        // unread on the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_no_read).getVisibility());
        assertEquals(0, PlatformServer.alarmRead(37));
    }

    @Test
    public void scrollingToTheEndLoadsPagesWhileTheServerHasMore() throws Exception {
        loggedIn();
        open(new Intent(app, MainActivity.class));
        waitForRows(20);
        scrollToEnd();
        // Reaching the end fetches the next page, 10 more rows.
        waitForRows(30);
        // the last page: reaching its end asks for no more
        scrollToEnd();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(30, list().getAdapter().getItemCount());
        // The day's oldest alarm sits last, since rows are newest first.
        assertEquals("00:00:00", row(29, R.id.text_time));
    }

    @Test
    public void cameraAndDayChoicesCombine() throws Exception {
        loggedIn();
        open(new Intent(app, MainActivity.class));
        waitForRows(20);
        // Yesterday holds 5 alarms across all cameras.
        pickDay(-1);
        waitForRows(5);
        assertEquals("19:48:14", row(0, R.id.text_time));

        // The camera choice keeps the chosen day: this camera gives 1 row for yesterday and 4 for
        // today.
        pickCamera("柳州市五星街");
        assertEquals("柳州市五星街", text(R.id.txt_monitor_name));
        waitForRows(1);
        assertEquals("07:20:10", row(0, R.id.text_time));

        pickDay(0);
        waitForRows(4);
        assertEquals("21:09:51", row(0, R.id.text_time));
        assertEquals("柳州市五星街", row(0, R.id.text_monitor));

        // A day with no alarms hides the list and shows the empty layout.
        pickDay(-3);
        waitFor(() -> mView.findViewById(R.id.no_files_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void cameraSelectorWaitsForTheCameraList() throws Exception {
        loggedIn();
        // 请求先挂起，模拟慢网络：镜头列表还没回来
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        open(new Intent(app, MainActivity.class));
        mView.findViewById(R.id.camera_sel).performClick();
        // Until the camera list arrives, the selector opens no popup.
        assertNull(shadowOf(app).getLatestPopupWindow());
        network.triggerActions();
        RxJavaPlugins.reset();
        waitForRows(20);
        pickCamera("柳州市五星街");
    }

    @Test
    public void fromLiveViewOnlyThatDevicesAlarmsShow() throws Exception {
        loggedIn();
        open(new Intent(app, MainActivity.class).putExtra("isPlayer", true)
                .putExtra("monitor_info", new Device("45010001", "青秀区民族大道路口")));
        waitForRows(3);
        // Opened from a device's live view, the bottom bar and the camera arrow are hidden and the
        // list holds only that device's alarms.
        assertEquals(View.GONE, mActivity.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals("青秀区民族大道路口", text(R.id.txt_monitor_name));
        assertEquals(View.GONE, mView.findViewById(R.id.img_arrow).getVisibility());
        assertEquals("18:01:59", row(0, R.id.text_time));
        assertEquals("青秀区民族大道路口", row(0, R.id.text_monitor));
        assertEquals("05:29:31", row(2, R.id.text_time));
        mView.findViewById(R.id.common_left_first).performClick();
        // The header's back button finishes the activity in this mode.
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void rejectedOrMissingLoginShowsNoAlarms() throws Exception {
        loggedIn();
        // A token the server refuses fails the load, showing a toast and the empty layout in place
        // of the list.
        SharedPreferenceUtil.getInstance(app).setAccessToken("expired");
        open(new Intent(app, MainActivity.class));
        waitFor(() -> ShadowToast.showedToast("数据加载失败，请重新加载！"));
        assertEquals(View.VISIBLE, mView.findViewById(R.id.no_files_layout).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        // logged out: the empty page at once, and the selectors do nothing
        SharedPreferenceUtil.getInstance(app).setAccessToken("");
        open(new Intent(app, MainActivity.class));
        assertEquals(View.VISIBLE, mView.findViewById(R.id.no_files_layout).getVisibility());
        mView.findViewById(R.id.date_sel).performClick();
        // No popup has been shown in this test, so null means the date selector opened none.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }
}
