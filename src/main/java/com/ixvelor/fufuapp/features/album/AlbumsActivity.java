/*
 * Lists the photos in the current account's "cut" directory and lets the user select and delete
 * them. It asks AlbumPresenter to load the directory and receives the grouped rows through the
 * AlbumView callbacks, building a new AlbumAdapter on each load. The checkStatus field drives the
 * toolbar: 0 is browsing, 1 is selection mode with not everything checked, and 2 is everything
 * checked. Clicks and the adapter's AlbumListener move between these states and keep the toolbar
 * text in step. Deleting passes the adapter's selected paths to the presenter, whose updateList
 * callback returns to browsing and reloads.
 */
package com.ixvelor.fufuapp.features.album;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v3.MessageDialog;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseActivity;
import com.ixvelor.fufuapp.features.album.adapter.AlbumAdapter;
import com.ixvelor.fufuapp.model.bean.ImgShowBean;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;

import java.io.File;
import java.util.List;

public class AlbumsActivity extends BaseActivity<AlbumPresenter> implements AlbumView {
    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.common_right_first)
    TextView mCommonRightFirst;
    @BindView(R.id.album_recycler)
    RecyclerView  mAlbumRecycler;
    @BindView(R.id.list_layout)
    RelativeLayout mListLayout;
    @BindView(R.id.no_files_layout)
    RelativeLayout mNoFilesLayout;
    @BindView(R.id.loading_view)
    UniversalLoadingView mLoadingView;
    @BindView(R.id.btn_del)
    RelativeLayout mBtnDel;

    private AlbumAdapter mAdapter;
    /**
     * Number of files in the last loaded listing. The adapter listener compares the selection size
     * with it to detect that everything is selected.
     */
    private int totalCount = 0;
    /**
     * The album directory is built from SharedPreferenceUtil.APP_FILE, the logged-in account and
     * "cut". It is evaluated once, when the activity instance is created.
     */
    private final String fileName = SharedPreferenceUtil.APP_FILE + File.separator + SharedPreferenceUtil.getInstance(this).getAccountForLogin() + File.separator + "cut";
    /**
     * Only onViewClicked, the adapter listener and updateList change this value.
     */
    private int checkStatus = 0;

    @Override
    protected AlbumPresenter createPresenter() {
        return new AlbumPresenter(this);
    }

    @Override
    protected void initView(){
        mCommonLeftFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonRightFirst.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setText(R.string.photo);
        mCommonRightFirst.setBackgroundResource(R.drawable.btn_edit);
        // The layout manager is set before listAlbum, so the adapter that initVideo installs can
        // lay out its rows.
        mAlbumRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mPresenter.listAlbum(fileName);
    }

    @Override
    protected int layoutRes(){
        return R.layout.activity_albums;
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The album-update flag is cleared after reloading, so a later resume does not list the
        // directory again unless the flag is set again.
        if(SharedPreferenceUtil.getInstance(this).getAlbumUpdate()){
            mPresenter.listAlbum(fileName);
            SharedPreferenceUtil.getInstance(this).setAlbumUpdate(false);
        }
    }

    @OnClick({R.id.common_left_first, R.id.common_right_first, R.id.btn_del})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.common_left_first:
                // In browsing mode the left button goes back. In either selection state it cancels
                // selection, turns off check mode and restores the edit and back icons.
                if(checkStatus == 0){
                    onBackPressed();
                }else {
                    mBtnDel.setVisibility(View.GONE);
                    mCommonRightFirst.setBackgroundResource(R.drawable.btn_edit);
                    mCommonRightFirst.setText("");
                    mCommonLeftFirst.setBackgroundResource(R.drawable.btn_back);
                    mCommonLeftFirst.setText("");
                    mCommonLeftSecond.setText(R.string.photo);
                    checkStatus = 0;
                    mAdapter.setNeedCheck(false);
                    mAdapter.setCheckAll(false);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.common_right_first:
                // The right button moves from 0 to 1 on the first press, then alternates between 1
                // (nothing checked) and 2 (all checked). Both toggles clear the adapter's deletion
                // list before changing the check-all flag.
                if(checkStatus == 0){
                    mBtnDel.setVisibility(View.VISIBLE);
                    mCommonRightFirst.setBackgroundResource(R.drawable.none);
                    mCommonRightFirst.setText(R.string.checkAll);
                    mCommonLeftFirst.setBackgroundResource(R.drawable.none);
                    mCommonLeftFirst.setText(R.string.cancel);
                    checkStatus = 1;
                    mAdapter.setNeedCheck(true);
                    mAdapter.setCheckAll(false);
                    mAdapter.notifyDataSetChanged();
                    mCommonLeftSecond.setText("选择");
                }else if(checkStatus == 1){
                    mBtnDel.setVisibility(View.VISIBLE);
                    mCommonRightFirst.setBackgroundResource(R.drawable.none);
                    mCommonRightFirst.setText(R.string.checkNoAll);
                    mCommonLeftFirst.setBackgroundResource(R.drawable.none);
                    mCommonLeftFirst.setText(R.string.cancel);
                    checkStatus = 2;
                    mAdapter.clearDelList();
                    mAdapter.setCheckAll(true);
                    mAdapter.notifyDataSetChanged();
                    mCommonLeftSecond.setText("已选择全部");
                }else if(checkStatus == 2){
                    mBtnDel.setVisibility(View.VISIBLE);
                    mCommonRightFirst.setBackgroundResource(R.drawable.none);
                    mCommonRightFirst.setText(R.string.checkAll);
                    mCommonLeftFirst.setBackgroundResource(R.drawable.none);
                    mCommonLeftFirst.setText(R.string.cancel);
                    checkStatus = 1;
                    mAdapter.clearDelList();
                    mAdapter.setCheckAll(false);
                    mAdapter.notifyDataSetChanged();
                    mCommonLeftSecond.setText("选择");
                }
                break;
            case R.id.btn_del:
                List<String> delList = mAdapter.getDelList();
                // Deletion only goes ahead after the confirm dialog's OK button. With nothing
                // selected, a toast is shown instead.
                if(delList != null && delList.size() > 0){
                    MessageDialog.show(this, "提示",  getString(R.string.del_size, delList.size()),"确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                mPresenter.delAlbum(delList);
                                return false;
                            })
                            .setOnCancelButtonClickListener((baseDialog, v) -> {
                                //do nothing
                                return false;
                            });
                }else{
                    CommonUtil.showToast(this, R.string.checked_none);
                }
                break;
            default:
                break;
        }
    }

    private AlbumAdapter.AlbumListener mListener = new AlbumAdapter.AlbumListener() {
        @Override
        public void onAlbumListener(List<String> albumList) {
            // The adapter reports its current selection after each change. A size equal to
            // totalCount switches to state 2. Otherwise the state becomes 1, labelled "选择" when
            // nothing is selected or with the selected count.
            if(albumList.size() == totalCount){
                mCommonRightFirst.setBackgroundResource(R.drawable.none);
                mCommonRightFirst.setText(R.string.checkNoAll);
                mCommonLeftFirst.setBackgroundResource(R.drawable.none);
                mCommonLeftFirst.setText(R.string.cancel);
                checkStatus = 2;
                mCommonLeftSecond.setText("已选择全部");
            }else {
                mCommonRightFirst.setBackgroundResource(R.drawable.none);
                mCommonRightFirst.setText(R.string.checkAll);
                mCommonLeftFirst.setBackgroundResource(R.drawable.none);
                mCommonLeftFirst.setText(R.string.cancel);
                checkStatus = 1;
                if(albumList.size() == 0){
                    mCommonLeftSecond.setText("选择");
                }else{
                    mCommonLeftSecond.setText(getString(R.string.selected_size, albumList.size()));
                }
            }
        }
    };

    @Override
    public void initVideo(List<ImgShowBean> imgShowBeans, int count) {
        // totalCount is the raw file count from the presenter, not the number of adapter rows,
        // which also include date headers and multi-photo rows.
        this.totalCount = count;
        mListLayout.setVisibility(View.VISIBLE);
        mNoFilesLayout.setVisibility(View.GONE);
        // A new adapter replaces any previous one, so selection state held by the old adapter does
        // not carry over a reload.
        mAdapter = new AlbumAdapter(AlbumsActivity.this, imgShowBeans, false);
        mAdapter.setListener(mListener);
        mAlbumRecycler.setAdapter(mAdapter);
        mCommonRightFirst.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList(){
        mListLayout.setVisibility(View.GONE);
        mNoFilesLayout.setVisibility(View.VISIBLE);
        // The edit button is hidden because there is nothing to select.
        mCommonRightFirst.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(boolean show) {
        if(show){
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        }else{
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
        }
    }

    @Override
    public void showMsg(String msg) {
        CommonUtil.showToast(this, msg);
    }

    @Override
    public void showMsg(int res) {
        CommonUtil.showToast(this, res);
    }

    @Override
    public void updateList(){
        // Puts the toolbar back into browsing mode before reloading. The reload then calls either
        // initVideo, which installs a fresh adapter, or hideList, which shows the empty layout.
        mBtnDel.setVisibility(View.GONE);
        mCommonRightFirst.setBackgroundResource(R.drawable.btn_edit);
        mCommonRightFirst.setText("");
        mCommonLeftFirst.setBackgroundResource(R.drawable.btn_back);
        mCommonLeftFirst.setText("");
        mCommonLeftSecond.setText(R.string.photo);
        checkStatus = 0;
        mPresenter.listAlbum(fileName);
    }
}
