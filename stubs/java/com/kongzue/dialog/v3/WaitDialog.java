// Stand-in for kongzue DialogV3's WaitDialog: one non-cancelable progress dialog at a time.
package com.kongzue.dialog.v3;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog {
    private static ProgressDialog sDialog;

    public static void show(AppCompatActivity activity, String message) {
        dismiss();
        sDialog = ProgressDialog.show(activity, null, message, true, false);
    }

    public static void dismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
