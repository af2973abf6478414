/*
 * Binds monitor point entries to rows of a load-more list, showing each name and colouring it by
 * the entry's use flag.
 */
package com.ixvelor.fufuapp.features.main.message.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.model.bean.MonitorMsgInfo;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseViewHolder;

import java.util.List;

public class MonitorMsgAdapter extends BaseLoadMoreAdapter<MonitorMsgInfo> {

    public MonitorMsgAdapter(Context mContext, RecyclerView recyclerView, List<MonitorMsgInfo> data, int layoutId) {
        super(mContext,recyclerView, data, layoutId);
    }

    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder viewHolder, MonitorMsgInfo item) {
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            holder.setText(R.id.item_name,item.getMpName());
            // Entries with the use flag set get the progress colour and all others get black; both
            // branches set the colour so a reused row does not keep the previous entry's colour.
            if (item.isUseFlag()){
                holder.setTextColor(R.id.item_name, ContextCompat.getColor(mContext, R.color.progress_color));
            }else{
                holder.setTextColor(R.id.item_name,ContextCompat.getColor(mContext, R.color.black));
            }
        }
    }

}
