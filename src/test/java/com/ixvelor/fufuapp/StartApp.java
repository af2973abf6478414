/*
 * Starts the platform server, then boots the app under Robolectric from its launcher intent. It
 * keeps building whichever activity the current one started, until one starts nothing. All drawing
 * goes onto one screen-sized bitmap: the last activity first, then, if a dialog is still showing,
 * a dark veil and the dialog centred on top. `draw` gives each window an exact size and an offset.
 * `printTexts` walks the same view trees depth-first to list their visible text.
 */
package com.ixvelor.fufuapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvelor.fufuapp.features.splash.SplashActivity;
import com.ixvelor.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs the backend stand-in and the app from its launcher activity under Robolectric, follows
 * the activities it opens, then saves the screen it reaches to target/start.png and prints the texts shown on it.
 * Its name keeps it out of the test run; `mvn -q test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server is started before any activity is built, so it is already running while the
        // first activity goes through setup.
        PlatformServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The main looper is paused under Robolectric; idleFor moves its clock forward 3 seconds
        // and runs every message due in that span, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity removes the intent it returns. If an activity started several,
        // only the first is followed, because the loop then moves on to the new activity.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Needs an explicit component in the intent. The class is loaded by name and built
            // with the same intent, so its extras reach the new activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // ARGB_8888 keeps an alpha channel, so the translucent veil below blends over what is
        // already drawn.
        Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        System.out.println("== " + activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        draw(decor, canvas, metrics.widthPixels, metrics.heightPixels, 0, 0);
        printTexts(decor);
        // getLatestDialog returns the last dialog created, which may already be dismissed, hence
        // the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            // Alpha 0x99 (153 of 255) darkens the drawn activity to roughly 40% brightness before
            // the dialog goes on top.
            canvas.drawColor(0x99000000);
            View window = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog take its own size within the bounds. On a 1080 px wide
            // screen it may use at most 1080 * 9 / 10 = 972 px.
            window.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            // Centres the dialog: with width 972 on a 1080 px screen, x = (1080 - 972) / 2 = 54.
            draw(window, canvas, window.getMeasuredWidth(), window.getMeasuredHeight(),
                    (metrics.widthPixels - window.getMeasuredWidth()) / 2f, (metrics.heightPixels - window.getMeasuredHeight()) / 2f);
            printTexts(window);
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Bitmap.compress ignores the quality argument for it.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
    }

    /**
     * Forces the view to exactly width by height and lays it out at its own origin. The canvas
     * translation then places it at (x, y). save/restore keep that translation from moving
     * whatever is drawn afterwards.
     */
    private static void draw(View view, Canvas canvas, int width, int height, float x, float y) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        canvas.save();
        canvas.translate(x, y);
        view.draw(canvas);
        canvas.restore();
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view hides its whole subtree, so returning here also skips all of
        // its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels and contents are printed as
        // well; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
