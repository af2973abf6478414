/*
 * Wires a CloudFragment to its layout. The constructor looks up each required view in the source
 * view and assigns it to the fragment's fields. It attaches click listeners that all forward to
 * the fragment's single onViewClicked(View) handler, so the fragment tells clicks apart by the
 * view passed in. The binding holds the fragment in target and keeps each clickable view in its
 * own field, so unbind must run once, after the constructor, to drop both the fragment's view
 * references and the listeners.
 */
package com.ixvelor.fufuapp.features.record.cloud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;
import com.ixvelor.fufuapp.widget.scalePanel.ScalePanel;

/**
 * Holds the bound fragment until unbind; a null target marks the binding as already cleared.
 */
public class CloudFragment_ViewBinding implements Unbinder {
  private CloudFragment target;

  /**
   * The view7f... fields keep the clickable views only so that unbind can remove their listeners
   * after the fragment's own fields are nulled.
   */
  private View view7f080185;

  private View view7f080093;

  private View view7f080207;

  private View view7f0800d2;

  private View view7f080170;

  private View view7f080068;

  private View view7f080062;

  private View view7f080075;

  private View view7f080076;

  private View view7f08006c;

  public CloudFragment_ViewBinding(final CloudFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // and the quoted text names the field in that error, so a layout change breaks binding at
    // construction rather than later.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", UniversalLoadingView.class);
    // view is reused for each clickable view: it is found once, cast into the fragment field, kept
    // in a view7f... field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.sd_monitor, "field 'mSdMonitor' and method 'onViewClicked'");
    target.mSdMonitor = Utils.castView(view, R.id.sd_monitor, "field 'mSdMonitor'", RelativeLayout.class);
    view7f080185 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being dispatched, so rapid taps reach onViewClicked once; doClick passes the clicked view
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers and text views that take no clicks are only assigned, so unbind has no listener
    // to detach for them.
    target.mSdMonitorLayout = Utils.findRequiredViewAsType(source, R.id.sd_monitor_layout, "field 'mSdMonitorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_btn, "field 'mVolumeBtn' and method 'onViewClicked'");
    target.mVolumeBtn = Utils.castView(view, R.id.volume_btn, "field 'mVolumeBtn'", ImageView.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_btn, "field 'mFullBtn' and method 'onViewClicked'");
    target.mFullBtn = Utils.castView(view, R.id.full_btn, "field 'mFullBtn'", ImageView.class);
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecordLine = Utils.findRequiredViewAsType(source, R.id.record_line, "field 'mRecordLine'", ScalePanel.class);
    view = Utils.findRequiredView(source, R.id.record_date, "field 'mRecordDate' and method 'onViewClicked'");
    target.mRecordDate = Utils.castView(view, R.id.record_date, "field 'mRecordDate'", TextView.class);
    view7f080170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forward, "field 'mBtnForward' and method 'onViewClicked'");
    target.mBtnForward = Utils.castView(view, R.id.btn_forward, "field 'mBtnForward'", ImageView.class);
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backward, "field 'mBtnBackward' and method 'onViewClicked'");
    target.mBtnBackward = Utils.castView(view, R.id.btn_backward, "field 'mBtnBackward'", ImageView.class);
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'mBtnRecord' and method 'onViewClicked'");
    target.mBtnRecord = Utils.castView(view, R.id.btn_record, "field 'mBtnRecord'", ImageView.class);
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'mBtnScreenshot' and method 'onViewClicked'");
    target.mBtnScreenshot = Utils.castView(view, R.id.btn_screenshot, "field 'mBtnScreenshot'", ImageView.class);
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayout'", FrameLayout.class);
    target.mScaleLayout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'mScaleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_land_back, "field 'mBtnLandBack' and method 'onViewClicked'");
    target.mBtnLandBack = Utils.castView(view, R.id.btn_land_back, "field 'mBtnLandBack'", ImageView.class);
    view7f08006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtLandTitle = Utils.findRequiredViewAsType(source, R.id.txt_land_title, "field 'mTxtLandTitle'", TextView.class);
    target.mLandTitle = Utils.findRequiredViewAsType(source, R.id.land_title, "field 'mLandTitle'", RelativeLayout.class);
    target.mNoRecordTxt = Utils.findRequiredViewAsType(source, R.id.no_record_txt, "field 'mNoRecordTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudFragment target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this call the only one that can get past the check above.
    this.target = null;

    // Nulling the fragment's view fields releases its hold on the view hierarchy; fragment code
    // that reads these fields after unbind will see null.
    target.mLoadingView = null;
    target.mSdMonitor = null;
    target.mSdMonitorLayout = null;
    target.mCloseBtn = null;
    target.mVolumeBtn = null;
    target.mFullBtn = null;
    target.mRecordLine = null;
    target.mRecordDate = null;
    target.mBtnForward = null;
    target.mBtnBackward = null;
    target.mBtnRecord = null;
    target.mBtnScreenshot = null;
    target.mLayout = null;
    target.mScaleLayout = null;
    target.mBtnLandBack = null;
    target.mTxtLandTitle = null;
    target.mLandTitle = null;
    target.mNoRecordTxt = null;

    // Removing each listener drops the anonymous listener's reference to target, and then the
    // stored view is released.
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f08006c.setOnClickListener(null);
    view7f08006c = null;
  }
}
