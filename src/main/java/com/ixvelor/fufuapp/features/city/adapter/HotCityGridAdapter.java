/*
 * Feeds a grid of city names from a list supplied by setData, inflating one text cell per city and
 * reusing cells through a view holder.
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

public class HotCityGridAdapter extends BaseAdapter {

    private List<City> mCities;
    private Context mContext;

    public HotCityGridAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<City> data) {
        // Keeps the caller's list reference; null is allowed and shows an empty grid because
        // getCount then returns 0.
        mCities = data;
        //更新数据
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
        HotCityViewHolder holder;
        // Inflation and findViewById run only for new cells; recycled cells get the holder back
        // from their tag and only have their text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.name = convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        holder.name.setText(mCities.get(position).getName());   //获取城市名
        return convertView;
    }


    public static class HotCityViewHolder {
        TextView name;
    }

}
