/*
 * A RecyclerView view holder that looks up child views of its item by id and caches them in a
 * SparseArray, so repeated lookups skip findViewById. Every helper goes through getView, and the
 * setters return this so calls can be chained, for example clearing an EditText and attaching a
 * click listener in one expression.
 */
package com.ixvelor.fufuapp.widget.baseRecyclerView;

import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    //layout view
    View mItemView;
    //使用SparseArray缓存已查找过的View对象
    SparseArray<View> mViews;

    public SearchViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        mViews = new SparseArray<View>();
    }

    public <T extends View> T getView(int viewId) {
        //通过mViews保存已经findViewById过的控件，以减少findViewById的次数
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            // An id that is not found is stored as null, so the next call for it searches the item
            // view again.
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the real view, otherwise a
        // ClassCastException is thrown where the result is used.
        return (T)view;
    }

    public EditText getEditView(int viewId){
        return getView(viewId);
    }

    public SearchViewHolder clearEditText(int viewId){
        EditText editText = getView(viewId);
        editText.setText("");
        return this;
    }

    public SearchViewHolder setVisible(int viewId, boolean visible){
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SearchViewHolder setOnClickListener(int viewId, View.OnClickListener l){
        getView(viewId).setOnClickListener(l);
        return this;
    }

    public SearchViewHolder addTextChangedListener(int viewId, TextWatcher textWatcher){
        EditText editText = getView(viewId);
        editText.addTextChangedListener(textWatcher);
        return this;
    }

}
