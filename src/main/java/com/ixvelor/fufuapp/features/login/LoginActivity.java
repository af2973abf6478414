/*
 * Runs the login screen: it prefills the saved account, draws a captcha image, and when the login
 * button is pressed checks the account, password, captcha and province locally before asking the
 * presenter to log in. The expected captcha answer is read from the CodeUtils instance in
 * mCodeUtils and is redrawn whenever getCode runs. The presenter calls back toastSuccess or
 * toastFailure. Success stores the token data and account in shared preferences, creates
 * per-account folders and opens the main screen. onResume refreshes the province label because the
 * province is picked on another page.
 */
package com.ixvelor.fufuapp.features.login;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.model.bean.TokenBean;
import com.ixvelor.fufuapp.utils.CodeUtils;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;

import java.io.File;
import java.util.Date;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.common_right_first)
    TextView mCommonRightFirst;
    @BindView(R.id.account_edit)
    EditText mAccountEdit;
    @BindView(R.id.account_wrapper)
    TextInputLayout mAccountWrapper;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.password_wrapper)
    TextInputLayout mPasswordWrapper;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    @BindView(R.id.code_wrapper)
    TextInputLayout mCodeWrapper;
    @BindView(R.id.img_code)
    ImageView mImageCode;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.loading_view)
    UniversalLoadingView mLoadingView;

    private CodeUtils mCodeUtils;
    String imsi = "";
    String test = "";

    public static final int READ_PHONE_STATE = 1000;

    /**
     * This is only read by the password check and cleared on failure; while it is non-empty, login
     * proceeds even with an empty password field.
     */
    private String md5password = "";

    @Override
    protected int layoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        // Prefills the account saved by the last successful login; an empty saved value leaves the
        // field as the layout defined it.
        if (!Util.isEmpty(SharedPreferenceUtil.getInstance(this).getAccountForLogin()))
            mAccountEdit.setText(SharedPreferenceUtil.getInstance(this).getAccountForLogin());

        mAccountWrapper.setHint(getString(R.string.login_account));
        mPasswordWrapper.setHint(getString(R.string.login_password));
        mCodeWrapper.setHint("请输入验证码");

        // The left back control is hidden, and the second title slot and the right-hand province
        // button are shown in its place.
        mCommonLeftFirst.setVisibility(View.GONE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonRightFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setText(getString(R.string.login_title));

        // Draws the first captcha so that mCodeUtils is set before the login check compares
        // against it.
        getCode();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The label shows the province name only if both the province code and name are stored;
        // otherwise it shows a prompt. Running this in onResume picks up a choice made on the
        // province page.
        if (!Util.isEmpty(SharedPreferenceUtil.getInstance(this).getSelectedProvinceCode())
                && !Util.isEmpty(SharedPreferenceUtil.getInstance(this).getSelectedProvinceName())) {
            mCommonRightFirst.setText(SharedPreferenceUtil.getInstance(this).getSelectedProvinceName());
        } else {
            mCommonRightFirst.setText("选择省份");
        }
    }


    @OnClick({R.id.common_left_first, R.id.common_right_first, R.id.login_btn, R.id.img_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_left_first:
                onBackPressed();
                break;
            case R.id.common_right_first:
                // Opens the province picker; onResume reads its choice back into the label.
                mPresenter.toCityPage(this);
                break;
            case R.id.login_btn:
                if (Util.isEmpty(getUserName())) {
                    CommonUtil.showToast(this, "用户名不能为空");
                } else if (Util.isEmpty(getPassword()) && Util.isEmpty(md5password)) {
                    CommonUtil.showToast(this, "密码不能为空");
                } else {
                    // Captcha input is lower-cased, and the match below also ignores case, so
                    // "Ab3d" and "aB3D" are treated alike.
                    String code = mCodeEdit.getText().toString().toLowerCase();
                    if(Util.isEmpty(code))
                    {
                        CommonUtil.showToast(this, "验证码不能为空");
                        return;
                    }

                    String province = mCommonRightFirst.getText().toString();
                    // Login needs a stored province name; it is also refused when the label text
                    // equals the given placeholder.
                    if(Util.isEmpty(SharedPreferenceUtil.getInstance(this).getSelectedProvinceName()) || province.equals("省份选择"))
                    {
                        CommonUtil.showToast(this, "请选择省份登录！");
                        return;
                    }

                    // On a match, the "province" domain in RetrofitUrlManager is pointed at the
                    // selected province's URL with a trailing slash, so requests tagged with that
                    // domain go there before login starts. On a mismatch, the input is cleared and
                    // a fresh captcha is drawn.
                    if (code.equalsIgnoreCase(mCodeUtils.getCode())) {
                        RetrofitUrlManager.getInstance().putDomain("province", SharedPreferenceUtil.getInstance(this).getSelectedProvinceUrl()+"/");
                        mPresenter.login(getUserName(), getPassword());
                    } else {
                        CommonUtil.showToast(this, "验证码错误！");
                        mCodeEdit.setText("");
                        getCode();
                    }
                }
                break;
            case R.id.img_code:
                getCode();
                break;
        }
    }

    @Override
    public String getUserName() {
        // The value is trimmed, so an account of only spaces counts as empty in the login check.
        return mAccountEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mPasswordEdit.getText().toString().trim();
    }

    @Override
    public void toastFailure(String msg) {
        // A new captcha is drawn because the old one was already used; the stored token and
        // md5password are then cleared, and a default text is shown when msg is empty.
        getCode();
        SharedPreferenceUtil.getInstance(this).setToken("");
        md5password = "";
        if (Util.isEmpty(msg))
            CommonUtil.showToast(this, "登录失败！");
        else
            CommonUtil.showToast(this, msg);
    }

    @Override
    public void toastSuccess(TokenBean bean) {
        SharedPreferenceUtil.getInstance(this).setAccessToken(bean.getAccess_token());
        SharedPreferenceUtil.getInstance(this).setRefreshToken(bean.getRefresh_token());
        SharedPreferenceUtil.getInstance(this).setTokenType(bean.getToken_type());
        // Expiry is stored as absolute seconds: current milliseconds divided by 1000, plus
        // expires_in. For example, 1,000,000 ms gives 1,000 s, and an expires_in of 3600 gives
        // 4,600.
        SharedPreferenceUtil.getInstance(this).setExpireTime((new Date().getTime() / 1000) + bean.getExpires_in());
        // The account is saved before the folders below are created, because their paths read it
        // back from preferences.
        SharedPreferenceUtil.getInstance(this).setAccountForLogin(getUserName());
        SharedPreferenceUtil.getInstance(this).setSelectedProvince(SharedPreferenceUtil.getInstance(this).getSelectedProvinceName());

        CommonUtil.showToast(this, "登录成功！");

        // Builds the app root, a shared "file" folder, and a per-account folder with "cut" and
        // "cover" inside; parents are created before children in this order.
        CommonUtil.mkdir(SharedPreferenceUtil.APP_FILE);
        CommonUtil.mkdir(SharedPreferenceUtil.APP_FILE + File.separator + "file");
        CommonUtil.mkdir(SharedPreferenceUtil.APP_FILE + File.separator + SharedPreferenceUtil.getInstance(this).getAccountForLogin());
        CommonUtil.mkdir(SharedPreferenceUtil.APP_FILE + File.separator + SharedPreferenceUtil.getInstance(this).getAccountForLogin() + File.separator + "cut");
        CommonUtil.mkdir(SharedPreferenceUtil.APP_FILE + File.separator + SharedPreferenceUtil.getInstance(this).getAccountForLogin() + File.separator + "cover");

        mPresenter.toMainActivity(this);
    }

    @Override
    public void showMsg(String msg) {
        CommonUtil.showToast(this, msg);
    }

    @Override
    public void showProgress(boolean isVisibility) {
        // true posts the LOADING state and false posts GONE to the loading view.
        if (isVisibility)
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        else
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call replaces the bitmap on screen, and the login check reads the expected code from
     * this same instance.
     */
    private void getCode() {
        mCodeUtils = CodeUtils.getInstance();
        Bitmap bitmap = mCodeUtils.createBitmap();
        mImageCode.setImageBitmap(bitmap);
    }
}
