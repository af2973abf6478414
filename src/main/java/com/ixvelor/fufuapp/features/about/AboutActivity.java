/*
 * Shows the about screen with the installed version name and handles its buttons: privacy page,
 * update check, text share, store rating and back. An update runs in this order: a click, a
 * storage permission request, the presenter's version check, an update dialog from
 * showDialog(UpdateMsg), an Aria download, and finally taskComplete installing the APK or taskFail
 * reporting the error. initView sets versionName, which the version check uses. showDialog sets
 * downloadPath, which taskComplete reads after the asynchronous download finishes. initView must
 * run before any download so that the Aria registration is in place for those callbacks.
 */
package com.ixvelor.fufuapp.features.about;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.model.bean.UpdateMsg;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.LightStatusBarUtils;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView {

    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.text_version)
    TextView mTextVersion;
    @BindView(R.id.btn_privacy)
    RelativeLayout mBtnPrivacy;
    @BindView(R.id.btn_update)
    RelativeLayout mBtnUpdate;
    @BindView(R.id.btn_share)
    RelativeLayout mBtnShare;
    @BindView(R.id.btn_star)
    RelativeLayout mBtnStar;
    @BindView(R.id.loading_view)
    UniversalLoadingView mLoadingView;

    /**
     * Shown and sent to the version check until the package lookup in initView replaces it; if
     * that lookup throws, this default is what the server receives.
     */
    private String versionName = "0.1.0";
    /**
     * Empty until showDialog builds a path; taskComplete installs from whatever path the latest
     * showDialog call stored here.
     */
    private String downloadPath = "";
    /**
     * Directory that every update APK is written into; showDialog passes it to
     * CommonUtil.deleteFiles before choosing a new file name.
     */
    private static final String apkPath = SharedPreferenceUtil.APP_FILE + File.separator + "file";


    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {//初始化view
        LightStatusBarUtils.setLightStatusBar(this, true);
        // Registers this activity with Aria so the onTaskComplete and onTaskFail annotated methods
        // below receive events through the listener proxy.
        Aria.download(this)
                .register();

        mCommonLeftFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonLeftFirst.setBackgroundResource(R.drawable.btn_back);
        mCommonLeftSecond.setText(R.string.about);

        // Sets the label from the default first, so it still has text if getPackageInfo throws.
        mTextVersion.setText(getString(R.string.version, versionName));
        PackageManager packageManager = this.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
            mTextVersion.setText(getString(R.string.version, packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_privacy,R.id.btn_update, R.id.common_left_first, R.id.btn_share, R.id.btn_star})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_privacy:
                mPresenter.toPrivacyPage(this);
                break;
            case R.id.btn_update:
                requestPermissions();     //检查更新
                break;
            case R.id.btn_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "分享文字，请在此输入分享信息");
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            case R.id.common_left_first:
                onBackPressed();
                break;
            case R.id.btn_star:
                // The market URI uses the application's package id; if no installed app handles
                // it, the ActivityNotFoundException is caught and only logged, so the click does
                // nothing visible.
                Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        CommonUtil.showToast(this, msg);
    }

    @Override
    public void showDialog(UpdateMsg msg) {
        // Runs before each new dialog, even if the user then declines the update.
        CommonUtil.deleteFiles(apkPath);
        Date date = new Date();
        // The current time in milliseconds makes each name unique, e.g. getTime() 1700000000000
        // gives apkPath/new_1700000000000.apk.
        downloadPath = apkPath + File.separator + "new_" + date.getTime() + ".apk";
        // An update method of "0" gives a dialog with a second button that just closes it; any
        // other value gives a single confirm button that also opens a wait dialog.
        if ("0".equals(msg.getUpdateMethod())) {
            MessageDialog.show(this, "版本可更新至" + msg.getVersionNumber(), msg.getUpdateDescription(), "立即更新", "稍后更新")
                    .setOnOkButtonClickListener((baseDialog, v) -> {
                        Aria.download(this)
                                .load(msg.getUpdateAddress())        //读取下载地址
                                .setFilePath(downloadPath) //设置文件保存的完整路径
                                .create();   //启动下载
                        return false;
                    })
                    .setOnCancelButtonClickListener((baseDialog, v) -> false);
        } else {
            MessageDialog.show(this, "版本可更新至" + msg.getVersionNumber(), msg.getUpdateDescription(), "立即更新")
                    .setOnOkButtonClickListener((baseDialog, v) -> {
                        Aria.download(this)
                                .load(msg.getUpdateAddress())        //读取下载地址
                                .setFilePath(downloadPath) //设置文件保存的完整路径
                                .create();   //启动下载
                        // Only this branch shows the wait dialog; taskComplete and taskFail
                        // dismiss it, and in the other branch that dismiss has nothing to close.
                        WaitDialog.show(this, "下载中...");
                        return false;
                    });
        }
    }

    @Override
    public void showProgress(boolean needShow) {
        // needShow true puts the loading view in LOADING; false hides it with GONE.
        if (needShow) {
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        } else {
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
        }
    }

    /**
     * Installs from the downloadPath field rather than anything read from task, so it relies on
     * showDialog having set that field for this download.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        WaitDialog.dismiss();
        CommonUtil.showToast(this, "下载完成,开始安装！");
        CommonUtil.installAPK(AboutActivity.this, downloadPath);
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        WaitDialog.dismiss();
        CommonUtil.showToast(this, "下载失败！");
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result per requested permission, so accept runs once
        // here for the storage permission.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only a grant starts the version check; both denial branches show the
                        // same notice, whether or not the user chose never to be asked again.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            mPresenter.checkVersion(versionName);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showDialog();
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            showDialog();
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }

    /**
     * Overload without arguments, separate from showDialog(UpdateMsg); it only tells the user the
     * storage permission is missing.
     */
    private void showDialog() {
        MessageDialog.show(this, "提示", "存储权限未打开，无法下载更新包！", "确定")
                .setOnOkButtonClickListener((baseDialog, v) -> false);
    }


}
