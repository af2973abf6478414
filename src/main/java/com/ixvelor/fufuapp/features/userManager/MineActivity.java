/*
 * Shows the personal-info screen: a back control, a region picker, logout, a privacy page and two
 * help dialogs. Clicks on the bound views arrive at onViewClicked. That method either opens a
 * dialog, asks MinePresenter to navigate or clear the session, or builds a ProvincePopupWindow
 * over mList. The chosen region is written to SharedPreferenceUtil by onItemClickListener and read
 * back into mTxtProvince, both there and in initView, so the label mirrors what is stored.
 */
package com.ixvelor.fufuapp.features.userManager;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v3.MessageDialog;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.features.userManager.popwin.ProvincePopupWindow;
import com.ixvelor.fufuapp.utils.LightStatusBarUtils;
import com.ixvelor.fufuapp.utils.ScreenUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class MineActivity extends BaseActivity<MinePresenter> implements MineView {


    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.btn_change)
    RelativeLayout mBtnChange;
    @BindView(R.id.btn_logout)
    TextView mBtnLogout;
    @BindView(R.id.txt_province)
    TextView mTxtProvince;
    @BindView(R.id.btn_province)
    RelativeLayout mBtnProvince;
    @BindView(R.id.main_layout)
    RelativeLayout mLayout;
    @BindView(R.id.btn_privacy)
    RelativeLayout btnPrivacy;
    @BindView(R.id.btn_how_bye)
    RelativeLayout btnHowBye;
    @BindView(R.id.btn_how_delete)
    RelativeLayout btnHowDelete;
    @BindView(R.id.btn_bye)
    RelativeLayout mBtnBye;

    /**
     * Region names offered by the picker, in display order. The position passed to
     * onItemClickListener indexes straight into this list, so the popup must be built from this
     * same instance.
     */
    private ArrayList<String> mList = new ArrayList<>(Arrays.asList("全国", "北京市","天津市","上海市","重庆市","河北省","山西省"
            ,"台湾省","辽宁省","吉林省","黑龙江省","江苏省","浙江省","安徽省","福建省","江西省","山东省"
            ,"河南省","湖北省","湖南省","广东省","甘肃省","四川省","贵州省","海南省","云南省","青海省","陕西省"
            ,"广西壮族自治区","西藏自治区","宁夏回族自治区","新疆维吾尔自治区","内蒙古自治区","香港特别行政区"
            ,"澳门特别行政区"));

    /**
     * Assigned each time the region button is tapped. onItemClickListener dismisses it, which
     * works because an item click can only come from a popup already assigned here.
     */
    private ProvincePopupWindow popupWindow;
    private BaseLoadMoreAdapter.OnItemClickListener onItemClickListener = new BaseLoadMoreAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Stores the tapped name, then reads it back from preferences rather than taking it
            // from mList, so the label shows exactly what was stored. For example, position 0
            // stores and shows the first entry of mList.
            SharedPreferenceUtil.getInstance(MineActivity.this).setSelectedProvince(mList.get(position));
            mTxtProvince.setText(SharedPreferenceUtil.getInstance(MineActivity.this).getSelectedProvince());
            popupWindow.dismiss();
        }
    };

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initView() {
        LightStatusBarUtils.setLightStatusBar(this, true);
        mCommonLeftFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setText(R.string.person_info);
        // Shows the region saved earlier, so the choice carries over each time this screen is
        // opened.
        mTxtProvince.setText(SharedPreferenceUtil.getInstance(this).getSelectedProvince());
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_mine;
    }

    @OnClick({R.id.btn_change, R.id.btn_province, R.id.common_left_first, R.id.btn_logout,
            R.id.btn_bye, R.id.btn_privacy,R.id.btn_how_bye,R.id.btn_how_delete})
    public void onViewClicked(View view) {
        // Each id listed in the annotation is routed here, and the switch picks the action by view
        // id.
        switch (view.getId()) {
            case R.id.common_left_first:
                onBackPressed();
                break;
            case R.id.btn_how_delete:
                // The help text comes from string resources, and the OK listener only returns
                // false to the dialog.
                MessageDialog.show(this,"个人信息删除",getString(R.string.how_delete),"确定")
                        .setOnOkButtonClickListener((dialog, v) -> {
                            return false;
                        });
                break;
            case R.id.btn_how_bye:
                MessageDialog.show(this,"如何注销业务",getString(R.string.how_bye),"确定")
                        .setOnOkButtonClickListener((dialog, v) -> {
                            return false;
                        });
                break;
            case R.id.btn_privacy:
                mPresenter.toPrivacyPage(this);
                break;
            case R.id.btn_logout: //注销
                // Logout runs only after the user confirms, and cancelling leaves the stored
                // credentials untouched.
                MessageDialog.show(this, "提示", "是否退出登录？", "确定", "取消")
                        .setOnOkButtonClickListener((dialog, v) -> {
                            // Clears the stored session and restarts at the login screen.
                            mPresenter.logout(this);
                            return false;
                        })
                        .setOnCancelButtonClickListener((baseDialog, v) -> false);
                break;
            case R.id.btn_change:  //修改密码
                mPresenter.toModifyPasswordPage(this);
                break;
            case R.id.btn_province: //切换省份
                // A fresh popup is built on each tap and kept in popupWindow so the item listener
                // can close it.
                popupWindow = new ProvincePopupWindow(this, mList, onItemClickListener);
                ScreenUtil.fitPopupWindowOverStatusBar(popupWindow);
                // Anchored to the root layout and pinned to the bottom centre with no offset.
                popupWindow.showAtLocation(mLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


}
