// Stand-in for kongzue DialogV3's MessageDialog: a plain AlertDialog with an OK and an optional cancel button.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private AlertDialog mDialog;
    private OnDialogButtonClickListener mOkListener;
    private OnDialogButtonClickListener mCancelListener;

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okButton) {
        return show(activity, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okButton,
                                     String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        // 只能通过按钮关闭，按钮的回调总会执行
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        messageDialog.mDialog = builder.show();
        // 监听器在 show 之后才设置，点击时再读取
        messageDialog.mDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> messageDialog.onButton(messageDialog.mOkListener, v));
        messageDialog.mDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(v -> messageDialog.onButton(messageDialog.mCancelListener, v));
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        mOkListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    private void onButton(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v)) {
            mDialog.dismiss();
        }
    }
}
