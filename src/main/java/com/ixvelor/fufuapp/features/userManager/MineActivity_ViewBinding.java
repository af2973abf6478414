/*
 * Connects MineActivity's annotated fields and its onViewClicked handler to the views of its
 * layout, and undoes that link on request. The constructor looks up each view by id and casts it
 * to the field's type. For the eight clickable views it also installs a listener that forwards to
 * onViewClicked. Those eight views are kept in fields here because unbind must detach their
 * listeners after clearing the activity's fields. unbind may run once, and a second call throws.
 */
package com.ixvelor.fufuapp.features.userManager;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks the binding as cleared.
   */
  private MineActivity target;

  /**
   * Kept only so unbind can remove the click listener, and the same holds for the other seven View
   * fields below.
   */
  private View commonLeftFirstView;

  private View btnChangeView;

  private View btnLogoutView;

  private View btnByeView;

  private View btnProvinceView;

  private View btnPrivacyView;

  private View btnHowByeView;

  private View btnHowDeleteView;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated or
   * the required lookups fail.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports an error naming the field and method given in this text when the id
    // is absent from source. A layout missing any of these views therefore stops binding at once.
    view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
    target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    commonLeftFirstView = view;
    // The listener captures target, which is why unbind must detach it. The debouncing base class
    // drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // step, and need no stored reference.
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onViewClicked'");
    target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", RelativeLayout.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bye, "field 'mBtnBye' and method 'onViewClicked'");
    target.mBtnBye = Utils.castView(view, R.id.btn_bye, "field 'mBtnBye'", RelativeLayout.class);
    btnByeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtProvince = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'mTxtProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_province, "field 'mBtnProvince' and method 'onViewClicked'");
    target.mBtnProvince = Utils.castView(view, R.id.btn_province, "field 'mBtnProvince'", RelativeLayout.class);
    btnProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLayout is the anchor that MineActivity uses for the region popup.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'btnPrivacy' and method 'onViewClicked'");
    target.btnPrivacy = Utils.castView(view, R.id.btn_privacy, "field 'btnPrivacy'", RelativeLayout.class);
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_how_bye, "field 'btnHowBye' and method 'onViewClicked'");
    target.btnHowBye = Utils.castView(view, R.id.btn_how_bye, "field 'btnHowBye'", RelativeLayout.class);
    btnHowByeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_how_delete, "field 'btnHowDelete' and method 'onViewClicked'");
    target.btnHowDelete = Utils.castView(view, R.id.btn_how_delete, "field 'btnHowDelete'", RelativeLayout.class);
    btnHowDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field bound above so the activity no longer holds these views.
    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mBtnChange = null;
    target.mBtnLogout = null;
    target.mBtnBye = null;
    target.mTxtProvince = null;
    target.mBtnProvince = null;
    target.mLayout = null;
    target.btnPrivacy = null;
    target.btnHowBye = null;
    target.btnHowDelete = null;

    // Removing the listeners drops the views' references back to the activity through the captured
    // target.
    commonLeftFirstView.setOnClickListener(null);
    commonLeftFirstView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnByeView.setOnClickListener(null);
    btnByeView = null;
    btnProvinceView.setOnClickListener(null);
    btnProvinceView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    btnHowByeView.setOnClickListener(null);
    btnHowByeView = null;
    btnHowDeleteView.setOnClickListener(null);
    btnHowDeleteView = null;
  }
}
