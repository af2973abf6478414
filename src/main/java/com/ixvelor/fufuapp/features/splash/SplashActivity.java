/*
 * Runs the startup flow: a privacy consent dialog, a storage permission request, a version check
 * that may download and install an update, then a delayed jump to the main or login screen.
 * Control passes to SplashPresenter through checkVersion and getUrl, and comes back through the
 * SplashView methods. Aria download results arrive at taskComplete and taskFail. downloadPath is
 * shared state: showUpdate picks it and taskComplete installs from it. A failed check, a denied
 * permission or a failed download falls through to jumpToActivity or jumps.
 */
package com.ixvelor.fufuapp.features.splash;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ixvelor.fufuapp.base.AppManager;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.features.login.LoginActivity;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.model.bean.UpdateMsg;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.MyCheckTextView;
import com.ixvelor.fufuapp.widget.PrivacyDialog;
import com.smarx.notchlib.NotchScreenManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    private Handler mHandler = new Handler();
    /**
     * Set by showUpdate before a download can start and read by taskComplete; it stays empty until
     * an update is offered.
     */
    private String downloadPath = "";
    //apk存储目录
    private static final String apkPath = SharedPreferenceUtil.APP_FILE + File.separator + "file";

    @Override
    protected int layoutRes() {
        return -1;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initView() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        //注册下载回调
        Aria.download(this).register();
        showDialog();
    }

    /**
     * Treats any non-empty stored access token as logged in; the token is not validated here.
     */
    private boolean loginPass() {
        String token = SharedPreferenceUtil.getInstance(this).getAccessToken();
        return !Util.isEmpty(token);
    }

    /**
     * 隐私弹框
     */
    private void showDialog() {
        // The dialog shows only while the stored privacy version differs from "1.0"; accepting
        // stores that value, so later launches go straight to requestPermissions.
        if (!"1.0".equals(SharedPreferenceUtil.getInstance(this).getPrivacyversion())) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            // The span runs from 0 to 6, the full length of this six-character text, so the whole
            // label is clickable.
            SpannableString spannableString = new SpannableString("《隐私协议》");
            //设置部分文字点击事件
            spannableString.setSpan(new MyCheckTextView(this, false),
                    0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.setTxtClick(spannableString);
            // Confirm stays disabled and grey until the box is checked, and unchecking disables it
            // again; the starting state is set just before show().
            dialog.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    dialog.getTvSure().setClickable(true);
                    dialog.getTvSure().setTextColor(Color.rgb(255, 97, 0));
                } else {
                    dialog.getTvSure().setClickable(false);
                    dialog.getTvSure().setTextColor(Color.GRAY);
                }
            });
            dialog.getTvCancel().setOnClickListener(view -> {
                dialog.dismiss();
                // Declining finishes the activity, so neither the permission request nor the
                // version check happens.
                finish();
            });
            dialog.getTvSure().setOnClickListener(view -> {
                dialog.dismiss();
                SharedPreferenceUtil.getInstance(this).setPrivacyversion("1.0");
                requestPermissions();
            });
            // Back is consumed (returning true) and exits the app through AppManager; other keys
            // pass through.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AppManager.getAppManager().AppExit(SplashActivity.this);
                    return true;
                }
                return false;
            });
            dialog.getTvSure().setClickable(false);
            dialog.getTvSure().setTextColor(Color.GRAY);
            dialog.show();
        } else {
            requestPermissions();
        }
    }

    /**
     * Every outcome continues the flow: granting runs the version check, while denial, with or
     * without the rationale flag, skips it and goes to jumpToActivity.
     */
    private void requestPermissions() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            mPresenter.checkVersion(Util.getNowVersion(SplashActivity.this));
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            jumpToActivity();
                        } else {
                            jumpToActivity();
                        }
                    }
                });
    }

    /**
     * 显示升级提醒框
     *
     * @param msg 升级信息，updateMethod 为 '0' 时可稍后更新，否则只能立即更新
     */
    @Override
    public void showUpdate(UpdateMsg msg) {
        //删除旧的安装包
        CommonUtil.deleteFiles(apkPath);
        CommonUtil.mkdir(apkPath); //首次运行尚未登录时目录还不存在
        Date date = new Date();
        // A millisecond timestamp makes each download's name unique, giving new_<millis>.apk
        // inside apkPath.
        downloadPath = apkPath + File.separator + "new_" + date.getTime() + ".apk";
        // The optional form adds a cancel button that continues to jumpToActivity; the forced form
        // has only the update button, so the flow then waits on the download callbacks.
        if ("0".equals(msg.getUpdateMethod())) {
            MessageDialog messageDialog = MessageDialog.show(this, "版本可更新至" + msg.getVersionNumber(),
                    msg.getUpdateDescription(), "立即更新", "稍后更新");
            messageDialog.setOnOkButtonClickListener((dialog, v) -> {
                // The wait dialog stays up until taskComplete or taskFail dismisses it.
                Aria.download(this)
                        .load(msg.getUpdateAddress())     //读取下载地址
                        .setFilePath(downloadPath) //设置文件保存的完整路径
                        .create();    //创建并启动下载
                //等待框
                WaitDialog.show(SplashActivity.this, "下载中...");
                return false;
            });
            messageDialog.setOnCancelButtonClickListener((dialog, v) -> {
                jumpToActivity();
                return false;
            });
        } else {
            MessageDialog messageDialog = MessageDialog.show(this, "版本可更新至" + msg.getVersionNumber(),
                    msg.getUpdateDescription(), "立即更新");
            messageDialog.setOnOkButtonClickListener((dialog, v) -> {
                Aria.download(this)
                        .load(msg.getUpdateAddress())     //读取下载地址
                        .setFilePath(downloadPath) //设置文件保存的完整路径
                        .create();    //创建并启动下载
                //等待框
                WaitDialog.show(SplashActivity.this, "下载中...");
                return false;
            });
        }
    }

    @Override
    public void jumpToActivity() {
        // With a saved province code, the login URL is refreshed first through the presenter,
        // which answers with setProvince or jumps; otherwise the method jumps directly.
        if (!Util.isEmpty(SharedPreferenceUtil.getInstance(this).getSelectedProvinceCode())) {
            mPresenter.getUrl(SharedPreferenceUtil.getInstance(this).getSelectedProvinceCode());
        } else {
            jumps();
        }
    }

    @Override
    public void setProvince(String url) {
        //设置登录地址
        SharedPreferenceUtil.getInstance(this).setSelectedProvinceUrl(url);
        jumps();
    }

    //下载回调
    void taskComplete(DownloadTask task) {
        WaitDialog.dismiss();
        CommonUtil.showToast(this, "下载完成,开始安装！");
        // Installs from downloadPath, the file chosen in showUpdate; the task argument is not
        // read.
        CommonUtil.installAPK(this, downloadPath);
    }

    //下载失败回调（task 可能为 null）
    void taskFail(DownloadTask task) {
        WaitDialog.dismiss();
        CommonUtil.showToast(this, "下载失败！");
        // After a failed download the flow continues as if the update had been skipped.
        jumpToActivity();
    }

    @Override
    public void jumps() {
        // Waits one second before leaving; the choice between the main and login screens is made
        // when the delay ends, not when jumps is called.
        mHandler.postDelayed(() -> {
            Intent intent = new Intent();
            if (loginPass()) {
                // Maps the "province" domain name in RetrofitUrlManager to the saved URL with a
                // trailing slash added, so relative request paths resolve under it.
                RetrofitUrlManager.getInstance().putDomain("province",
                        SharedPreferenceUtil.getInstance(this).getSelectedProvinceUrl() + "/");
                intent.setClass(this, MainActivity.class);
            } else {
                intent.setClass(this, LoginActivity.class);
            }
            startActivity(intent);
            // Finishing removes the splash screen from the back stack, so Back from the next
            // screen doesn't return here.
            finish();
        }, 1000);
    }
}
