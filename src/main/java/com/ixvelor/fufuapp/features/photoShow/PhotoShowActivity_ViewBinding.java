/*
 * Links the photo viewer activity to its views: each field is found by id in the root view, the
 * four clickable views get debounced listeners that call onViewClicked, and unbind clears fields
 * and listeners. The clickable views are kept here so their listeners can be detached during
 * unbind.
 */
package com.ixvelor.fufuapp.features.photoShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.photoShow.viewPager.PhotoViewPager;

public class PhotoShowActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target means the bindings are already cleared.
   */
  private PhotoShowActivity target;

  /**
   * The four clickable views are stored so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View mCommonLeftFirstView;

  private View mCommonRightFirstView;

  private View mCommonRightSecondView;

  private View mPlayView;

  /**
   * For an activity, the window's decor view is used as the root for every lookup.
   */
  public PhotoShowActivity_ViewBinding(PhotoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are required, so a missing id or a wrong view type fails during binding rather than as
   * a null field later.
   */
  public PhotoShowActivity_ViewBinding(final PhotoShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
    target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    mCommonLeftFirstView = view;
    // The debouncing listener lets only one click through at a time, which keeps a double tap
    // from, for example, opening two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text and the pager take no clicks, so they are bound as typed fields only.
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_first, "field 'mCommonRightFirst' and method 'onViewClicked'");
    target.mCommonRightFirst = Utils.castView(view, R.id.common_right_first, "field 'mCommonRightFirst'", TextView.class);
    mCommonRightFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_second, "field 'mCommonRightSecond' and method 'onViewClicked'");
    target.mCommonRightSecond = Utils.castView(view, R.id.common_right_second, "field 'mCommonRightSecond'", TextView.class);
    mCommonRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhotoPage = Utils.findRequiredViewAsType(source, R.id.photo_page, "field 'mPhotoPage'", PhotoViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onViewClicked'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageView.class);
    mPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor so the views no longer hold references back to the activity.
   */
  @Override
  public void unbind() {
    PhotoShowActivity target = this.target;
    // Calling unbind twice throws instead of acting on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mCommonRightFirst = null;
    target.mCommonRightSecond = null;
    target.mPhotoPage = null;
    target.mBtnPlay = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null at this point.
    mCommonLeftFirstView.setOnClickListener(null);
    mCommonLeftFirstView = null;
    mCommonRightFirstView.setOnClickListener(null);
    mCommonRightFirstView = null;
    mCommonRightSecondView.setOnClickListener(null);
    mCommonRightSecondView = null;
    mPlayView.setOnClickListener(null);
    mPlayView = null;
  }
}
