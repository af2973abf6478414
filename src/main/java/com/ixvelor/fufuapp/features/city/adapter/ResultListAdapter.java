/*
 * Shows a list of city names, one text row per city, and changeData swaps the contents and
 * refreshes the list.
 */
package com.ixvelor.fufuapp.features.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.model.city.City;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    private Context mContext;
    private List<City> mCities;

    /**
     * The list passed here is used directly, so later changeData calls clear and refill that same
     * list object.
     */
    public ResultListAdapter(Context context, List<City> cities) {
        mCities = cities;
        mContext = context;
    }

    public void changeData(List<City> data) {
        // Without a held list the new list is adopted by reference. Otherwise its items are copied
        // in, so data must be non-null in that branch because addAll rejects null.
        if (mCities == null) {
            mCities = data;
        } else {
            mCities.clear();
            mCities.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        // Row views are recycled, and the holder stored in the tag avoids repeated findViewById
        // calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_listview_name);

            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        holder.name.setText(mCities.get(position).getName());   //获取城市名

        return convertView;
    }


    //ViewHolder
    public static class ResultViewHolder {
        TextView name;
    }

}
