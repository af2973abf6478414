/*
 * Robolectric tests of the about screen: its title and version text, the intents its privacy,
 * share and rate rows start, and back finishing it. They also cover the update check in three
 * outcomes: a dialog leading to the installer, a denied storage permission, and an app already up
 * to date. Each test builds a fresh activity. Clicks go through a helper that drains the main
 * looper, so work posted by a click has run before the assertions.
 */
package com.ixvelor.fufuapp.features.about;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.privacy.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppCase {

    /**
     * setup() runs the activity through create, start and resume, so its views are laid out and
     * filled.
     */
    private AboutActivity start() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static void click(AboutActivity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs only messages already due; results that arrive later are awaited with
        // waitFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsVersionAndOpensItsRows() {
        AboutActivity activity = start();
        assertEquals("关于", ((TextView) activity.findViewById(R.id.common_left_second)).getText().toString());
        assertEquals("版本号：1.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());

        click(activity, R.id.btn_privacy);
        // getNextStartedActivity removes the intent it returns, so each check reads the intent its
        // own click started.
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.btn_share);
        // Sharing goes through a chooser; the send intent itself is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("分享文字，请在此输入分享信息", share.getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.id.btn_star);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.ixvelor.fufuapp", rate.getDataString());
        // This button closes the page rather than starting anything.
        click(activity, R.id.common_left_first);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkUpdateDownloadsApkAndOpensInstaller() throws IOException {
        loggedIn();
        // Both storage permissions are granted before the activity starts, so the click goes
        // straight to the update check instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutActivity activity = start();
        click(activity, R.id.btn_update);
        // The update dialog does not appear within the click's idle, so the test polls until one
        // exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本可更新至1.1", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("1. 告警列表支持按摄像机筛选"));
        // Accepting the dialog starts the download that the shared helper then checks up to the
        // installer intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertInstallsDownloadedApk(activity);
    }

    @Test
    public void checkUpdateTellsWhyThereIsNone() {
        // the installed app already carries the server's newest version
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        AboutActivity activity = start();
        click(activity, R.id.btn_update);
        // No storage permission is granted yet, so the click only asks for it. The test answers
        // with DENIED, reusing the request code and permissions the activity asked with.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限未打开，无法下载更新包！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Closes the refusal dialog. After granting write access only, the second click reaches
        // the server and reports that nothing newer exists.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.btn_update);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
