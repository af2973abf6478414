/*
 * Assigns RecordActivity's four annotated view fields from the layout and clears them again in
 * unbind. The one-argument constructor looks the views up in the window's decor view. A missing id
 * or a wrong view type makes the lookup throw with the field's name.
 */
package com.ixvelor.fufuapp.features.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.NoScrollViewPager;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.record_tab_layout, "field 'tlTitle'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.record_toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.playback_detail, "field 'mViewPager'", NoScrollViewPager.class);
    // The shadow line needs no cast, because its field is a plain View.
    target.mShadowLine = Utils.findRequiredView(source, R.id.shadow_line, "field 'mShadowLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.mShadowLine = null;
  }
}
