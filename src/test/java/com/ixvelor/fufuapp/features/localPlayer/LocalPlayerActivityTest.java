/*
 * Robolectric tests of the local recording player. `start` writes a recording file into the
 * account's cut folder and opens the player with its path, as the album does. They check the
 * loading state, the 60-step seek bar and its time labels, and the play/pause icon. They also
 * check a drag while paused and the delete dialog. Deleting either removes the file, sets the
 * photo-show update flag and closes the page, or fails and leaves the page with the player
 * stopped.
 */
package com.ixvelor.fufuapp.features.localPlayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocalPlayerActivityTest extends AppCase {

    /** A recording in the account's cut folder, opened as the album opens it. */
    private LocalPlayerActivity start(File recording) throws IOException {
        // Unlike the album tests, the folder is created here, so no login step is needed first.
        recording.getParentFile().mkdirs();
        // Files.write replaces any earlier content, so each test starts from the same file.
        Files.write(recording.toPath(), "vsplayer recording\n".getBytes());
        Intent intent = new Intent(app, LocalPlayerActivity.class).putExtra("path", recording.getPath());
        LocalPlayerActivity activity = Robolectric.buildActivity(LocalPlayerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static File recording() {
        // Named with the same day-and-time stamp the album uses, here 2024-01-01 12:00:00.000.
        return new File(SharedPreferenceUtil.APP_FILE, "test/cut/20240101120000000.mov");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(LocalPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(LocalPlayerActivity activity) {
        // The drawable's source resource tells which icon shows: the stop icon while playing, the
        // play icon when paused.
        return shadowOf(((ImageView) activity.findViewById(R.id.btn_start)).getDrawable()).getCreatedFromResId();
    }

    /** Presses delete and answers the confirmation. */
    private static void delete(LocalPlayerActivity activity, int button) {
        activity.findViewById(R.id.btn_local_del).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation text is checked before it is answered.
        assertEquals("确定删除这段录像吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void playsPausesSeeksAndDeletesARecording() throws IOException {
        LocalPlayerActivity activity = start(recording());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        SeekBar bar = activity.findViewById(R.id.player_seek_bar);
        // The bar counts seconds: a maximum of 60 matches the total of 01:00.
        assertEquals(60, bar.getMax());
        assertEquals("01:00", text(activity, R.id.total_time_txt));
        assertEquals("00:00", text(activity, R.id.current_time_txt));
        // The recording starts playing on open, so the button shows stop.
        assertEquals(R.drawable.local_btn_stop, icon(activity));

        // pause, drag to 0:30, resume there
        activity.findViewById(R.id.btn_start).performClick();
        idle();
        assertEquals(R.drawable.local_btn_play, icon(activity));
        // The listener is called by hand around setProgress, as a drag would, so the player sees
        // the start and end of the drag.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(30);
        listener.onStopTrackingTouch(bar);
        activity.findViewById(R.id.btn_start).performClick();
        idle();
        assertEquals(R.drawable.local_btn_stop, icon(activity));
        // Resuming keeps the dragged position: 30 seconds shows as 00:30.
        assertEquals(30, bar.getProgress());
        assertEquals("00:30", text(activity, R.id.current_time_txt));

        delete(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(recording().exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful delete sets the photo-show update flag before closing the page.
        assertTrue(SharedPreferenceUtil.getInstance(app).getPhotoShowUpdate());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledOrFailedDeleteStaysOnThePage() throws IOException {
        LocalPlayerActivity activity = start(recording());
        delete(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(recording().exists());

        // the file went away meanwhile: the player stops, the page stays
        recording().delete();
        // Confirming once the file is gone shows a failure toast, stops playback and resets the
        // time to 00:00, while the page stays open.
        delete(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(R.drawable.local_btn_play, icon(activity));
        assertEquals("00:00", text(activity, R.id.current_time_txt));
    }

    @Test
    public void noPathClosesThePage() {
        Intent intent = new Intent(app, LocalPlayerActivity.class);
        // Without a "path" extra the page finishes during setup.
        assertTrue(Robolectric.buildActivity(LocalPlayerActivity.class, intent).setup().get().isFinishing());
    }
}
