/*
 * Connects PrivacyActivity's annotated fields to views in the layout, connects its click handler
 * to the header item, and undoes both in unbind. The one-argument constructor binds against the
 * activity window's decor view, so the layout must already be set. Each lookup throws an exception
 * naming the field if the id is missing or has the wrong view type.
 */
package com.ixvelor.fufuapp.features.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View mCommonLeftFirstView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
    target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    mCommonLeftFirstView = view;
    // The debouncing listener ignores repeat clicks that fire in quick succession, and passes the
    // clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    target.mPrivacyWebView = Utils.findRequiredViewAsType(source, R.id.privacy_web_view, "field 'mPrivacyWebView'", WebView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    target.mSkipLayout = Utils.findRequiredViewAsType(source, R.id.skip_layout, "field 'mSkipLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second call to unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields below drops the activity's references to its views once the layout is
    // torn down.
    this.target = null;

    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mPrivacyWebView = null;
    target.mCheckBox = null;
    target.mBtnNext = null;
    target.mSkipLayout = null;

    mCommonLeftFirstView.setOnClickListener(null);
    mCommonLeftFirstView = null;
  }
}
