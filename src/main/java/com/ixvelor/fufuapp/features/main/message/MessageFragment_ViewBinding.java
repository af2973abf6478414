/*
 * Connects MessageFragment's fields to views found under the given root view. Clicks on the back
 * button, camera selector and date selector are all sent to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the fields and removing those listeners. It can run
 * only once; a second call throws.
 */
package com.ixvelor.fufuapp.features.main.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    private MessageFragment target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    private View view7f0800a0;
    private View view7f080086;
    private View view7f0800ac;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
        target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
        view7f0800a0 = view;
        // Repeat clicks in quick succession are dropped; all three listeners call the same
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in a single step.
        target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.camera_sel, "field 'mCameraSel' and method 'onViewClicked'");
        target.mCameraSel = Utils.castView(view, R.id.camera_sel, "field 'mCameraSel'", RelativeLayout.class);
        view7f080086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_sel, "field 'mDateSel' and method 'onViewClicked'");
        target.mDateSel = Utils.castView(view, R.id.date_sel, "field 'mDateSel'", RelativeLayout.class);
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayout'", FrameLayout.class);
        target.mTxtMonitorName = Utils.findRequiredViewAsType(source, R.id.txt_monitor_name, "field 'mTxtMonitorName'", TextView.class);
        target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
        target.mNoMsgLayout = Utils.findRequiredViewAsType(source, R.id.no_files_layout, "field 'mNoMsgLayout'", RelativeLayout.class);
        target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the fragment holds no view references.
        target.mCommonLeftFirst = null;
        target.mCommonLeftSecond = null;
        target.mCameraSel = null;
        target.mDateSel = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLayout = null;
        target.mTxtMonitorName = null;
        target.mTxtDate = null;
        target.mNoMsgLayout = null;
        target.mImgArrow = null;

        // The kept views still carry listeners that point at the fragment, so the listeners are
        // removed before the references are dropped.
        view7f0800a0.setOnClickListener(null);
        view7f0800a0 = null;
        view7f080086.setOnClickListener(null);
        view7f080086 = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
    }
}
