package com.ixvelor.fufuapp.features.privacy;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.utils.LightStatusBarUtils;

public class PrivacyActivity extends BaseActivity<PrivacyPresenter> implements PrivacyView {
    /**
     * Page loaded into mPrivacyWebView once, from initView.
     */
    private static final String PRIVACY_URL = "https://203.0.113.10:44507/fujian/protocol.html";

    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.privacy_web_view)
    WebView mPrivacyWebView;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.skip_layout)
    RelativeLayout mSkipLayout;

    @Override
    protected PrivacyPresenter createPresenter() {
        return new PrivacyPresenter(this);
    }

    @Override
    protected void initView() {
        LightStatusBarUtils.setLightStatusBar(this, true);

        mCommonLeftFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonLeftFirst.setVisibility(View.VISIBLE);
        mSkipLayout.setVisibility(View.GONE);
        mCommonLeftSecond.setText("用户隐私及版权协议");

        // Returning false lets the web view follow links itself rather than handing them to
        // another app.
        mPrivacyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        mPrivacyWebView.loadUrl(PRIVACY_URL);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_privacy;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听是否按下返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The header's left item behaves like the back button.
     */
    @OnClick(R.id.common_left_first)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_left_first:
                onBackPressed();
                break;
        }
    }
}
