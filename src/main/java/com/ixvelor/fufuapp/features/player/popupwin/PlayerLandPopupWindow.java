/*
 * A full-screen landscape popup that slides in from the right. It holds a tab strip of navigation
 * levels above a list of TagBean entries. The caller supplies the item layout plus the item-click
 * and tab-click listeners. updateList swaps the list contents, while addTabs and delTabs grow and
 * shrink the tab strip as the caller moves through the tree. A finger released outside the list
 * area dismisses it.
 */
package com.ixvelor.fufuapp.features.player.popupwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.player.adapter.LandPlayerAdapter;
import com.ixvelor.fufuapp.model.bean.TagBean;
import com.ixvelor.fufuapp.utils.ScreenUtil;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;
import com.ixvelor.fufuapp.widget.flowLayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏右侧 popupwindow
 */

public class PlayerLandPopupWindow extends PopupWindow {

    private RecyclerView mRecyclerView;
    private FlowLayout mFlowLayout;
    private LandPlayerAdapter mAdapter;
    private View mLandPlayerView;

    public PlayerLandPopupWindow(Activity activity, LandPlayerAdapter adapter, ArrayList<TagBean> mData, int itemLayoutId,
                                 BaseLoadMoreAdapter.OnItemClickListener adapterOnItemClickListener,
                                 FlowLayout.onTabClickListener onTabClickListener) {
        super(activity);
        // This adapter argument is replaced below by a new LandPlayerAdapter bound to mData, so
        // updateList always talks to the adapter built in this constructor.
        mAdapter = adapter;
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //根据布局文件generate一个View
        mLandPlayerView = inflater.inflate(R.layout.pop_land_player, null);

        mRecyclerView = mLandPlayerView.findViewById(R.id.land_player_list);
        mFlowLayout = mLandPlayerView.findViewById(R.id.tab_portrait);
        mFlowLayout.setOnTabClickListener(onTabClickListener);
        // The strip always starts with the "全部" tab with id 0. addTabs appends deeper levels after
        // it.
        mFlowLayout.addTab("全部", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LandPlayerAdapter(activity, mRecyclerView, mData, itemLayoutId);
        mAdapter.setOnItemClickListener(adapterOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        //设置SelectPicPopupWindow的View
        this.setContentView(mLandPlayerView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimRight);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //点击列表以外区域时关闭弹窗
        mLandPlayerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The list width is read at touch time, when layout has already given it a size.
                int width = mLandPlayerView.findViewById(R.id.land_player_list).getWidth();
                int x = (int) event.getX();
                // Compares x against ScreenUtil.screenHeight minus the list width. With a value of
                // 1920 and a 600-wide list, a release at x=1000 dismisses and one at x=1500 does
                // not.
                if (event.getAction() == MotionEvent.ACTION_UP && x < ScreenUtil.screenHeight - width) {
                    dismiss();
                }
                // Returning true consumes every touch, including ACTION_DOWN, so the later
                // ACTION_UP still arrives here.
                return true;
            }
        });
    }

    /**
     * 更新源数据
     * @param data
     */
    public void updateList(List<TagBean> data) {
        // Replaces the adapter data and redraws all rows, with no per-item diff.
        mAdapter.updateData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加 Tab
     * @param tag
     */
    public void addTabs(TagBean tag) {
        // The tab id comes from Integer.parseInt on the TagBean id, so a non-numeric id throws
        // NumberFormatException.
        mFlowLayout.addTab(tag.getName(), Integer.parseInt(tag.getId()));
    }

    /**
     * 删除 Tab
     */
    public void delTabs() {
        // Passes size minus 2 to FlowLayout.delTabs. With tabs [全部, A, B] that index is 1.
        mFlowLayout.delTabs(mFlowLayout.getTabs().size() - 2);
    }

}
