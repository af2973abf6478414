/*
 * Adapter for the player's side and bottom lists. It renders each TagBean row as an icon plus its
 * name, and the icon shows whether the entry is the back entry, a folder node, or an online or
 * offline device.
 */
package com.ixvelor.fufuapp.features.player.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.model.bean.TagBean;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseViewHolder;

import java.util.List;

/**
 * 播放界面 侧边/下滑栏 Adapter
 */

public class LandPlayerAdapter extends BaseLoadMoreAdapter<TagBean> {

    public LandPlayerAdapter(Context mContext, RecyclerView recyclerView, List<TagBean> mList, int itemLayoutId) {
        super(mContext, recyclerView, mList, itemLayoutId);
    }

    @Override
    public void convert(Context context, final RecyclerView.ViewHolder holder, final TagBean data) {
        // Holders that are not BaseViewHolder are left untouched.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder helper = (BaseViewHolder) holder;
            // Order matters here: the presenter builds the back entry as a node too, so its name
            // must be checked before isNode, or it would get the folder icon. All remaining
            // entries are devices, drawn on or off by isOnline.
            if ("返回上级".equals(data.getName())) {
                helper.setImageResource(R.id.monitor_img, R.drawable.fanhui);
            } else if (data.isNode()) {
                helper.setImageResource(R.id.monitor_img, R.drawable.img_node);
            } else if (data.isOnline()) {
                helper.setImageResource(R.id.monitor_img, R.drawable.img_circle_on);
            } else {
                helper.setImageResource(R.id.monitor_img, R.drawable.img_circle_off);
            }
            helper.setText(R.id.monitor_name, data.getName());
        }
    }


}
