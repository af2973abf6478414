/*
 * Binds MonitorListFragment's view fields to views found by id in the given source, and throws if
 * a view is missing or has another type. The login button and the error layout also get click
 * listeners that forward to onViewClicked. Those two views are kept in fields so unbind can detach
 * their listeners. unbind clears every field and can run only once.
 */
package com.ixvelor.fufuapp.features.main.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.flowLayout.FlowLayout;

public class MonitorListFragment_ViewBinding implements Unbinder {
  private MonitorListFragment target;

  private View btnLoginView;

  private View errorLayoutView;

  @UiThread
  public MonitorListFragment_ViewBinding(final MonitorListFragment target, View source) {
    this.target = target;

    target.mCommonLeftFirst = Utils.findRequiredViewAsType(source, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    target.mCommonRightFirst = Utils.findRequiredViewAsType(source, R.id.common_right_first, "field 'mCommonRightFirst'", TextView.class);
    target.mCommonRightSecond = Utils.findRequiredViewAsType(source, R.id.common_right_second, "field 'mCommonRightSecond'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIconHomeLogin = Utils.findRequiredViewAsType(source, R.id.icon_home_login, "field 'mIconHomeLogin'", ImageView.class);
    View view;
    // Clickable views are looked up first and cast separately, so the same view reference can be
    // stored for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainLayout'", FrameLayout.class);
    target.mNoLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'mNoLoginLayout'", RelativeLayout.class);
    target.mNoFilesLayout = Utils.findRequiredViewAsType(source, R.id.no_files_layout, "field 'mNoFilesLayout'", RelativeLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mListLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'onViewClicked'");
    target.mErrorLayout = Utils.castView(view, R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_flow, "field 'mFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorListFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mCommonRightFirst = null;
    target.mCommonRightSecond = null;
    target.mRecyclerView = null;
    target.mIconHomeLogin = null;
    target.mBtnLogin = null;
    target.mainLayout = null;
    target.mNoLoginLayout = null;
    target.mNoFilesLayout = null;
    target.mListLayout = null;
    target.mErrorLayout = null;
    target.mFlowLayout = null;

    // Removing the listeners drops their captured references to the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
