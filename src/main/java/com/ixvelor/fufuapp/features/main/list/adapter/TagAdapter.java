/*
 * Binds TagBean rows and a search header in a load-more RecyclerView adapter. convert branches on
 * the holder type. Item holders get an icon chosen by node and online state, and a name click is
 * passed to the MonitorListener. The search holder switches between a collapsed bar and an edit
 * box, shows or hides the keyboard, and reports text changes to the SearchListener. Both listeners
 * must be set before the user clicks or types, because the handlers call them without a check.
 */
package com.ixvelor.fufuapp.features.main.list.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.model.bean.TagBean;
import com.ixvelor.fufuapp.utils.KeyboardUtils;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseViewHolder;
import com.ixvelor.fufuapp.widget.baseRecyclerView.SearchViewHolder;

import java.util.List;

public class TagAdapter extends BaseLoadMoreAdapter<TagBean> {

	private MonitorListener mListener;
	private SearchListener mSearchListener;
	public TagAdapter(Context context, RecyclerView recyclerView, List<TagBean> data, int itemLayoutId) {
		super(context, recyclerView, data, itemLayoutId);
	}

	@Override
	public void convert(final Context context, final RecyclerView.ViewHolder viewHolder, final TagBean bean) {
		if (viewHolder instanceof BaseViewHolder) {
			final BaseViewHolder holder =(BaseViewHolder) viewHolder;
            // 图标区分：节点、在线点位、离线点位
            if (bean.isNode()){
				holder.setImageResource(R.id.img_online,R.drawable.img_node);
			}else if (bean.isOnline()){
				holder.setImageResource(R.id.img_online,R.drawable.img_circle_on);
			}else {
				holder.setImageResource(R.id.img_online,R.drawable.img_circle_off);
			}
			holder.setText(R.id.monitor_name,bean.getName());

			// Only the name text is clickable; the listener receives that view id together with
			// the bound bean.
			holder.setOnClickListener(R.id.monitor_name,v -> {
				mListener.onMonitorListener(R.id.monitor_name,bean);
			});

		}else if (viewHolder instanceof  SearchViewHolder){
			final SearchViewHolder holder =(SearchViewHolder)viewHolder;
			// Tapping the collapsed bar hides it and reveals the cancel button, text field and
			// search icon.
			holder.setOnClickListener(R.id.layout_search,v -> {
				holder.setVisible(R.id.layout_search,false);
				holder.setVisible(R.id.btn_cancel,true);
				holder.setVisible(R.id.text_search,true);
				holder.setVisible(R.id.img_search,true);
				//弹出键盘
				KeyboardUtils.showKeyboard(holder.getEditView(R.id.text_search));
			});

			holder.setOnClickListener(R.id.btn_cancel,v -> {
				// Cancel clears the text and restores the collapsed bar, then reports an empty
				// query to the search listener.
				holder.clearEditText(R.id.text_search);
				holder.setVisible(R.id.layout_search,true);
				holder.setVisible(R.id.btn_cancel,false);
				holder.setVisible(R.id.text_search, false);
				holder.setVisible(R.id.img_search,false);
				mSearchListener.onSearchListener("");
				//收起键盘
				KeyboardUtils.hideKeyboard(holder.getEditView(R.id.text_search));
			});

			// Each text change is forwarded as the full current text, not only when the user
			// submits.
			holder.addTextChangedListener(R.id.text_search, new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					mSearchListener.onSearchListener(s.toString());
					Log.d("搜索","改变中"+s);
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	}

	/**
	 * Stores the receiver for row clicks; a later call replaces it.
	 */
	public void setMonitorListener(MonitorListener mListener) {
		this.mListener=mListener;
	}

	public interface  MonitorListener{
		void onMonitorListener(int id, TagBean bean);
	}

	/**
	 * Stores the receiver for search text; a later call replaces it.
	 */
	public  void setSearchListener(SearchListener mSearchListener){
		this.mSearchListener=mSearchListener;
	}

	public interface SearchListener {
		void onSearchListener(String msg);
	}
}
