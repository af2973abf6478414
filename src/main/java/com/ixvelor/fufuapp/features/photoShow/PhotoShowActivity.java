/*
 * Shows the media files of the account's folder as swipeable pages, starting at the path given in
 * the launching intent. The presenter lists the folder asynchronously and calls back into
 * initData, which rebuilds the pager, picks the starting page and keeps photoPath and
 * currentPosition in step with paging. Deleting goes through a confirm dialog and the presenter,
 * which updates the list and calls initData again, while a deletion flagged in preferences is
 * applied on resume by processDelFromPlayer. Paths containing ".jpg" are treated as images and all
 * others as videos, which decides the play button and the extension of a downloaded copy.
 */
package com.ixvelor.fufuapp.features.photoShow;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.kongzue.dialog.v3.MessageDialog;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.features.photoShow.adapter.MyImageAdapter;
import com.ixvelor.fufuapp.features.photoShow.viewPager.PhotoViewPager;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoShowActivity extends BaseActivity<PhotoShowPresenter> implements PhotoShowView {
    /**
     * A path is classed by whether it contains this suffix anywhere; VIDEO is only used to name
     * saved copies.
     */
    private static final String IMG = ".jpg";
    private static final String VIDEO = ".mov";

    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.common_right_first)
    TextView mCommonRightFirst;
    @BindView(R.id.common_right_second)
    TextView mCommonRightSecond;
    @BindView(R.id.photo_page)
    PhotoViewPager mPhotoPage;
    @BindView(R.id.btn_play)
    ImageView mBtnPlay;

    private MyImageAdapter mAdapter;
    private List<String> mUrls = new ArrayList<>();
    /**
     * Index in mList of the page on screen; starts at 0 and is only changed by initData and page
     * selection.
     */
    private int currentPosition = 0;
    /**
     * Path of the item on screen; begins as the "path" extra and then follows paging and deletion.
     */
    private String photoPath = "";
    /**
     * Shared with the presenter: delFile receives this same list and removes entries from it in
     * place.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * When either flag is set, the title is not replaced by the file's time, the starting page is
     * not searched for, and onResume skips deletion handling.
     */
    private boolean isAlarm = false;
    private boolean isFromNotify = false;
    /**
     * Folder listed by the presenter and also the parent folder of downloaded copies: APP_FILE /
     * login account / cut.
     */
    private String fileName = SharedPreferenceUtil.APP_FILE + File.separator
            + SharedPreferenceUtil.getInstance(this).getAccountForLogin() + File.separator + "cut";
    private List<String> picInfo;

    @Override
    protected int layoutRes() {
        return R.layout.activity_photo_show;
    }

    @Override
    protected PhotoShowPresenter createPresenter() {
        return new PhotoShowPresenter(this);
    }

    @Override
    protected void initView() {
        mCommonLeftFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonLeftFirst.setBackgroundResource(R.drawable.add_btn_back);
        mCommonRightFirst.setVisibility(View.VISIBLE);
        mCommonRightFirst.setBackgroundResource(R.drawable.local_btn_delete);
        Intent intent = getIntent();

        if (intent == null) {
            finish();
        }
        // Registers the activity with Aria's download manager so it can be told about its download
        // tasks.
        Aria.download(this).register();
        isAlarm = intent.getBooleanExtra("isAlarm", false);
        isFromNotify = intent.getBooleanExtra("isFromNotify", false);
        // When opened from a notification, a non-empty "title" extra replaces the title text.
        if (isFromNotify) {
            String title = intent.getStringExtra("title");
            if (!Util.isEmpty(title)) {
                mCommonLeftSecond.setText(title);
            }
            String alarmId = intent.getStringExtra("alarmId");
        }
        mCommonRightFirst.setVisibility(View.VISIBLE);
        // The starting page is chosen only after the list arrives, by matching this path in
        // initData.
        photoPath = intent.getStringExtra("path");
        // The folder is read asynchronously; initData runs later with the full paths.
        mPresenter.getPhotoList(fileName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference flag is read as "the item on screen was deleted elsewhere"; it is reset
        // to false and the album is flagged to refresh, so the removal is applied only once.
        boolean isDel = !isAlarm && !isFromNotify && SharedPreferenceUtil.getInstance(this).getPhotoShowUpdate();
        if (isDel) {
            SharedPreferenceUtil.getInstance(this).setPhotoShowUpdate(false);
            SharedPreferenceUtil.getInstance(this).setAlbumUpdate(true);
            processDelFromPlayer();
        }
    }

    @OnClick({R.id.common_left_first, R.id.btn_play, R.id.common_right_first, R.id.common_right_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_left_first:
                onBackPressed();
                break;
            // The player page receives the path of the page currently on screen.
            case R.id.btn_play:
                mPresenter.toLocalPlayerPage(this, photoPath);
                break;
            case R.id.common_right_first:
                // Both branches differ only in the prompt text; confirming deletes the shown item,
                // passing the live list and position so the presenter can choose the next page.
                if (photoPath.contains(IMG)) {
                    MessageDialog.show(this, "提示", getString(R.string.del_this_img), "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                mPresenter.delFile(this, photoPath, mList, currentPosition);
                                return false;
                            }).setOnCancelButtonClickListener((baseDialog, v) -> {
                        return false;
                    });
                } else {
                    MessageDialog.show(this, "提示", getString(R.string.del_this_video), "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                mPresenter.delFile(this, photoPath, mList, currentPosition);
                                return false;
                            }).setOnCancelButtonClickListener((baseDialog, v) -> {
                        return false;
                    });
                }

                break;
            case R.id.common_right_second:

                // Copies the shown item into a new timestamped file in the same cut folder;
                // create() starts the Aria task.
                Aria.download(this)
                        .load(photoPath)
                        .setFilePath(getFilePath(photoPath)) //设置文件保存的完整路径
                        .create();
                break;
            default:
                break;
        }
    }

    /**
     * Called for the first load and after every deletion, so the adapter is rebuilt each time from
     * the given list.
     */
    @Override
    public void initData(List<String> list) {
        mList = list;
        mAdapter = new MyImageAdapter(mList, this);
        mPhotoPage.setAdapter(mAdapter);
        Log.d("test", "地址--->" + photoPath);
        // The play button only appears for non-image items.
        if (photoPath.contains(IMG)) {
            mBtnPlay.setVisibility(View.GONE);
        } else {
            mBtnPlay.setVisibility(View.VISIBLE);
        }
        // In alarm or notification mode no search is done, so currentPosition keeps its value,
        // which is 0 on the first load.
        if (!isAlarm && !isFromNotify) {
            currentPosition = findPosition(photoPath, list);
            // The title shows the time encoded in the file name, for example "yyyy-MM-dd HH:mm:ss"
            // built from the 17 digits after the last slash.
            mCommonLeftSecond.setText(formatTimeStr(list.get(currentPosition)));
        }

        // Jumps straight to the chosen page without animating.
        mPhotoPage.setCurrentItem(currentPosition, false);
        // The listener reads the list passed in this call and keeps photoPath, currentPosition and
        // the play button matched to the selected page.
        mPhotoPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (!isAlarm && !isFromNotify) {
                    mCommonLeftSecond.setText(formatTimeStr(list.get(i)));
                }
                photoPath = list.get(i);
                if (photoPath.contains(IMG)) {
                    mBtnPlay.setVisibility(View.GONE);
                } else {
                    mBtnPlay.setVisibility(View.VISIBLE);
                }
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void showMsg(int msg) {
        CommonUtil.showToast(this, msg);
    }


    @Override
    public void showMsg(String msg) {
        CommonUtil.showToast(this, msg);
    }

    @Override
    public void setPhotoPath(String path) {
        photoPath = path;
    }

    @Override
    public void backToAlbum() {
        onBackPressed();
    }

    /**
     * 获取列表位置
     */
    private int findPosition(String path, List<String> list) {
        // Compares whole paths; if none match, the first page is used.
        for (int i = 0; i < list.size(); i++) {
            if (path.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads the 17 characters after the last "/" as yyyyMMddHHmmssSSS and reformats them; if
     * parsing fails, the placeholder string is returned unchanged.
     */
    private String formatTimeStr(String info) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SimpleDateFormat formatResult = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Without a slash, start is -1, so the cut begins at index 0.
        int start = info.lastIndexOf("/");
        info = info.substring(start + 1, start + 18);
        String timeStr = "未知";
        try {
            Date date = format.parse(info);
            timeStr = formatResult.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Applies a deletion done outside this screen to the local list, choosing the new page the
     * same way delFile does but without touching the file.
     */
    private void processDelFromPlayer() {
        String deletedPath = photoPath;
        // If the last item is gone, there is nothing left to show, so the screen closes.
        if (mList.size() == 1) {
            onBackPressed();
        } else {
            // The next item is preferred and the previous one is used only at the end of the list;
            // for example, with 3 items at position 2, 3 > 3 is false, so index 1 becomes
            // photoPath.
            if (mList.size() > currentPosition + 1) {
                photoPath = mList.get(currentPosition + 1);
                // Removal happens after choosing the neighbour so the index read above still
                // refers to the unchanged list.
                mList.remove(deletedPath);
                initData(mList);
            } else {
                photoPath = mList.get(currentPosition - 1);
                mList.remove(deletedPath);
                initData(mList);
            }

        }
    }

    /**
     * The target name is the current time as yyyyMMddHHmmssSSS inside the account's cut folder,
     * plus ".jpg" for image sources or ".mov" for any other source.
     */
    private String getFilePath(String sourcePath) {
        SimpleDateFormat formatResult = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String filePath = SharedPreferenceUtil.APP_FILE + File.separator
                + SharedPreferenceUtil.getInstance(this).getAccountForLogin() + File.separator + "cut" + File.separator + formatResult.format(new Date());
        if (sourcePath.contains(IMG)) {
            filePath = filePath + IMG;
        } else {
            filePath = filePath + VIDEO;
        }
        return filePath;
    }

    /**
     * Shows a toast when the given download task has finished.
     */
    void taskComplete(DownloadTask task) {
        CommonUtil.showToast(this, "下载完成！");
    }

}
