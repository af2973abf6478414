/*
 * Connects MapFragment's annotated fields to views in the inflated layout and routes taps on the
 * right header text to onViewClicked. The constructor looks up each required view by id. unbind
 * clears those fields and detaches the click listener.
 */
package com.ixvelor.fufuapp.features.main.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixvelor.fufuapp.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View commonRightFirstView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both, for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.common_right_first, "field 'mCommonRightFirst' and method 'onViewClicked'");
    target.mCommonRightFirst = Utils.castView(view, R.id.common_right_first, "field 'mCommonRightFirst'", TextView.class);
    commonRightFirstView = view;
    // DebouncingOnClickListener drops rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonLeftSecond = null;
    target.mCommonRightFirst = null;
    target.mMap = null;

    commonRightFirstView.setOnClickListener(null);
    commonRightFirstView = null;
  }
}
