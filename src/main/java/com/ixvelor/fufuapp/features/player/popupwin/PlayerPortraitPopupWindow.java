/*
 * A full-screen portrait popup that slides up from the bottom. It pairs a tab strip of navigation
 * levels with a list of TagBean entries drawn by LandPlayerAdapter. The caller supplies the item
 * layout and both click listeners, then calls updateList to swap entries and addTabs or delTabs to
 * follow navigation. A finger released above the list area dismisses it.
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
 * 竖屏下滑页面
 */

public class PlayerPortraitPopupWindow extends PopupWindow {

    private RecyclerView mRecyclerView;
    private FlowLayout mFlowLayout;
    private LandPlayerAdapter mAdapter;
    private View mPortraitPlayerView;

    public PlayerPortraitPopupWindow(Activity activity, LandPlayerAdapter adapter,
                                     ArrayList<TagBean> mData, int itemLayoutId,
                                     BaseLoadMoreAdapter.OnItemClickListener adapterOnItemClickListener,
                                     FlowLayout.onTabClickListener onTabClickListener) {
        super(activity);
        // This adapter argument is overwritten below by a new LandPlayerAdapter bound to mData.
        // All later updates go to the adapter built here.
        mAdapter = adapter;
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //根据布局文件generate一个View
        mPortraitPlayerView = inflater.inflate(R.layout.pop_portrait_player, null);
        mRecyclerView = mPortraitPlayerView.findViewById(R.id.portrait_player_list);
        mFlowLayout = mPortraitPlayerView.findViewById(R.id.tab_portrait);
        mFlowLayout.setOnTabClickListener(onTabClickListener);
        // The first tab is always "全部" with id 0. addTabs appends deeper levels after it.
        mFlowLayout.addTab("全部", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LandPlayerAdapter(activity, mRecyclerView, mData, itemLayoutId);
        mAdapter.setOnItemClickListener(adapterOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        //设置SelectPicPopupWindow的View
        this.setContentView(mPortraitPlayerView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        mPortraitPlayerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The list height is read at touch time, after layout has measured it.
                int height = mPortraitPlayerView.findViewById(R.id.portrait_player_list).getHeight();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    // Compares y against ScreenUtil.screenHeight minus the list height. With a
                    // height of 1920 and an 800-high list, a release at y=900 dismisses and one at
                    // y=1300 does not.
                    if(y < ScreenUtil.screenHeight - height){
                        dismiss();
                    }
                }
                // Returning true consumes ACTION_DOWN as well, which keeps the ACTION_UP for this
                // listener.
                return true;
            }
        });
    }

    /**
     * 更新源数据
     * @param data
     */
    public void updateList(List<TagBean> data) {
        // Replaces the adapter data and redraws every row.
        mAdapter.updateData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加 Tab
     * @param tag
     */
    public void addTabs(TagBean tag) {
        // Integer.parseInt on the TagBean id throws NumberFormatException for non-numeric ids.
        mFlowLayout.addTab(tag.getName(), Integer.parseInt(tag.getId()));
    }

    /**
     * 删除 Tab
     */
    public void delTabs() {
        // Passes size minus 2 to FlowLayout.delTabs. With tabs [全部, A, B] that index is 1, and
        // with only [全部] it is -1.
        mFlowLayout.delTabs(mFlowLayout.getTabs().size() - 2);
    }

}
