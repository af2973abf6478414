/*
 * Binds a LoginActivity to its layout: the constructor finds twelve required views, assigns them
 * to the activity's fields, and gives the back text, province text, captcha image and login button
 * debouncing click listeners that forward to onViewClicked. Those four views are also kept here so
 * unbind can remove their listeners. unbind may run only once: it clears the activity's fields and
 * this object's references, and a repeat throws.
 */
package com.ixvelor.fufuapp.features.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * These are raw references to the four clickable views, needed only to clear their listeners in
   * unbind.
   */
  private View commonLeftFirstView;
  private View commonRightFirstView;
  private View imgCodeView;
  private View loginBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is searched, so the content view must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description naming the field and handler; castView then throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.common_left_first, "field 'mCommonLeftFirst' and method 'onViewClicked'");
    target.mCommonLeftFirst = Utils.castView(view, R.id.common_left_first, "field 'mCommonLeftFirst'", TextView.class);
    commonLeftFirstView = view;
    // The activity's onViewClicked switches on the view id. The debouncing base ignores a click
    // made before the previous one is released on the main thread, so a double tap on login runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only the typed lookup and no kept reference.
    target.mCommonLeftSecond = Utils.findRequiredViewAsType(source, R.id.common_left_second, "field 'mCommonLeftSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_first, "field 'mCommonRightFirst' and method 'onViewClicked'");
    target.mCommonRightFirst = Utils.castView(view, R.id.common_right_first, "field 'mCommonRightFirst'", TextView.class);
    commonRightFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.account_edit, "field 'mAccountEdit'", EditText.class);
    target.mAccountWrapper = Utils.findRequiredViewAsType(source, R.id.account_wrapper, "field 'mAccountWrapper'", TextInputLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    target.mPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.password_wrapper, "field 'mPasswordWrapper'", TextInputLayout.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    target.mCodeWrapper = Utils.findRequiredViewAsType(source, R.id.code_wrapper, "field 'mCodeWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'mImageCode' and method 'onViewClicked'");
    target.mImageCode = Utils.castView(view, R.id.img_code, "field 'mImageCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", UniversalLoadingView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Reading the target into a local and nulling the field first makes a repeated call fail here,
    // rather than on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity stops holding the view tree.
    target.mCommonLeftFirst = null;
    target.mCommonLeftSecond = null;
    target.mCommonRightFirst = null;
    target.mAccountEdit = null;
    target.mAccountWrapper = null;
    target.mPasswordEdit = null;
    target.mPasswordWrapper = null;
    target.mCodeEdit = null;
    target.mCodeWrapper = null;
    target.mImageCode = null;
    target.mLoginBtn = null;
    target.mLoadingView = null;

    // Each anonymous listener captures the activity, so removing it keeps a surviving view from
    // holding the activity.
    commonLeftFirstView.setOnClickListener(null);
    commonLeftFirstView = null;
    commonRightFirstView.setOnClickListener(null);
    commonRightFirstView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
