/*
 * Builds a full-width popup that lists the given names in a RecyclerView. Each row shows one name,
 * and a tap goes straight to the caller's listener. The window is only built here; the caller
 * picks where to show it.
 */
package com.ixvelor.fufuapp.features.userManager.popwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseViewHolder;

import java.util.ArrayList;

/**
 * Province list shown from the bottom; a tap hands the position in names to the listener, which
 * also dismisses the window. Outside taps and Back dismiss it too.
 */
public class ProvincePopupWindow extends PopupWindow {

    public ProvincePopupWindow(Activity activity, ArrayList<String> names,
                               BaseLoadMoreAdapter.OnItemClickListener onItemClickListener) {
        super(activity);
        // Inflated without a parent, so the root layout params in pop_province are ignored; the
        // window's own width and height set below decide the size.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_province, null);
        RecyclerView recyclerView = view.findViewById(R.id.province_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps the caller's list, so positions passed to the listener index into
        // names.
        BaseLoadMoreAdapter<String> adapter = new BaseLoadMoreAdapter<String>(activity, recyclerView, names, R.layout.item_province) {
            @Override
            public void convert(Context context, RecyclerView.ViewHolder holder, String name) {
                ((BaseViewHolder) holder).setText(R.id.province_name, name);
            }
        };
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the window takes Back and touches outside it instead of the activity
        // underneath.
        setFocusable(true);
        // An opaque white background, drawn behind the list.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
