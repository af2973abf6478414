/*
 * A titleless dialog built from the dialog_edittext_splash layout, holding a checkbox, confirm and
 * cancel text views and a text view for a clickable notice. Every constructor runs initView, which
 * clears the window background, sets window attributes and inflates the content, then keeps
 * references to the four views. Callers attach behaviour through the getters and pass a
 * SpannableString to setTxtClick so spans such as MyCheckTextView inside it respond to taps.
 */
package com.ixvelor.fufuapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvelor.fufuapp.R;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        initView(context);
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected PrivacyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        initView(context);
    }

    private CheckBox mCheckBox;
    private TextView mTvCancel;
    private TextView mTvSure;
    private TextView mTxtClick;

    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;

    private void initView(Context context) {

        // Must come before setContentView, which initView calls last; requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);// 将原来的背景设置为透明

        this.mContext = context;
        /*
         * 获取当前窗口的属性。会返回WindowManager.LayoutParams类
         */
        mLayoutParams = getWindow().getAttributes();

        /*
         * 设置透明度从0.0到1.0 0表示完全透明，1表示完全不透明
         */
        mLayoutParams.alpha = 1f;

        getWindow().setAttributes(mLayoutParams);

        /*
         * 设置窗口的高度
         */
        if (mLayoutParams != null) {
            mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // 设置窗体所在位置
            mLayoutParams.gravity = Gravity.CENTER;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext_splash, null);
        mCheckBox = view.findViewById(R.id.checkBox);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTxtClick = view.findViewById(R.id.txt_click);

        setContentView(view);

    }

    public TextView getTvSure() {
        return mTvSure;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public TextView getTxtClick() {
        return mTxtClick;
    }

    public void setTxtClick(TextView txtClick) {
        this.mTxtClick = txtClick;
    }

    public void setTxtClick(SpannableString noticeContentStr) {
        mTxtClick.setText(noticeContentStr);
        // LinkMovementMethod routes taps to ClickableSpan regions in the text; without it the
        // spans are drawn but ignore clicks.
        mTxtClick.setMovementMethod(LinkMovementMethod.getInstance());
        // Colour used to highlight a span while it is being pressed.
        mTxtClick.setHighlightColor(Color.rgb(255, 97, 0));
    }
}
