/*
 * Caches the child views of one list row by id, so binding code can set text, images, colours,
 * visibility and clicks without repeated findViewById. Each setter returns the holder so calls can
 * be chained.
 */
package com.ixvelor.fufuapp.widget.baseRecyclerView;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item row holder made by BaseLoadMoreAdapter; views are looked up by id once and cached.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    //使用SparseArray缓存已查找过的View对象
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    private <T extends View> T getView(int viewId) {
        // A miss for an id not in the row stores null, so the lookup is repeated next time and the
        // setter then throws NullPointerException.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller assigns to must match the real view, or
        // ClassCastException is thrown at that assignment.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener l) {
        getView(viewId).setOnClickListener(l);
        return this;
    }
}
