/*
 * Binds AboutActivity's fields to views found by id under a root view and routes clicks on the
 * five clickable views to onViewClicked. It keeps its own references to those clickable views so
 * unbind can detach their listeners later. unbind clears the activity's fields and listeners once,
 * and clears target so that a second call throws.
 */
package com.ixvelor.fufuapp.features.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewCommonLeftFirst;

  private View viewBtnPrivacy;

  private View viewBtnUpdate;

  private View viewBtnShare;

  private View viewBtnStar;

  /**
   * Uses the window's decor view as the root, so the layout must already be set; findRequiredView
   * fails for an id that is not present.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with the given description on a
    // mismatch.
    target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    // Kept so unbind can remove the click listener; the non-clickable views get no such field.
    viewCommonLeftFirst = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable, so the view is found and typed in one step and no listener is attached.
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'mBtnPrivacy' and method 'onViewClicked'");
    target.mBtnPrivacy = Utils.castView(view, R.id.btn_privacy, "field 'mBtnPrivacy'", RelativeLayout.class);
    viewBtnPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", RelativeLayout.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", RelativeLayout.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_star, "field 'mBtnStar' and method 'onViewClicked'");
    target.mBtnStar = Utils.castView(view, R.id.btn_star, "field 'mBtnStar'", RelativeLayout.class);
    viewBtnStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", UniversalLoadingView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mTextVersion = null;
    target.mBtnPrivacy = null;
    target.mBtnUpdate = null;
    target.mBtnShare = null;
    target.mBtnStar = null;
    target.mLoadingView = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold the activity
    // through the final target parameter.
    viewCommonLeftFirst.setOnClickListener(null);
    viewCommonLeftFirst = null;
    viewBtnPrivacy.setOnClickListener(null);
    viewBtnPrivacy = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnStar.setOnClickListener(null);
    viewBtnStar = null;
  }
}
