/*
 * Binds a LocalPlayerActivity to its layout: the constructor looks up eleven required views in a
 * source view, stores them in the activity's fields, and routes clicks on four of them to the
 * activity's onViewClicked through debouncing listeners. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set or the required lookups
 * throw. unbind undoes this work once: it clears the activity's fields, detaches the four
 * listeners and drops its own references; a second call throws.
 */
package com.ixvelor.fufuapp.features.localPlayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;

public class LocalPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private LocalPlayerActivity target;

  /**
   * These are raw references to the clickable views, kept only so unbind can remove the listeners
   * attached here.
   */
  private View btnBackView;
  private View btnStartView;
  private View btnFullView;
  private View btnLocalDelView;

  public LocalPlayerActivity_ViewBinding(LocalPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalPlayerActivity_ViewBinding(final LocalPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming the field and handler, when the id is
    // absent; castView then checks the type, and the raw view is kept in btnBackView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    btnBackView = view;
    // The debouncing base class ignores a click that arrives before the previous one has been
    // released on the main thread, so rapid taps reach onViewClicked once, with the clicked view
    // passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and need no extra
    // reference, since unbind only clears the target field.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", UniversalLoadingView.class);
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mPlayerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", ImageView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full, "field 'mBtnFull' and method 'onViewClicked'");
    target.mBtnFull = Utils.castView(view, R.id.btn_full, "field 'mBtnFull'", ImageView.class);
    btnFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seek_bar, "field 'mPlayerSeekBar'", AppCompatSeekBar.class);
    target.mCurrentTimeTxt = Utils.findRequiredViewAsType(source, R.id.current_time_txt, "field 'mCurrentTimeTxt'", TextView.class);
    target.mTotalTimeTxt = Utils.findRequiredViewAsType(source, R.id.total_time_txt, "field 'mTotalTimeTxt'", TextView.class);
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.seek_bar_layout, "field 'mSeekBarLayout'", RelativeLayout.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_local_del, "field 'mBtnLocalDel' and method 'onViewClicked'");
    target.mBtnLocalDel = Utils.castView(view, R.id.btn_local_del, "field 'mBtnLocalDel'", ImageView.class);
    btnLocalDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalPlayerActivity target = this.target;
    // Reading the target into a local and nulling the field first makes a repeated call fail here,
    // rather than on the listener views that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer holds the layout's
    // views.
    target.mBtnBack = null;
    target.mLoadingView = null;
    target.mPlayerLayout = null;
    target.mBtnStart = null;
    target.mBtnFull = null;
    target.mPlayerSeekBar = null;
    target.mCurrentTimeTxt = null;
    target.mTotalTimeTxt = null;
    target.mSeekBarLayout = null;
    target.mPlayerName = null;
    target.mBtnLocalDel = null;

    // Each anonymous listener captures the activity, so removing it stops a surviving view from
    // keeping the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnFullView.setOnClickListener(null);
    btnFullView = null;
    btnLocalDelView.setOnClickListener(null);
    btnLocalDelView = null;
  }
}
