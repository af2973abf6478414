/*
 * Shows the settings screen: the title bar is labelled, the account line is filled from stored
 * preferences, and row taps are handed to the presenter, which starts the matching activity.
 */
package com.ixvelor.fufuapp.features.main.settting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseFragment;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

public class SettingFragment extends BaseFragment<SettingPresenter> implements SettingView {


    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.icon_login)
    ImageView mIconLogin;
    @BindView(R.id.text_account)
    TextView mTextAccount;
    @BindView(R.id.btn_login)
    RelativeLayout mBtnLogin;
    @BindView(R.id.btn_album)
    RelativeLayout mBtnAlbum;
    @BindView(R.id.btn_step)
    RelativeLayout mBtnStep;
    @BindView(R.id.btn_flow)
    RelativeLayout mBtnFlow;
    @BindView(R.id.btn_about)
    RelativeLayout mBtnAbout;

    /**
     * The fragment's content is inflated from this layout resource.
     */
    @Override
    protected int layoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * Run once the bound views are available; the account text is the login account stored in
     * shared preferences, read with the host activity as context.
     */
    @Override
    protected void initView() {
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setText(R.string.mine);
        mTextAccount.setText(SharedPreferenceUtil.getInstance(getActivity()).getAccountForLogin());
    }


    /**
     * The presenter's messages are not shown on this screen, so the body is empty.
     */
    @Override
    public void showMessage(String msg) {

    }


    /**
     * Only the login, about and album rows start another screen; taps on the step and flow rows
     * reach the default branch and do nothing.
     */
    @OnClick({R.id.btn_login, R.id.btn_album, R.id.btn_step, R.id.btn_flow, R.id.btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The login row opens the user page, not the login page.
            case R.id.btn_login:
                mPresenter.toUserPage(getActivity());
                break;
            case R.id.btn_about:
                mPresenter.toAboutPage(getActivity());
                break;
            case R.id.btn_album:
                mPresenter.toAlbumPage(getActivity());
                break;
            default:
                break;
        }
    }
}
