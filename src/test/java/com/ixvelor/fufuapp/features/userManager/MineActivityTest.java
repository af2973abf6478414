/*
 * Robolectric tests of MineActivity. Each test builds the activity through open(), then drives it
 * only by clicking views and checks what the page shows, what SharedPreferenceUtil stores and
 * which activity is started next. The province test picks the fourth row of the popup list and
 * expects the label and the stored selected province to change, while the stored province name
 * keeps its earlier value. The dialog test goes through both help dialogs, then cancels logout,
 * expecting the token to stay and no activity to start, and then confirms logout, expecting
 * LoginActivity in a new, cleared task with the token and all three province fields stored as
 * empty strings.
 */
package com.ixvelor.fufuapp.features.userManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.login.LoginActivity;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineActivityTest extends AppCase {

    /** Opens the page logged in, with the intent the settings tab sends. */
    private MineActivity open() throws IOException {
        loggedIn();
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and accept clicks before a test touches them.
        return Robolectric.buildActivity(MineActivity.class, new Intent(app, MineActivity.class)).setup().get();
    }

    /** Clicks the row and returns the dialog then shown, after checking its title and text. */
    private AlertDialog dialog(MineActivity activity, int id, String title, String message) {
        // Runs work still queued on the paused main looper, such as work left by an earlier
        // dialog, so the click acts on a settled page.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        // This returns the most recently shown dialog even if it has since closed, so if the click
        // showed nothing, the isShowing check below fails on the previous dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void provincePopupStoresMapProvince() throws IOException {
        MineActivity activity = open();
        TextView label = activity.findViewById(R.id.txt_province);
        assertEquals("广西壮族自治区", label.getText().toString());
        activity.findViewById(R.id.btn_province).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Lets queued main-thread work run before the list is read;
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, and
        // position 3 is the fourth row.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = popup.getContentView().findViewById(R.id.province_list);
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("上海市", ((TextView) row.findViewById(R.id.province_name)).getText().toString());
        row.performClick();
        assertFalse(popup.isShowing());
        assertEquals("上海市", label.getText().toString());
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        // The choice is stored as the selected province, while the selected province name still
        // holds the value from before the click, and the test requires both.
        assertEquals("上海市", prefs.getSelectedProvince());
        assertEquals("广西壮族自治区", prefs.getSelectedProvinceName());
    }

    @Test
    public void helpDialogsShowAndLogoutClearsCredentials() throws IOException {
        MineActivity activity = open();
        dialog(activity, R.id.btn_how_delete, "个人信息删除", activity.getString(R.string.how_delete))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog bye = dialog(activity, R.id.btn_how_bye, "如何注销业务", activity.getString(R.string.how_bye));
        bye.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(bye.isShowing());

        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        // The token is read before the cancel, so the comparison below proves the negative button
        // left it unchanged.
        String token = prefs.getAccessToken();
        dialog(activity, R.id.btn_logout, "提示", "是否退出登录？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(token, prefs.getAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog(activity, R.id.btn_logout, "提示", "是否退出登录？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared exactly, so an extra flag on the intent also fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // The sum is "" only if all four values are empty strings; a null would be added as "null"
        // and fail the check.
        assertEquals("", prefs.getAccessToken() + prefs.getSelectedProvinceName() + prefs.getSelectedProvinceCode()
                + prefs.getSelectedProvinceUrl());
    }
}
