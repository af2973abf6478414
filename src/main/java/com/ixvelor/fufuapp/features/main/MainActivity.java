/*
 * Runs the main screen in one of two modes, chosen by the "isPlayer" intent extra. Player mode
 * hides the bottom bar and shows only a MessageFragment built with the passed Device. Normal mode
 * builds four bottom tabs, adds all four tab fragments to one container, and switches between them
 * by hiding and showing rather than replacing. Normal mode also registers with Aria: an update
 * accepted in showDialog downloads to apkPath, and the completion callback installs that same
 * file. The back key first tries to step back inside the list or the alarm page, and exits only on
 * a second press within three seconds.
 */
package com.ixvelor.fufuapp.features.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.kongzue.dialog.v3.MessageDialog;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.AppManager;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.features.main.list.MonitorListFragment;
import com.ixvelor.fufuapp.features.main.map.MapFragment;
import com.ixvelor.fufuapp.features.main.message.MessageFragment;
import com.ixvelor.fufuapp.features.main.settting.SettingFragment;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, BottomNavigationBar.OnTabSelectedListener {

    private static final String TAG = "MainActivity";
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.bottom_bar)
    BottomNavigationBar mBottomBar;

    private MonitorListFragment mListFragment;
    private MessageFragment mMessageFragment;
    private MapFragment mMapFragment;
    private SettingFragment mSettingFragment;
    /**
     * Read once in initView; onKeyDown tells the two modes apart by the bottom bar's visibility
     * instead.
     */
    private boolean isPlayer = false;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long lastTime = 0;

    // Fragments
    private List<Fragment> fragmentList;


    @Override
    protected int layoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Called through the download proxy when Aria finishes; it installs the file at apkPath, the
     * same path showDialog downloads to, and does not read task.
     */
    void taskComplete(final DownloadTask task) {
        // 更新ui
        CommonUtil.showToast(this,"下载完成,开始安装！");
        CommonUtil.installAPK(this,apkPath);
    }

    /**
     * Called through the download proxy when a download fails; it only shows a toast.
     */
    void taskFail(final DownloadTask task) {
        CommonUtil.showToast(this,"下载失败！");
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        isPlayer = intent.getBooleanExtra("isPlayer", false);

        if (isPlayer) {
            // 播放
            Device device = (Device) intent.getSerializableExtra("monitor_info");
            mBottomBar.setVisibility(View.GONE);
            mMessageFragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPlayer", true);
            bundle.putSerializable("device",device);
            mMessageFragment.setArguments(bundle);
            // Adding, hiding and then showing in one transaction leaves the fragment visible when
            // it commits.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, mMessageFragment);
            ft.hide(mMessageFragment);
            ft.show(mMessageFragment);
            ft.commit();
        } else {
            // Registration lets Aria deliver this activity's download callbacks through the proxy;
            // player mode skips it.
            Aria.download(this).register();
            mBottomBar.setVisibility(View.VISIBLE);
            mBottomBar.setTabSelectedListener(this);
            mBottomBar.setMode(BottomNavigationBar.MODE_FIXED);
            mBottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

            // The item order fixes tab positions 0 to 3 (list, message, map, mine), and
            // onTabSelected and fragmentList use the same positions as indices.
            mBottomBar.setActiveColor(R.color.bottom_bar_active)
                    .setInActiveColor(R.color.bottom_bar_in_active)
                    .setBarBackgroundColor(R.color.bottom_bar_background)
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon1, R.string.mainPage))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon2, R.string.message))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon3, R.string.map))
                    .addItem(new BottomNavigationItem(R.drawable.tab_icon4, R.string.mine));

            mListFragment = new MonitorListFragment();
            mMessageFragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPlayer", false);
            mMessageFragment.setArguments(bundle);
            mMapFragment = new MapFragment();
            mSettingFragment = new SettingFragment();

            // initFragments runs after the bar is set up and shows index 0, which matches the
            // first selected position.
            mBottomBar.setFirstSelectedPosition(0).initialise();
            initFragments();
        }
    }

    /**
     * Builds fragmentList only once, because the null check makes later calls do nothing. In a
     * single commit it adds every fragment to the container, hides each one and then shows index
     * 0, so tab switches only toggle visibility and each fragment keeps its views.
     */
    private void initFragments() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(mListFragment);
            fragmentList.add(mMessageFragment);
            fragmentList.add(mMapFragment);
            fragmentList.add(mSettingFragment);

            if (fragmentList.size() == 4) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = fragmentList.get(i);
                    ft.add(R.id.fragment_container , fragment);
                    ft.hide(fragment);
                }
                ft.show(fragmentList.get(0));
                ft.commit();
            }
        }
    }


    /**
     * Replaces everything in the container with the list fragment alone, unlike the add-and-hide
     * scheme of initFragments.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, mListFragment);
        transaction.commit();
    }


    /**
     * Maps the tab position to a fragmentList index and refills that slot, then shows the selected
     * fragment and hides the other three. For example, position 1 shows index 1 and hides indices
     * 0, 2 and 3.
     */
    @Override
    public void onTabSelected(int position) {
        // Stays 0 for a position outside 0 to 3, so the first fragment is shown.
        int selectedIndex = 0;
        switch (position) {
            case 0:
                selectedIndex = 0;
                if (mListFragment == null) {
                    mListFragment = new MonitorListFragment();
                }
                // Removing and re-adding at the same index keeps the list at four entries, with
                // each index still matching its tab.
                fragmentList.remove(0);
                fragmentList.add(0,mListFragment);
                break;
            case 1:
                selectedIndex = 1;
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isPlayer", false);
                    mMessageFragment.setArguments(bundle);
                }
                fragmentList.remove(1);
                fragmentList.add(1,mMessageFragment);
                break;
            case 2:
                selectedIndex = 2;
                // The map slot in the list is left as it is; the map fragment is only asked to
                // change its camera.
                mMapFragment.changeCamera();
                break;
            case 3:
                selectedIndex = 3;
                if (mSettingFragment == null) {
                    mSettingFragment = new SettingFragment();
                }
                fragmentList.remove(3);
                fragmentList.add(3,mSettingFragment);
                break;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (selectedIndex == i) {
                ft.show(fragmentList.get(i));
            } else {
                ft.hide(fragmentList.get(i));
            }
        }
        ft.commit();
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }


    /**
     * Consumes every back press and passes all other keys to the superclass. The checks run in
     * order. On tab 0 the list fragment may step up one level by itself. In player mode, where the
     * bar is GONE, onBackPressed runs if the message fragment's alarmPageBack returns true.
     * Otherwise the double-press exit applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The && order matters: canBackAndBack both checks and performs the step back, so it
            // must run only when tab 0 is selected.
            if (mBottomBar.getCurrentSelectedPosition() == 0 && mListFragment.canBackAndBack()) {
                Log.d(TAG, "多级列表返回");
            } else if (mBottomBar.getVisibility() == View.GONE && mMessageFragment.alarmPageBack()) {
                onBackPressed();
            } else {
                // Example: a press at 10000 ms shows the hint and stores 10000. Another press at
                // 12000 ms gives 2000, which is under 3000, so the app exits through AppManager.
                if (System.currentTimeMillis() - lastTime < 3000) {
                    AppManager.getAppManager().AppExit(this);
                } else {
                    CommonUtil.showToast(this, R.string.press_back_again);
                    lastTime = System.currentTimeMillis();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode,event);
        }
    }
    /**
     * Static so that showDialog's download target and taskComplete's install source are the same
     * file.
     */
    private static final String apkPath = SharedPreferenceUtil.APP_FILE + File.separator + "file" + File.separator + "new.apk";

    /**
     * Shows an update dialog with the given message. On OK it starts an Aria download of url into
     * apkPath; the cancel listener does nothing else.
     */
    @Override
    public void showDialog(String msg, String url) {
        MessageDialog.show(this,
                "新版本更新",
                msg,
                "更新", "取消").setOnOkButtonClickListener((baseDialog, v) -> {

            Aria.download(this)
                    .load(url) //读取下载地址
                    .setFilePath(apkPath) //设置文件保存的完整路径
                    .ignoreFilePathOccupy()
                    .create(); //启动下载
            return false;
        }).setOnCancelButtonClickListener((baseDialog, v) -> false);
    }



}
