/*
 * Robolectric tests of the album list. Files are written into the account's cut folder, named by a
 * day stamp, yyyyMMdd, plus nine time digits, e.g. 20200101093000000 for 2020-01-01 09:30:00.000.
 * Pictures are small JPEGs and recordings a text marker. `open` builds the activity and steps the
 * looper until the list has rows; `rows` then encodes the shown rows as date headers and slot
 * letters. The tests cover ordering, opening a file, selecting single files and all files,
 * deleting through the confirmation dialog, and ticks surviving row rebinding.
 */
package com.ixvelor.fufuapp.features.album;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.photoShow.PhotoShowActivity;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumsActivityTest extends AppCase {
    /**
     * SLOTS and PLAYS are parallel, indexed by slot 0 to 3: a row shows up to four files, and a
     * slot's play button marks a recording.
     */
    private static final int[] SLOTS = {R.id.item_recycler_layout1, R.id.item_recycler_layout2,
            R.id.item_recycler_layout3, R.id.item_recycler_layout4};
    private static final int[] PLAYS = {R.id.item_recycler_play1, R.id.item_recycler_play2,
            R.id.item_recycler_play3, R.id.item_recycler_play4};

    /**
     * Set by open() and read by every helper below, so open() must run first in each test.
     */
    private AlbumsActivity mActivity;

    private static File cut() {
        // file() does not create this folder, so it must exist before anything is written; each
        // test calls loggedIn() first.
        return new File(SharedPreferenceUtil.APP_FILE, "test/cut");
    }

    /** A file named as the player names it: the day (0 today, -1 yesterday…) plus a time, a small JPEG or a recording. */
    private static File file(int dayOffset, String time, boolean picture) throws IOException {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls months and years over, so -1 on the first of a month gives the last
        // day of the month before.
        day.add(Calendar.DATE, dayOffset);
        // With dayOffset 0 and "120000000", the name is today's yyyyMMdd followed by 120000000,
        // i.e. noon today.
        return file(new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + time, picture);
    }

    private static File file(String stamp, boolean picture) throws IOException {
        File file = new File(cut(), stamp + (picture ? ".jpg" : ".mov"));
        try (OutputStream out = new FileOutputStream(file)) {
            if (picture) {
                // A real 8x8 JPEG is written for pictures, while a recording holds only the bytes
                // of a short word.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("recording".getBytes());
            }
        }
        return file;
    }

    private void open() {
        mActivity = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        // Loading happens off the click path, so each poll advances the looper before checking
        // whether the list has any child yet.
        waitFor(() -> {
            idle();
            return ((RecyclerView) mActivity.findViewById(R.id.album_recycler)).getChildCount() > 0;
        });
    }

    private static void idle() {
        // Steps the paused main looper's clock by 100 ms, running delayed posts due within it, not
        // just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        return ((RecyclerView) mActivity.findViewById(R.id.album_recycler)).getChildAt(position);
    }

    /** What the list shows: date headers, and per row one letter a slot (j picture, m recording with play button). */
    private List<String> rows() {
        RecyclerView list = mActivity.findViewById(R.id.album_recycler);
        List<String> rows = new ArrayList<>();
        // Only children currently laid out are walked, so the result is what the screen shows, not
        // every item of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A header row is the date TextView itself, found by its id rather than by position.
            if (row.getId() == R.id.item_recycler_date) {
                rows.add(((TextView) row).getText().toString());
                continue;
            }
            StringBuilder slots = new StringBuilder();
            for (int s = 0; s < 4; s++) {
                if (row.findViewById(SLOTS[s]).getVisibility() == View.VISIBLE) {
                    // Shown slots only: e.g. a row with a recording and three pictures gives
                    // "mjjj"; a hidden slot adds nothing.
                    slots.append(row.findViewById(PLAYS[s]).getVisibility() == View.VISIBLE ? 'm' : 'j');
                }
            }
            rows.add(slots.toString());
        }
        return rows;
    }

    /** Deletes the selection through the confirmation dialog. */
    private void delete(String question, boolean confirm) {
        click(R.id.btn_del);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is checked before answering, so a wrong count in it fails the test.
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void listsShotsAndRecordingsByDayNewestFirstAndDeletesTheSelected() throws IOException {
        loggedIn();
        // newest (12:00 recording) and second (11:00 picture) are today's two latest files. The
        // loop adds four pictures at 10:00:00.001 to .004.
        File newest = file(0, "120000000", false);
        File second = file(0, "110000000", true);
        for (int i = 1; i <= 4; i++) {
            file(0, "10000000" + i, true);
        }
        file(-1, "090000000", true);
        file("20200101093000000", false);
        open();
        // Today's six files, newest first, are m, j (11:00), then .004 and .003 in the first row,
        // with .002 and .001 in a second.
        assertEquals(Arrays.asList("今天", "mjjj", "jj", "昨天", "j", "2020年01月01日", "m"), rows());

        // Row 0 is the "today" header, so row 1 slot 1 is the newest file. Outside select mode a
        // tap opens it, even a recording, and passes its path.
        row(1).findViewById(R.id.item_recycler_img1).performClick();
        Intent show = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(newest.getPath(), show.getStringExtra("path"));

        click(R.id.common_right_first);
        assertEquals("选择", text(R.id.common_left_second));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.btn_del).getVisibility());
        // In select mode a tap selects instead of opening; slot 2 of row 1 is the 11:00 picture
        // held in second.
        row(1).findViewById(R.id.item_recycler_img2).performClick();
        assertEquals("已选择1项", text(R.id.common_left_second));
        delete("确定删除选中的1个文件吗？", true);
        // With the 11:00 picture gone, today's five files reflow into four plus one.
        List<String> left = Arrays.asList("今天", "mjjj", "j", "昨天", "j", "2020年01月01日", "m");
        waitFor(() -> {
            idle();
            return left.equals(rows());
        });
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(second.exists());
        // Eight files were written and one deleted, leaving 7.
        assertEquals(7, cut().list().length);
        // The title returns to the album's own, so a finished delete leaves select mode.
        assertEquals("相册", text(R.id.common_left_second));
    }

    @Test
    public void selectAllDeletesEveryFileAndLeavesTheEmptyView() throws IOException {
        loggedIn();
        file(0, "100000000", true);
        file(0, "110000000", false);
        file(-3, "100000000", true);
        open();
        click(R.id.common_right_first);
        // With nothing selected, delete only shows a toast, and no dialog opens.
        click(R.id.btn_del);
        assertEquals("请先选择要删除的文件", ShadowToast.getTextOfLatestToast());

        // Pressed again inside select mode, the same button selects every file and relabels itself
        // to undo that.
        click(R.id.common_right_first);
        assertEquals("已选择全部", text(R.id.common_left_second));
        assertEquals("取消全选", text(R.id.common_right_first));
        // Answering no keeps all three files on disk.
        delete("确定删除选中的3个文件吗？", false);
        assertEquals(3, cut().list().length);
        delete("确定删除选中的3个文件吗？", true);
        waitFor(() -> mActivity.findViewById(R.id.no_files_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, cut().list().length);
        assertEquals(View.GONE, mActivity.findViewById(R.id.list_layout).getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.common_right_first).getVisibility());
        // The delete button may end up GONE or INVISIBLE, so only "not visible" is checked.
        assertTrue(mActivity.findViewById(R.id.btn_del).getVisibility() != View.VISIBLE);
    }

    @Test
    public void ticksFollowTheSelectionWhenRowsAreBoundAgain() throws IOException {
        loggedIn();
        File newest = null;
        // Names 100000010 to 100000049 give 40 pictures; the last written, 10:00:00.049, is the
        // newest.
        for (int i = 10; i < 50; i++) { // ten rows of today, more than the screen holds
            newest = file(0, "1000000" + i, true);
        }
        open();
        RecyclerView list = mActivity.findViewById(R.id.album_recycler);
        Runnable scrollAwayAndBack = () -> {
            // Scrolling ten positions away and back recycles the row views, so the rows shown
            // afterwards are bound again from the adapter's selection state.
            list.scrollToPosition(10);
            idle();
            list.scrollToPosition(0);
            idle();
        };
        click(R.id.common_right_first);
        row(1).findViewById(R.id.item_recycler_img1).performClick();
        scrollAwayAndBack.run();
        // The tick on the newest picture survives rebinding, so it comes from the selection and
        // not from the recycled view.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.item_recycler_mask1).getVisibility());
        // Tapping the selected picture again deselects it, and the title falls back to the bare
        // select label.
        row(1).findViewById(R.id.item_recycler_img1).performClick();
        assertEquals("选择", text(R.id.common_left_second));

        click(R.id.common_right_first); // all
        click(R.id.common_left_first); // leaves check mode
        // Starts at 1 because child 0 is the date header, which has no masks.
        for (int i = 1; i < list.getChildCount(); i++) {
            for (int mask : new int[]{R.id.item_recycler_mask1, R.id.item_recycler_mask2, R.id.item_recycler_mask3, R.id.item_recycler_mask4}) {
                assertEquals(View.GONE, row(i).findViewById(mask).getVisibility());
            }
        }

        click(R.id.common_right_first);
        click(R.id.common_right_first); // all
        // After select all, unticking the newest leaves 40 - 1 = 39 selected, the count the dialog
        // must name.
        row(1).findViewById(R.id.item_recycler_img1).performClick();
        scrollAwayAndBack.run();
        delete("确定删除选中的39个文件吗？", true);
        waitFor(() -> {
            idle();
            return cut().list().length == 1;
        });
        // The one file left is the newest, which was unticked before the rebinding scroll.
        assertTrue(newest.exists());
    }
}
