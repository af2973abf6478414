/*
 * Checks the file viewer opened from the album: a ViewPager over the account's cut folder, newest
 * first, titled by each file's time stamp, with a play button only for recordings and a delete
 * button that asks first. file() writes real files into that folder, a JPEG of an 8×8 bitmap or a
 * small .mov, so the viewer has something to list and delete. open() builds the activity on one
 * path and waits until the pager has an adapter. Each button click is followed by 100 ms of
 * main-looper time so the next click is accepted.
 */
package com.ixvelor.fufuapp.features.photoShow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.localPlayer.LocalPlayerActivity;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoShowActivityTest extends AppCase {
    private PhotoShowActivity mActivity;

    /** A small JPEG or a recording named by its time, as the player names them. */
    private static String file(String stamp, boolean picture) throws IOException {
        // The test/cut folder must already exist, since FileOutputStream does not create missing
        // directories.
        File file = new File(SharedPreferenceUtil.APP_FILE, "test/cut/" + stamp + (picture ? ".jpg" : ".mov"));
        try (OutputStream out = new FileOutputStream(file)) {
            if (picture) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("recording".getBytes());
            }
        }
        return file.getPath();
    }

    /** Opens the viewer on a file as the album does. */
    private void open(String path) {
        Intent intent = new Intent(app, PhotoShowActivity.class).putExtra("path", path);
        mActivity = Robolectric.buildActivity(PhotoShowActivity.class, intent).setup().get();
        waitFor(() -> ((ViewPager) mActivity.findViewById(R.id.photo_page)).getAdapter() != null);
    }

    private String title() {
        return ((TextView) mActivity.findViewById(R.id.common_left_second)).getText().toString();
    }

    private boolean playShown() {
        return mActivity.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE;
    }

    /** Clicks a button and lets its click guard reset. */
    private void click(int id) {
        mActivity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void delete(String question, boolean confirm) {
        click(R.id.common_right_first);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        // Positive confirms the deletion, negative cancels it.
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the same 100 ms as click(), so the next press of the delete button is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void showsTheFileByItsTimePlaysRecordingsAndDeletesOnToTheNext() throws IOException {
        loggedIn();
        String first = file("20240102100000000", true);
        String recording = file("20240102110000000", false);
        file("20240102120000000", true);
        open(recording);
        ViewPager pager = mActivity.findViewById(R.id.photo_page);
        // Three files listed newest first put the recording, the middle one in time, at index 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());        // newest first
        // The title reads the stamp as year, month, day, hour, minute and second; its last three
        // digits are not shown.
        assertEquals("2024-01-02 11:00:00", title());
        assertTrue(playShown());

        click(R.id.btn_play);
        Intent player = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(LocalPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the file path unchanged.
        assertEquals(recording, player.getStringExtra("path"));

        delete("确定删除这段录像吗？", true);
        assertFalse(new File(recording).exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getAdapter().getCount());
        // After the delete the pager moves to the next older file, a picture, so the play button
        // hides.
        assertEquals("2024-01-02 10:00:00", title());
        assertFalse(playShown());
        assertTrue(new File(first).exists());
    }

    @Test
    public void pagingRetitlesAndDeletingTheLastFilesStepsBackThenCloses() throws IOException {
        loggedIn();
        String older = file("20240102100000000", true);
        String newer = file("20240103080000000", false);
        open(older);
        ViewPager pager = mActivity.findViewById(R.id.photo_page);
        assertEquals("2024-01-02 10:00:00", title());
        assertFalse(playShown());
        // Index 0 is the newer recording; paging to it retitles the page and shows play.
        pager.setCurrentItem(0);
        assertEquals("2024-01-03 08:00:00", title());
        assertTrue(playShown());
        pager.setCurrentItem(1);

        // Cancelling keeps the file.
        delete("确定删除这张图片吗？", false);
        assertTrue(new File(older).exists());
        delete("确定删除这张图片吗？", true);
        assertFalse(new File(older).exists());
        // With the older file gone, the pager steps back to the remaining newer one.
        assertEquals("2024-01-03 08:00:00", title());
        assertTrue(playShown());
        delete("确定删除这段录像吗？", true);
        assertFalse(new File(newer).exists());
        // Deleting the last file closes the viewer.
        assertTrue(mActivity.isFinishing());
    }
}
