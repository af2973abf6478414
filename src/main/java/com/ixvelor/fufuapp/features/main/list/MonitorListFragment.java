/*
 * Shows a device tree as a list, with breadcrumb tabs in a FlowLayout that start from a root tab
 * with id 0. Tapping a node adds a tab and loads that node's children through the presenter;
 * tapping a leaf opens the player. Typing a search cancels the pending list request and runs a
 * flat search, while clearing the search reloads the deepest tab's level. Results arrive through
 * updateListData or showErrorPage, which switch between the list, empty and error layouts, and
 * MainActivity calls canBackAndBack to pop one level on the back key.
 */
package com.ixvelor.fufuapp.features.main.list;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseFragment;
import com.ixvelor.fufuapp.base.RxApiManager;
import com.ixvelor.fufuapp.features.main.list.adapter.TagAdapter;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.TagBean;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.flowLayout.FlowLayout;

import java.util.ArrayList;

public class MonitorListFragment extends BaseFragment<MonitorListPresenter> implements MonitorListView {

    private static final String TAG = "MonitorListFragment";

    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.common_right_first)
    TextView mCommonRightFirst;
    @BindView(R.id.common_right_second)
    TextView mCommonRightSecond;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.icon_home_login)
    ImageView mIconHomeLogin;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.main)
    FrameLayout mainLayout;
    @BindView(R.id.no_login_layout)
    RelativeLayout mNoLoginLayout;
    @BindView(R.id.no_files_layout)
    RelativeLayout mNoFilesLayout;
    @BindView(R.id.list_layout)
    RelativeLayout mListLayout;
    @BindView(R.id.error_layout)
    RelativeLayout mErrorLayout;

    @BindView(R.id.tab_flow)
    FlowLayout mFlowLayout;

    private TagAdapter mTagAdapter;
    /**
     * updateListData replaces this reference with the list the presenter passes and then hands it
     * to the adapter.
     */
    private ArrayList<TagBean> mTagList = new ArrayList<>();
    /**
     * Last search text; empty means the tree is being browsed, which changes the empty-result
     * layout in updateListData.
     */
    private String searchMsg = "";

    /**
     * Node ids go through Integer.parseInt, so a non-numeric id throws NumberFormatException here.
     */
    private TagAdapter.MonitorListener mListener = (viewId, bean) -> {

        Log.d("test", "点击了---->" + bean.getName());

        if (bean.isNode()) {
            // The tab keeps the node id, so tab clicks, clearing the search and back presses can
            // reload this level.
            mFlowLayout.addTab(bean.getName(), Integer.parseInt(bean.getId()));
            mPresenter.getDevListTree(Integer.parseInt(bean.getId()), "");
        } else {
            mPresenter.toPlayerActivity(getActivity(), new Device(bean.getId(),bean.getName()));
        }
    };

    @Override
    protected int layoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    protected MonitorListPresenter createPresenter() {
        return new MonitorListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        mCommonLeftFirst.setVisibility(View.GONE);
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonRightFirst.setVisibility(View.GONE);
        mCommonRightSecond.setVisibility(View.GONE);

        mCommonLeftSecond.setText(" Cloud Vision");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()
        );
        mRecyclerView.setLayoutManager(manager);
        mTagAdapter = new TagAdapter(this.getActivity(), mRecyclerView, mTagList, R.layout.item_monitor_sample);
        mTagAdapter.setSearch(true);
        mTagAdapter.setOnItemClickListener((itemView, position) -> {

        });
        mTagAdapter.setMonitorListener(mListener);
        mTagAdapter.setSearchListener(s -> {
            //取消正在进行的列表请求
            RxApiManager.get().cancel("listGetMpList");
            searchMsg = s;
            // With an empty search, a single tab means only the root tab with id 0 remains, so the
            // root is reloaded. Otherwise the last tab's id is used; for example, tabs [root 0, A
            // 12] reload 12.
            if (Util.isEmpty(searchMsg)) {
                mFlowLayout.setVisibility(View.VISIBLE);
                if (mFlowLayout.getTabs().size() == 1) {
                    mPresenter.getDevListTree(0, "");
                } else {
                    mPresenter.getDevListTree(mFlowLayout.getTabs().get(mFlowLayout.getTabs().size() - 1).id, "");
                }
            } else {
                // The breadcrumb stays hidden while search results show, and becomes visible again
                // once the text is empty.
                mFlowLayout.setVisibility(View.GONE);
                mPresenter.getDevList(searchMsg);
            }

        });
        mRecyclerView.setAdapter(mTagAdapter);
        //初次加载数据时调用
        mPresenter.getDevListTree(0, "");
        mNoLoginLayout.setVisibility(View.GONE);
        mListLayout.setVisibility(View.VISIBLE);
        mCommonRightFirst.setVisibility(View.VISIBLE);
        mCommonRightSecond.setVisibility(View.GONE);


        SharedPreferenceUtil.getInstance(getActivity()).setMpNameChange("");
        SharedPreferenceUtil.getInstance(getActivity()).setMpAlarmChange("");

        // The tabs are reset, and the root tab gets id 0, the same id the initial load and the
        // error retry use.
        mFlowLayout.initTabs();
        mFlowLayout.addTab("全部", 0);
        // Reloads the level of the tapped tab.
        mFlowLayout.setOnTabClickListener(tag -> {
            mPresenter.getDevListTree(tag.id,"");
        });
    }


    /**
     * The login button opens the login page; tapping the error layout retries from the root.
     */
    @OnClick({R.id.btn_login, R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                mPresenter.toLoginPage(getActivity());
                break;
            case R.id.error_layout:
                mPresenter.getDevListTree(0, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        CommonUtil.showToast(this.getActivity(), msg);
    }

    @Override
    public void hideProgress() {

    }



    /**
     * Hides both the list and the empty state; updateListData hides this layout again on the next
     * result.
     */
    @Override
    public void showErrorPage() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mNoFilesLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides the error layout, then shows a non-empty list in the RecyclerView with setMore(false).
     * For a null or empty result the empty layout shows. While browsing, the RecyclerView is
     * hidden, but during a search it stays visible with an empty list.
     */
    @Override
    public void updateListData(ArrayList<TagBean> list) {
        // Empties the previous list instance, the one the adapter was last given, before the
        // reference is replaced.
        mTagList.clear();
        mErrorLayout.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            mNoFilesLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mTagList = list;
            mTagAdapter.updateData(mTagList);
            mTagAdapter.setMore(false);
        } else {
            if (Util.isEmpty(searchMsg)) {
                mNoFilesLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mNoFilesLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mTagList = new ArrayList<>();
                mTagAdapter.updateData(mTagList);
                mTagAdapter.setMore(false);
            }

        }
    }


    /**
     * Pops one breadcrumb level when there are tabs beyond the root. Example: tabs [root 0, A 12,
     * B 34] load id 12 and call delTabs with index 1, and returning true tells MainActivity the
     * back press was handled. With only the root tab it returns false.
     */
    public boolean canBackAndBack() {
        if (mFlowLayout.getTabs() != null && mFlowLayout.getTabs().size() > 1) {
            mPresenter.getDevListTree(mFlowLayout.getTabs().get(mFlowLayout.getTabs().size() - 2).id, "");
            mFlowLayout.delTabs(mFlowLayout.getTabs().size() - 2);
            return true;
        } else {
            return false;
        }
    }

}
