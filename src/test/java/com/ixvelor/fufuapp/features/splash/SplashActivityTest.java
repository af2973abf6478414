/*
 * Robolectric tests for SplashActivity follow it from start to the next page: the privacy dialog
 * on a first run, the storage permission request, the version check with its update dialog, then
 * login or main. Each test sets preferences and permissions before start(), because setup() runs
 * the whole start-up at once. laterUpdate waits for the update offer, puts it off and returns the
 * intent the splash then starts. The update tests accept the offer instead and check a download
 * that succeeds and one that fails.
 */
package com.ixvelor.fufuapp.features.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.features.login.LoginActivity;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.widget.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppCase {

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Waits for the update dialog, puts it off, and returns the activity the splash then opens. */
    private Intent laterUpdate(SplashActivity activity) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The update dialog's title names the newer version 1.1.
        assertEquals("版本可更新至1.1", shadowOf(update).getTitle().toString());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> {
            // Each check advances the main looper by one second, so a delayed start of the next
            // page gets to run; peek leaves the intent for the call below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunAcceptsPrivacyAndOpensLogin() {
        SplashActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        ((PrivacyDialog) dialog).getCheckBox().setChecked(true);
        ((PrivacyDialog) dialog).getTvSure().performClick();
        assertEquals("1.0", SharedPreferenceUtil.getInstance(activity).getPrivacyversion());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The shadow does not answer permission requests, so the result is passed to the activity
        // by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LoginActivity.class.getName(), laterUpdate(activity).getComponent().getClassName());
    }

    @Test
    public void decliningPrivacyEndsTheApp() {
        SplashActivity activity = start();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).getTvCancel().performClick();
        // Declining privacy finishes the splash.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedTokenFetchesProvinceUrlThenOpensMain() {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        prefs.setPrivacyversion("1.0");
        prefs.setAccessToken("token");
        prefs.setSelectedProvinceCode("45");
        // With privacy accepted, a token, a province code and the permission all present, no
        // privacy dialog and no permission request come before the version check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity activity = start();
        Intent next = laterUpdate(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The province URL fetched at start is stored as the base URL plus "gx".
        assertEquals(baseUrl() + "gx", prefs.getSelectedProvinceUrl());
    }

    @Test
    public void updateDownloadsApkAndOpensInstaller() throws IOException {
        SharedPreferenceUtil.getInstance(app).setPrivacyversion("1.0");
        // the storage group as the user grants it (Aria checks reading too)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity activity = start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgressDialog waiting = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Accepting the update shows a waiting dialog while the APK downloads.
        assertEquals("下载中...", shadowOf(waiting).getMessage().toString());
        assertInstallsDownloadedApk(activity);
        assertFalse(waiting.isShowing());
        // Once the installer check is done, no further activity is queued.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedUpdateDownloadClosesTheWaitAndGoesOn() {
        SharedPreferenceUtil.getInstance(app).setPrivacyversion("1.0");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The folder's file system reports 1 << 20 blocks with 0 free and 0 available, so the
        // download fails.
        ShadowStatFs.registerStats(new File(SharedPreferenceUtil.APP_FILE).getParent(), 1 << 20, 0, 0); // storage full
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // Aria logs the failure there
        SplashActivity activity = start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgressDialog waiting = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // A failed download closes the wait, shows a toast and still goes on to login.
        assertFalse(waiting.isShowing());
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStorageSkipsVersionCheck() {
        SharedPreferenceUtil.getInstance(app).setPrivacyversion("1.0");
        SplashActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With storage denied, the splash goes straight to login and no update dialog is ever
        // shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
