/*
 * Links the settings fragment to its layout: each annotated field is looked up by id in the given
 * root view, the five row views get debounced click listeners that call onViewClicked, and unbind
 * clears all of it. The row views are also kept here so their listeners can be removed without
 * going through the fragment.
 */
package com.ixvelor.fufuapp.features.main.settting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * The clickable row views are kept separately from the fragment's fields so unbind can detach
   * their listeners even after the fragment's fields are nulled.
   */
  private View mLoginView;

  private View mAlbumView;

  private View mStepView;

  private View mFlowView;

  private View mAboutView;

  /**
   * Each lookup is a required one, so a missing id or a view of the wrong type fails here rather
   * than later as a null field.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    target.mIconLogin = Utils.findRequiredViewAsType(source, R.id.icon_login, "field 'mIconLogin'", ImageView.class);
    target.mTextAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'mTextAccount'", TextView.class);
    // Clickable rows are found once as a plain View, cast for the fragment field, and then given a
    // listener; the description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", RelativeLayout.class);
    mLoginView = view;
    // The debouncing listener lets only one click through at a time, so quick double taps do not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_album, "field 'mBtnAlbum' and method 'onViewClicked'");
    target.mBtnAlbum = Utils.castView(view, R.id.btn_album, "field 'mBtnAlbum'", RelativeLayout.class);
    mAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step, "field 'mBtnStep' and method 'onViewClicked'");
    target.mBtnStep = Utils.castView(view, R.id.btn_step, "field 'mBtnStep'", RelativeLayout.class);
    mStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flow, "field 'mBtnFlow' and method 'onViewClicked'");
    target.mBtnFlow = Utils.castView(view, R.id.btn_flow, "field 'mBtnFlow'", RelativeLayout.class);
    mFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "field 'mBtnAbout' and method 'onViewClicked'");
    target.mBtnAbout = Utils.castView(view, R.id.btn_about, "field 'mBtnAbout'", RelativeLayout.class);
    mAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the fragment's view fields are nulled and every stored row loses its
   * listener, so the views no longer point back to the fragment.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second call fails fast instead of acting on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonLeftSecond = null;
    target.mIconLogin = null;
    target.mTextAccount = null;
    target.mBtnLogin = null;
    target.mBtnAlbum = null;
    target.mBtnStep = null;
    target.mBtnFlow = null;
    target.mBtnAbout = null;

    // Listeners must be removed from the stored views because the fragment's own fields were
    // nulled above.
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mAlbumView.setOnClickListener(null);
    mAlbumView = null;
    mStepView.setOnClickListener(null);
    mStepView = null;
    mFlowView.setOnClickListener(null);
    mFlowView = null;
    mAboutView.setOnClickListener(null);
    mAboutView = null;
  }
}
