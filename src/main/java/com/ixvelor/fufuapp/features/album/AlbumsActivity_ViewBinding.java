/*
 * Binds AlbumsActivity's annotated fields to views in its layout and routes clicks on the left,
 * right and delete buttons to onViewClicked. The constructor looks up each id in the source view
 * and fails if a required view is absent or of the wrong type. It keeps the three clickable views
 * so that unbind can detach their listeners. unbind nulls the activity's fields and listeners, and
 * it may be called only once.
 */
package com.ixvelor.fufuapp.features.album;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;

public class AlbumsActivity_ViewBinding implements Unbinder {
  private AlbumsActivity target;

  private View view7f0800a0;

  private View view7f0800a2;

  private View view7f080066;

  public AlbumsActivity_ViewBinding(AlbumsActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumsActivity_ViewBinding(final AlbumsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
    target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    view7f0800a0 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks. doClick then forwards
    // the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_first, "field 'mCommonRightFirst' and method 'onViewClicked'");
    target.mCommonRightFirst = Utils.castView(view, R.id.common_right_first, "field 'mCommonRightFirst'", TextView.class);
    view7f0800a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAlbumRecycler = Utils.findRequiredViewAsType(source, R.id.album_recycler, "field 'mAlbumRecycler'", RecyclerView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mListLayout'", RelativeLayout.class);
    target.mNoFilesLayout = Utils.findRequiredViewAsType(source, R.id.no_files_layout, "field 'mNoFilesLayout'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", UniversalLoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", RelativeLayout.class);
    view7f080066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumsActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mCommonRightFirst = null;
    target.mAlbumRecycler = null;
    target.mListLayout = null;
    target.mNoFilesLayout = null;
    target.mLoadingView = null;
    target.mBtnDel = null;

    // The listeners are removed so the views no longer hold anonymous listeners that capture the
    // activity.
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f0800a2.setOnClickListener(null);
    view7f0800a2 = null;
    view7f080066.setOnClickListener(null);
    view7f080066 = null;
  }
}
