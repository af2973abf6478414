/*
 * Backs a sectioned city list whose row 0 is a location row and whose remaining rows are cities
 * grouped under pinyin initials. setData must run first. It creates the inflater, inserts the
 * location placeholder at index 0 and builds letterIndexes, which getLetterPosition reads to jump
 * to a letter. updateLocateState changes only what row 0 shows and how it reacts to taps. Taps on
 * rows go out through OnCityClickListener.
 */
package com.ixvelor.fufuapp.features.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.model.city.City;
import com.ixvelor.fufuapp.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    private List<City> mCities;
    private List<City> mHotData = new ArrayList<>();

    /**
     * Maps each initial to the list index of the first row of its run, and is filled by setData.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Has the same length as the list, holding the initial at each run start and null elsewhere.
     */
    private String[] sections;

    // 111 = locating, 666 = locate error, 888 = located, 999 = city not found
    private int locateState = 111;
    /**
     * Name shown in row 0 and passed to onCityClick when locateState is 888.
     */
    private String locatedCity;

    private OnCityClickListener onCityClickListener;

    private static final int VIEW_TYPE_COUNT = 2;

    public CityListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<City> data) {
        inflater = LayoutInflater.from(mContext);

        if (data == null) {
            data = new ArrayList<>();
        }
        // mCities keeps the caller's list rather than a copy, so the placeholder insert below
        // changes that list too.
        mCities = data;
        // The placeholder's pinyin goes through getFirstLetter like any city, so whatever initial
        // it yields is mapped to index 0.
        City cityLocate = new City(-1, "定位", "0");
        data.add(0, cityLocate);//index == 0 为定位城市

        // init indexer
        int size = data.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];
        for (int i = 0; i < size; i++) {
            //当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(data.get(i).getPinyin());
            //上个汉语拼音首字母，如果不存在为""
            String previousLetter = i >= 1 ? PinyinUtils.getFirstLetter(data.get(i - 1).getPinyin()) : "";
            // An index is recorded only where the initial changes from the row above. For example,
            // initials A, A, B at rows 1, 2, 3 give B -> 3. If one initial appears in two separate
            // runs, put keeps the later start.
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, i);
                sections[i] = currentLetter;
            }
        }

        //更新数据
        notifyDataSetChanged();

    }

    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 for an initial with no run; letterIndexes is null until setData has run.
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        if (position == null) {
            return -1;
        } else {
            return position;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0, the location row, and every later position gives type 1.
        if (position < 1) {
            return position;
        }
        return 1;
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
        int viewType = getItemViewType(position);
        //View of locate city
        if (viewType == 0) {
            // Row 0 is inflated anew on each call, so its label and click listener match the
            // current locateState; a state outside the four cases keeps the layout's own text.
            convertView = inflater.inflate(R.layout.cp_view_locate_city, parent, false);
            ViewGroup layoutLocate = convertView.findViewById(R.id.layout_locate);
            TextView tvLocatedCity = convertView.findViewById(R.id.tv_located_city);
            switch (locateState) {
                case 111:
                    //定位中
                    tvLocatedCity.setText("正在定位…");
                    break;
                case 666:
                    //定位失败
                    tvLocatedCity.setText("定位失败");
                    break;
                case 888:
                    //定位成功
                    tvLocatedCity.setText(locatedCity);
                    break;
                case 999:
                    tvLocatedCity.setText("定位");
                    break;
            }
            layoutLocate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps act only after a failure, where they ask to locate again, or a success,
                    // where they select the located city; while locating or in state 999 they do
                    // nothing.
                    if (locateState == 666) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onLocateClick();
                        }
                    } else if (locateState == 888) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(locatedCity);
                        }
                    }
                }
            });
        } else if (viewType == 1) {
            CityViewHolder holder;
            // City rows reuse convertView through the holder; a row-0 view never arrives here
            // because the two view types are recycled separately.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
                holder = new CityViewHolder();
                holder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
                holder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            final String city = mCities.get(position).getName();   //获取城市名
            if (position >= 1) {
                holder.name.setText(city);

                String currentLetter = PinyinUtils.getFirstLetter(mCities.get(position).getPinyin());
                String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mCities.get(position - 1).getPinyin()) : "";
                // The header shows only on the first row of a run, the same rule setData uses, so
                // a recycled row has its visibility set both ways.
                if (!TextUtils.equals(currentLetter, previousLetter)) {
                    holder.letter.setVisibility(View.VISIBLE);
                    holder.letter.setText(currentLetter);
                } else {
                    holder.letter.setVisibility(View.GONE);
                }
                // Only the name view gets a listener, and city is final so the anonymous listener
                // can capture it.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(city);
                        }
                    }
                });
            }
        }

        return convertView;
    }


    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * onLocateClick fires only from row 0 in state 666, and onCityClick from row 0 in state 888 or
     * from any city name.
     */
    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }


    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

}
