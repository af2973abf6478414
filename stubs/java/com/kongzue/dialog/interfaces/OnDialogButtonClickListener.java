// Stand-in for kongzue DialogV3's OnDialogButtonClickListener.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    // 返回 true 时对话框保持打开，返回 false 时关闭
    boolean onClick(BaseDialog baseDialog, View v);
}
