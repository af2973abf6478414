/*
 * Connects MonitorPlayerActivity to the views in its layout and sends its clicks and touches to
 * its handler methods, using ButterKnife's Utils lookups. The constructor finds each required id
 * under a root view and casts it to the declared widget type. It stores the result in the matching
 * target field. For interactive views it also keeps the view in a private field and attaches a
 * listener that forwards to onViewClicked, onMonitorClicked, onMenuClicked, onButtonClicked or
 * onTouch. unbind undoes this: it nulls the target fields, then detaches every listener. Build the
 * binding once, after the layout exists, and unbind it exactly once.
 */
package com.ixvelor.fufuapp.features.player;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.BorderRelativeLayout;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;

public class MonitorPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays set until unbind, which uses null here as its marker that
   * bindings were already cleared.
   */
  private MonitorPlayerActivity target;

  /**
   * Each bound*View field keeps a view that received a listener, so unbind can detach that
   * listener directly without searching the hierarchy again; views looked up without a listener
   * have no such field.
   */
  private View boundCommonLeftFirstView;
  private View boundCommonRightFirstView;
  private View boundMediaAdd1View;
  private View boundMonitor1View;
  private View boundMediaAdd2View;
  private View boundMonitor2View;
  private View boundMediaAdd3View;
  private View boundMonitor3View;
  private View boundMediaAdd4View;
  private View boundMonitor4View;
  private View boundCloseBtnView;
  private View boundVolumeBtnView;
  private View boundWinBtnView;
  private View boundPtzBtnView;
  private View boundDefinitionBtnView;
  private View boundFullBtnView;
  private View boundRecBtnView;
  private View boundAlarmBtnView;
  private View boundScreenshotBtnView;
  private View boundPlaybackBtnView;
  private View boundTitleBackBtnView;
  private View boundLandCloseBtnView;
  private View boundLandVolumeBtnView;
  private View boundLandWinBtnView;
  private View boundLandPtzBtnView;
  private View boundLandDefinitionBtnView;
  private View boundLandFullBtnView;
  /**
   * The six cloud views from here down get touch listeners instead of click listeners, and unbind
   * clears them with setOnTouchListener rather than setOnClickListener.
   */
  private View boundCloudBackView;
  private View boundCloudUpView;
  private View boundCloudDownView;
  private View boundCloudLeftView;
  private View boundCloudRightView;
  private View boundCloudCloseView;
  private View boundCloudFarView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails at the first id.
   */
  public MonitorPlayerActivity_ViewBinding(MonitorPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds all the ids below. The quoted descriptions passed
   * to Utils appear only in the error raised when an id is missing or a view has the wrong class.
   */
  public MonitorPlayerActivity_ViewBinding(final MonitorPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Two-step pattern used for every view with a handler: findRequiredView returns a plain View
    // for the listener and the bound field, then castView checks that same view against the
    // field's class before assigning it.
    view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
    target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    boundCommonLeftFirstView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on the next main-thread post, so a second tap on any bound button in the same frame is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so onViewClicked can tell the two header items apart,
        // since common_left_first and common_right_first share this handler.
        target.onViewClicked(v);
      }
    });
    // Bound only as a field with no handler, so unbind just nulls mCommonLeftSecond and keeps no
    // bound*View reference for it.
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_first, "field 'mCommonRightFirst' and method 'onViewClicked'");
    target.mCommonRightFirst = Utils.castView(view, R.id.common_right_first, "field 'mCommonRightFirst'", TextView.class);
    boundCommonRightFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Groups 1 to 4 repeat the same trio, a loading view, a media_add image and a monitor layout.
    // Both the image and the layout of each group call onMonitorClicked, so that handler must
    // branch on the view id across eight possible senders.
    target.mLoadingView1 = Utils.findRequiredViewAsType(source, R.id.loading_view_1, "field 'mLoadingView1'", UniversalLoadingView.class);
    view = Utils.findRequiredView(source, R.id.media_add_1, "field 'mMediaAdd1' and method 'onMonitorClicked'");
    target.mMediaAdd1 = Utils.castView(view, R.id.media_add_1, "field 'mMediaAdd1'", ImageView.class);
    boundMediaAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_1, "field 'mMonitor1' and method 'onMonitorClicked'");
    // castView here requires the view to be a BorderRelativeLayout; a plain RelativeLayout under
    // monitor_1 would fail at bind time rather than later.
    target.mMonitor1 = Utils.castView(view, R.id.monitor_1, "field 'mMonitor1'", BorderRelativeLayout.class);
    boundMonitor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    // Same pattern as group 1, differing only in ids and target fields.
    target.mLoadingView2 = Utils.findRequiredViewAsType(source, R.id.loading_view_2, "field 'mLoadingView2'", UniversalLoadingView.class);
    view = Utils.findRequiredView(source, R.id.media_add_2, "field 'mMediaAdd2' and method 'onMonitorClicked'");
    target.mMediaAdd2 = Utils.castView(view, R.id.media_add_2, "field 'mMediaAdd2'", ImageView.class);
    boundMediaAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_2, "field 'mMonitor2' and method 'onMonitorClicked'");
    target.mMonitor2 = Utils.castView(view, R.id.monitor_2, "field 'mMonitor2'", BorderRelativeLayout.class);
    boundMonitor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    // Same pattern as group 1 for the third group.
    target.mLoadingView3 = Utils.findRequiredViewAsType(source, R.id.loading_view_3, "field 'mLoadingView3'", UniversalLoadingView.class);
    view = Utils.findRequiredView(source, R.id.media_add_3, "field 'mMediaAdd3' and method 'onMonitorClicked'");
    target.mMediaAdd3 = Utils.castView(view, R.id.media_add_3, "field 'mMediaAdd3'", ImageView.class);
    boundMediaAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_3, "field 'mMonitor3' and method 'onMonitorClicked'");
    target.mMonitor3 = Utils.castView(view, R.id.monitor_3, "field 'mMonitor3'", BorderRelativeLayout.class);
    boundMonitor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    // Same pattern as group 1 for the fourth group.
    target.mLoadingView4 = Utils.findRequiredViewAsType(source, R.id.loading_view_4, "field 'mLoadingView4'", UniversalLoadingView.class);
    view = Utils.findRequiredView(source, R.id.media_add_4, "field 'mMediaAdd4' and method 'onMonitorClicked'");
    target.mMediaAdd4 = Utils.castView(view, R.id.media_add_4, "field 'mMediaAdd4'", ImageView.class);
    boundMediaAdd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_4, "field 'mMonitor4' and method 'onMonitorClicked'");
    target.mMonitor4 = Utils.castView(view, R.id.monitor_4, "field 'mMonitor4'", BorderRelativeLayout.class);
    boundMonitor4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonitorClicked(v);
      }
    });
    // Container of the four monitor groups, bound without a listener.
    target.mMonitorLayout = Utils.findRequiredViewAsType(source, R.id.monitor_layout, "field 'mMonitorLayout'", RelativeLayout.class);
    // Six views from close_btn to full_btn all forward to onMenuClicked; together with
    // title_back_btn and the six land_ views later, that handler receives fourteen different ids.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onMenuClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    boundCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_btn, "field 'mVolumeBtn' and method 'onMenuClicked'");
    target.mVolumeBtn = Utils.castView(view, R.id.volume_btn, "field 'mVolumeBtn'", ImageView.class);
    boundVolumeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.win_btn, "field 'mWinBtn' and method 'onMenuClicked'");
    target.mWinBtn = Utils.castView(view, R.id.win_btn, "field 'mWinBtn'", ImageView.class);
    boundWinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_btn, "field 'mPtzBtn' and method 'onMenuClicked'");
    target.mPtzBtn = Utils.castView(view, R.id.ptz_btn, "field 'mPtzBtn'", ImageView.class);
    boundPtzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    // Cast to TextView, unlike its ImageView neighbours, so code that reads mDefinitionBtn can set
    // text on it.
    view = Utils.findRequiredView(source, R.id.definition_btn, "field 'mDefinitionBtn' and method 'onMenuClicked'");
    target.mDefinitionBtn = Utils.castView(view, R.id.definition_btn, "field 'mDefinitionBtn'", TextView.class);
    boundDefinitionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_btn, "field 'mFullBtn' and method 'onMenuClicked'");
    target.mFullBtn = Utils.castView(view, R.id.full_btn, "field 'mFullBtn'", ImageView.class);
    boundFullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    // rec, alarm, screenshot, playback and later cloud_back share onButtonClicked, a separate
    // handler from onMenuClicked.
    view = Utils.findRequiredView(source, R.id.rec_btn, "field 'mRecBtn' and method 'onButtonClicked'");
    target.mRecBtn = Utils.castView(view, R.id.rec_btn, "field 'mRecBtn'", ImageView.class);
    boundRecBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'mAlarmBtn' and method 'onButtonClicked'");
    target.mAlarmBtn = Utils.castView(view, R.id.alarm_btn, "field 'mAlarmBtn'", ImageView.class);
    boundAlarmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot_btn, "field 'mScreenshotBtn' and method 'onButtonClicked'");
    target.mScreenshotBtn = Utils.castView(view, R.id.screenshot_btn, "field 'mScreenshotBtn'", ImageView.class);
    boundScreenshotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_btn, "field 'mPlaybackBtn' and method 'onButtonClicked'");
    // Cast as a LinearLayout, so the whole row is the click target and the listener sits on the
    // container rather than on a child.
    target.mPlaybackBtn = Utils.castView(view, R.id.playback_btn, "field 'mPlaybackBtn'", LinearLayout.class);
    boundPlaybackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    // Layout containers bound without listeners; only the activity reads them.
    target.mCommonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommonTitleLayout'", RelativeLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    // Sits in the title bar but is routed to onMenuClicked, not onButtonClicked, so a back action
    // there is handled among the menu ids.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'mTitleBackBtn' and method 'onMenuClicked'");
    target.mTitleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'mTitleBackBtn'", ImageView.class);
    boundTitleBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    // Title text and the title_land container are bound as plain fields with no listener.
    target.mTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'mTitleNameTxt'", TextView.class);
    target.mTitleLand = Utils.findRequiredViewAsType(source, R.id.title_land, "field 'mTitleLand'", RelativeLayout.class);
    // The land_ views mirror the menu buttons above with their own ids. Both sets reach
    // onMenuClicked, so a change to one set's behaviour in that handler must also cover its
    // counterpart id.
    view = Utils.findRequiredView(source, R.id.land_close_btn, "field 'mLandCloseBtn' and method 'onMenuClicked'");
    target.mLandCloseBtn = Utils.castView(view, R.id.land_close_btn, "field 'mLandCloseBtn'", ImageView.class);
    boundLandCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_volume_btn, "field 'mLandVolumeBtn' and method 'onMenuClicked'");
    target.mLandVolumeBtn = Utils.castView(view, R.id.land_volume_btn, "field 'mLandVolumeBtn'", ImageView.class);
    boundLandVolumeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_win_btn, "field 'mLandWinBtn' and method 'onMenuClicked'");
    target.mLandWinBtn = Utils.castView(view, R.id.land_win_btn, "field 'mLandWinBtn'", ImageView.class);
    boundLandWinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_ptz_btn, "field 'mLandPtzBtn' and method 'onMenuClicked'");
    target.mLandPtzBtn = Utils.castView(view, R.id.land_ptz_btn, "field 'mLandPtzBtn'", ImageView.class);
    boundLandPtzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    // TextView like mDefinitionBtn, matching its counterpart's type.
    view = Utils.findRequiredView(source, R.id.land_definition_btn, "field 'mLandDefinitionBtn' and method 'onMenuClicked'");
    target.mLandDefinitionBtn = Utils.castView(view, R.id.land_definition_btn, "field 'mLandDefinitionBtn'", TextView.class);
    boundLandDefinitionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_full_btn, "field 'mLandFullBtn' and method 'onMenuClicked'");
    target.mLandFullBtn = Utils.castView(view, R.id.land_full_btn, "field 'mLandFullBtn'", ImageView.class);
    boundLandFullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked(v);
      }
    });
    // Containers bound without listeners; a layout that drops either id fails the whole bind.
    target.mMenuLand = Utils.findRequiredViewAsType(source, R.id.menu_land, "field 'mMenuLand'", LinearLayout.class);
    // The id main is stored in the field mLayout; the names differ, so search by id when tracing
    // which view this is.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayout'", RelativeLayout.class);
    // The only cloud view with a click listener; it joins the onButtonClicked group and is
    // debounced like the other buttons.
    view = Utils.findRequiredView(source, R.id.cloud_back, "field 'mCloudBack' and method 'onButtonClicked'");
    target.mCloudBack = Utils.castView(view, R.id.cloud_back, "field 'mCloudBack'", TextView.class);
    boundCloudBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    // Bound as a field only; it receives no touch listener, so touches on it are not forwarded to
    // onTouch.
    target.mCloudCircleBg = Utils.findRequiredViewAsType(source, R.id.cloud_circle_bg, "field 'mCloudCircleBg'", ImageView.class);
    // Touch listeners are not debounced, so every DOWN, MOVE and UP event on these views reaches
    // target.onTouch, which can track a press from start to release.
    view = Utils.findRequiredView(source, R.id.cloud_up, "field 'mCloudUp' and method 'onTouch'");
    target.mCloudUp = Utils.castView(view, R.id.cloud_up, "field 'mCloudUp'", ImageView.class);
    boundCloudUpView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // target.onTouch's boolean result is returned unchanged. Returning true consumes the
        // event, so the view's own onTouchEvent is skipped, and after a consumed DOWN the view
        // keeps receiving the rest of that gesture.
        return target.onTouch(v, event);
      }
    });
    // Same touch forwarding as cloud_up; onTouch must branch on v.getId() because all six cloud
    // views share it.
    view = Utils.findRequiredView(source, R.id.cloud_down, "field 'mCloudDown' and method 'onTouch'");
    target.mCloudDown = Utils.castView(view, R.id.cloud_down, "field 'mCloudDown'", ImageView.class);
    boundCloudDownView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_left, "field 'mCloudLeft' and method 'onTouch'");
    target.mCloudLeft = Utils.castView(view, R.id.cloud_left, "field 'mCloudLeft'", ImageView.class);
    boundCloudLeftView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_right, "field 'mCloudRight' and method 'onTouch'");
    target.mCloudRight = Utils.castView(view, R.id.cloud_right, "field 'mCloudRight'", ImageView.class);
    boundCloudRightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // Same touch forwarding as cloud_up, with cloud_close as the id onTouch sees.
    view = Utils.findRequiredView(source, R.id.cloud_close, "field 'mCloudClose' and method 'onTouch'");
    target.mCloudClose = Utils.castView(view, R.id.cloud_close, "field 'mCloudClose'", ImageView.class);
    boundCloudCloseView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // Same touch forwarding as cloud_up, with cloud_far as the id onTouch sees.
    view = Utils.findRequiredView(source, R.id.cloud_far, "field 'mCloudFar' and method 'onTouch'");
    target.mCloudFar = Utils.castView(view, R.id.cloud_far, "field 'mCloudFar'", ImageView.class);
    boundCloudFarView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The last lookup; if it fails, every earlier field on target has already been assigned even
    // though the binding object is never returned.
    target.mCloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'mCloudLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MonitorPlayerActivity target = this.target;
    // A second unbind call fails here instead of calling methods on bound fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard trips on any later call even though the rest of the method still
    // uses the local copy.
    this.target = null;

    // Drops the activity's references to its views; views bound without a listener are cleared
    // only here.
    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mCommonRightFirst = null;
    target.mLoadingView1 = null;
    target.mMediaAdd1 = null;
    target.mMonitor1 = null;
    target.mLoadingView2 = null;
    target.mMediaAdd2 = null;
    target.mMonitor2 = null;
    target.mLoadingView3 = null;
    target.mMediaAdd3 = null;
    target.mMonitor3 = null;
    target.mLoadingView4 = null;
    target.mMediaAdd4 = null;
    target.mMonitor4 = null;
    target.mMonitorLayout = null;
    target.mCloseBtn = null;
    target.mVolumeBtn = null;
    target.mWinBtn = null;
    target.mPtzBtn = null;
    target.mDefinitionBtn = null;
    target.mFullBtn = null;
    target.mRecBtn = null;
    target.mAlarmBtn = null;
    target.mScreenshotBtn = null;
    target.mPlaybackBtn = null;
    target.mCommonTitleLayout = null;
    target.mMainLayout = null;
    target.mTitleBackBtn = null;
    target.mTitleNameTxt = null;
    target.mTitleLand = null;
    target.mLandCloseBtn = null;
    target.mLandVolumeBtn = null;
    target.mLandWinBtn = null;
    target.mLandPtzBtn = null;
    target.mLandDefinitionBtn = null;
    target.mLandFullBtn = null;
    target.mMenuLand = null;
    target.mLayout = null;
    target.mCloudBack = null;
    target.mCloudCircleBg = null;
    target.mCloudUp = null;
    target.mCloudDown = null;
    target.mCloudLeft = null;
    target.mCloudRight = null;
    target.mCloudClose = null;
    target.mCloudFar = null;
    target.mCloudLayout = null;

    // The anonymous listeners capture the final target, so removing them from each view breaks the
    // view-to-activity reference before the bound field itself is nulled.
    boundCommonLeftFirstView.setOnClickListener(null);
    boundCommonLeftFirstView = null;
    boundCommonRightFirstView.setOnClickListener(null);
    boundCommonRightFirstView = null;
    boundMediaAdd1View.setOnClickListener(null);
    boundMediaAdd1View = null;
    boundMonitor1View.setOnClickListener(null);
    boundMonitor1View = null;
    boundMediaAdd2View.setOnClickListener(null);
    boundMediaAdd2View = null;
    boundMonitor2View.setOnClickListener(null);
    boundMonitor2View = null;
    boundMediaAdd3View.setOnClickListener(null);
    boundMediaAdd3View = null;
    boundMonitor3View.setOnClickListener(null);
    boundMonitor3View = null;
    boundMediaAdd4View.setOnClickListener(null);
    boundMediaAdd4View = null;
    boundMonitor4View.setOnClickListener(null);
    boundMonitor4View = null;
    boundCloseBtnView.setOnClickListener(null);
    boundCloseBtnView = null;
    boundVolumeBtnView.setOnClickListener(null);
    boundVolumeBtnView = null;
    boundWinBtnView.setOnClickListener(null);
    boundWinBtnView = null;
    boundPtzBtnView.setOnClickListener(null);
    boundPtzBtnView = null;
    boundDefinitionBtnView.setOnClickListener(null);
    boundDefinitionBtnView = null;
    boundFullBtnView.setOnClickListener(null);
    boundFullBtnView = null;
    boundRecBtnView.setOnClickListener(null);
    boundRecBtnView = null;
    boundAlarmBtnView.setOnClickListener(null);
    boundAlarmBtnView = null;
    boundScreenshotBtnView.setOnClickListener(null);
    boundScreenshotBtnView = null;
    boundPlaybackBtnView.setOnClickListener(null);
    boundPlaybackBtnView = null;
    boundTitleBackBtnView.setOnClickListener(null);
    boundTitleBackBtnView = null;
    boundLandCloseBtnView.setOnClickListener(null);
    boundLandCloseBtnView = null;
    boundLandVolumeBtnView.setOnClickListener(null);
    boundLandVolumeBtnView = null;
    boundLandWinBtnView.setOnClickListener(null);
    boundLandWinBtnView = null;
    boundLandPtzBtnView.setOnClickListener(null);
    boundLandPtzBtnView = null;
    boundLandDefinitionBtnView.setOnClickListener(null);
    boundLandDefinitionBtnView = null;
    boundLandFullBtnView.setOnClickListener(null);
    boundLandFullBtnView = null;
    // cloud_back was given a click listener, so it is cleared with setOnClickListener, unlike the
    // touch-bound cloud views after it.
    boundCloudBackView.setOnClickListener(null);
    boundCloudBackView = null;
    // The cloud views had OnTouchListeners, so those are cleared; calling setOnClickListener(null)
    // here would leave the touch forwarding to the activity in place.
    boundCloudUpView.setOnTouchListener(null);
    boundCloudUpView = null;
    boundCloudDownView.setOnTouchListener(null);
    boundCloudDownView = null;
    boundCloudLeftView.setOnTouchListener(null);
    boundCloudLeftView = null;
    boundCloudRightView.setOnTouchListener(null);
    boundCloudRightView = null;
    boundCloudCloseView.setOnTouchListener(null);
    boundCloudCloseView = null;
    // Last listener removed; after this the binding holds no view or activity references.
    boundCloudFarView.setOnTouchListener(null);
    boundCloudFarView = null;
  }
}
