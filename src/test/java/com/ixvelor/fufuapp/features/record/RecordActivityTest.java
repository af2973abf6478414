/*
 * Robolectric tests for RecordActivity, the cloud playback of one device, steer it as a user
 * would: dragging the time line, stepping days, picking a date in a calendar popup, and taking
 * shots and recordings. mLine tracks the time under the line's centre; dragTo turns the gap
 * between mLine and the target into a pixel drag at two pixels a minute per dp, then moves mLine
 * to the target, so every change of the line's time must also update mLine. screenshot waits for
 * exactly one new, settled JPEG and returns its centre colour. assertPlays compares that colour
 * with the hashCode of a clip URL, naming the clip that plays.
 */
package com.ixvelor.fufuapp.features.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.mediaview.PlayerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordActivityTest extends AppCase {
    private static final String VOD = "rtsp://127.0.0.1:554/vod/45010001/";
    private static final String NONE = "当前时间无录像！";

    private RecordActivity mActivity;
    private Calendar mLine;     // the time under the time line's centre

    /** Opens the playback of device 45010001 as the player page does and waits for the first answer. */
    private void open() throws Exception {
        loggedIn();
        Intent intent = new Intent(app, RecordActivity.class)
                .putExtra("monitor_info", new Device("45010001", "青秀区民族大道路口"));
        // Taken just before setup, since the line is taken to open centred on the current time;
        // the few milliseconds between are far below one pixel.
        mLine = Calendar.getInstance();
        mActivity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        // the record at this moment plays, or there is none
        waitFor(() -> player().getVisibility() == View.VISIBLE || ShadowToast.getLatestToast() != null);
        idle(1000);
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    private PlayerView player() {
        ViewGroup monitor = view(R.id.sd_monitor);
        for (int i = 0; i < monitor.getChildCount(); i++) {
            // The first PlayerView child of sd_monitor is returned; an AssertionError is thrown if
            // there is none.
            if (monitor.getChildAt(i) instanceof PlayerView) return (PlayerView) monitor.getChildAt(i);
        }
        throw new AssertionError("no player");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Calendar day(int offset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Seconds and milliseconds keep the current clock values; for example day(-1, 23, 50) is
        // yesterday at 23:50 and the current seconds.
        c.add(Calendar.DATE, offset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    private static String date(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private String shownDate() {
        return ((TextView) view(R.id.record_date)).getText().toString();
    }

    /** Drags the time line until the given time lies under its centre, then lets a switch of clips finish. */
    private void dragTo(Calendar time) {
        View line = view(R.id.record_line);
        // A later target gives a negative dx, a drag to the left. Example at density 1, line at
        // 12:00, target 07:30: the gap is -270 minutes, so dx = 270 * 2 = 540 px to the right.
        float dx = -(time.getTimeInMillis() - mLine.getTimeInMillis()) / 60000f * 2 * line.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and y = 10; the line moves by the x distance from 0
        // to dx.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, 10, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, 10, 0));
        mLine = (Calendar) time.clone();
        idle(1000);
    }

    /** Clicks a control and waits for the toast it ends in. */
    private void clickUntilToast(int id, String toast) {
        // Clearing first stops an older toast from being taken as this click's answer.
        ShadowToast.reset();
        view(id).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Closes the player so that the next clip's start shows. */
    private void closePlayer() {
        view(R.id.close_btn).performClick();
        idle(1000);
        assertEquals(View.GONE, player().getVisibility());
    }

    private void pickDate(Calendar date) {
        view(R.id.record_date).performClick();
        idle(100);
        MaterialCalendarView calendar = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.calendar_view);
        // Moves the calendar to the month of that day without animation, so its day cells can be
        // found.
        calendar.setCurrentDate(CalendarDay.from(date), false);    // the month of that day
        idle(100);
        findDay(calendar, String.valueOf(date.get(Calendar.DAY_OF_MONTH))).performClick();
        // Picking a day closes the popup.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /** The day cell of the month on show. */
    private static View findDay(View view, String day) {
        // The cell needs the exact day number and must be shown, enabled and on screen, so a
        // matching number that is hidden, disabled or off screen is skipped; the search is
        // depth-first and returns the first match.
        if (view instanceof CheckedTextView && ((TextView) view).getText().toString().equals(day)
                && view.isShown() && view.isEnabled() && view.getGlobalVisibleRect(new Rect())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File cut() {
        return new File(SharedPreferenceUtil.APP_FILE, "test/cut");
    }

    private static Set<String> names() {
        String[] names = cut().list();
        // list() returns null while the folder is missing; file names in one folder are unique, so
        // Set.of does not meet duplicates.
        return names == null ? new HashSet<>() : new HashSet<>(Set.of(names));
    }

    /** Takes a screenshot and returns the colour of the saved frame, telling which clip plays. */
    private int screenshot() throws IOException {
        Set<String> before = names();
        view(R.id.btn_screenshot).performClick();
        assertEquals("截图成功！", ShadowToast.getTextOfLatestToast());
        Set<String> after = new HashSet<>();
        // A one-element array lets the lambda keep the last length between checks.
        long[] length = {-1};
        waitFor(() -> {
            after.addAll(names());
            after.removeAll(before);
            if (after.size() != 1) return false;
            long now = new File(cut(), after.iterator().next()).length();
            // Done when the single new file is non-empty and its length did not change since the
            // last check; for lengths 0, 4096, 5120, 5120 the fourth check succeeds.
            boolean done = now > 0 && now == length[0];
            length[0] = now;
            return done;
        });
        String name = after.iterator().next();
        // The name must be 17 digits plus ".jpg".
        assertTrue(name, name.matches("\\d{17}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(new File(cut(), name).toPath());
        Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    /** The stand-in player fills the frames of a clip with a colour of its address. */
    private static void assertPlays(String url, int colour) {
        int expected = url.hashCode();
        // Each colour channel must lie within 3 of the matching byte of the URL's hashCode.
        assertTrue(url, Math.abs(Color.red(expected) - Color.red(colour)) < 4
                && Math.abs(Color.green(expected) - Color.green(colour)) < 4
                && Math.abs(Color.blue(expected) - Color.blue(colour)) < 4);
    }

    @Test
    public void playsTheRecordUnderTheTimeLineAndSavesShotAndRecording() throws Exception {
        open();
        TabLayout tabs = view(R.id.record_tab_layout);
        // Only one tab, "云回放", is offered.
        assertEquals(1, tabs.getTabCount());
        assertEquals("云回放", tabs.getTabAt(0).getText().toString());

        dragTo(day(0, 7, 30));
        assertEquals(date(day(0, 0, 0)), shownDate());
        // today's 07:00-08:00 record is shaded on the time line (two pixels a minute per dp), its gaps are not
        View line = view(R.id.record_line);
        Bitmap drawn = Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(drawn));
        float minute = 2 * line.getResources().getDisplayMetrics().density;
        int centre = line.getWidth() / 2, y = line.getHeight() / 2;
        // At 07:30, 25 minutes either side is 07:05 and 07:55, inside the 07:00-08:00 record, so
        // shaded; 35 minutes either side is 06:55 and 08:05, outside it, so transparent.
        assertTrue(Color.alpha(drawn.getPixel(centre - (int) (25 * minute), y)) > 0);
        assertTrue(Color.alpha(drawn.getPixel(centre + (int) (25 * minute), y)) > 0);
        assertEquals(0, Color.alpha(drawn.getPixel(centre - (int) (35 * minute), y)));
        assertEquals(0, Color.alpha(drawn.getPixel(centre + (int) (35 * minute), y)));

        assertEquals(View.VISIBLE, player().getVisibility());
        // Clip 5 is today's record under the line.
        assertPlays(VOD + 5, screenshot());

        view(R.id.btn_record).performClick();
        idle(1000);
        TextView timer = view(R.id.camera_layout_time);
        // One second of looper time shows "00:01".
        assertEquals("00:01", timer.getText().toString());
        view(R.id.btn_record).performClick();
        // Stopping removes the time view from the layout, so the lookup returns null.
        assertNull(mActivity.findViewById(R.id.camera_layout_time));
        assertEquals(1, cut().listFiles((dir, name) -> name.matches("\\d{17}\\.mov")).length);
    }

    @Test
    public void dayButtonsMoveTheWindowADayAndTellWhenNothingIsThere() throws Exception {
        open();
        ShadowToast.reset();
        dragTo(day(0, 5, 0));
        // Today at 05:00 has no record.
        assertEquals(NONE, ShadowToast.getTextOfLatestToast());

        // btn_forward sends the previous-day status, btn_backward the next-day one
        clickUntilToast(R.id.btn_forward, NONE);
        assertEquals(date(day(-1, 0, 0)), shownDate());
        clickUntilToast(R.id.btn_forward, NONE);
        // The third step back gets a failed query, yet the shown date still moves to day -3.
        clickUntilToast(R.id.btn_forward, "查询失败！");
        assertEquals(date(day(-3, 0, 0)), shownDate());
        clickUntilToast(R.id.btn_backward, NONE);
        assertEquals(date(day(-2, 0, 0)), shownDate());
    }

    @Test
    public void calendarAndDragsOntoAnotherDayLoadThatDaysRecords() throws Exception {
        open();
        dragTo(day(0, 5, 0));
        // The player is closed so that the next clip's start is seen.
        closePlayer();
        ShadowToast.reset();
        pickDate(day(-2, 0, 0));
        assertEquals(date(day(-2, 0, 0)), shownDate());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(NONE, ShadowToast.getTextOfLatestToast());
        // Picking a date keeps the line's time of day on the new date, so mLine moves by the same
        // two days to keep dragTo's offsets right.
        mLine.add(Calendar.DATE, -2);
        // the record of day -2 is only in the window of the picked day
        dragTo(day(-2, 9, 30));
        assertPlays(VOD + 1, screenshot());

        // a drag onto another day loads that day's window first; at 23:50 the record running past midnight plays
        closePlayer();
        // The drag runs from day -2 into day -1; the test waits until that day's window loads and
        // its clip shows.
        dragTo(day(-1, 23, 50));
        waitFor(() -> player().getVisibility() == View.VISIBLE);
        assertEquals(date(day(-1, 0, 0)), shownDate());
        idle(100);
        // Clip 4 is the record of day -1 that runs past midnight.
        assertPlays(VOD + 4, screenshot());
    }
}
