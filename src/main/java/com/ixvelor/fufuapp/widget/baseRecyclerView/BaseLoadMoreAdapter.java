package com.ixvelor.fufuapp.widget.baseRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with an optional search header row (SearchViewHolder) and load-more on reaching
 * the end of the list. Item rows are held by BaseViewHolder; subclasses fill both in convert.
 * Positions given to OnItemClickListener are indexes into the data list, header not counted.
 */
public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private List<T> mData;
    private int mLayoutId;
    private boolean isSearch = false;
    private boolean isLoading = false;
    private boolean isMore = false;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public BaseLoadMoreAdapter(Context context, RecyclerView recyclerView, List<T> data, int itemLayoutId) {
        mContext = context;
        mData = data;
        mLayoutId = itemLayoutId;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // 向上滑到底部且不在加载中时通知；有无下一页由监听者判断（如提示“没有更多了”）
                if (dy > 0 && !isLoading && !rv.canScrollVertically(1)
                        && mOnLoadMoreListener != null) {
                    isLoading = true;
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public abstract void convert(Context context, RecyclerView.ViewHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        return isSearch && position == 0 ? TYPE_SEARCH : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_SEARCH) {
            SearchViewHolder holder = new SearchViewHolder(inflater.inflate(R.layout.layout_search_header, parent, false));
            // The header is filled once when made: binding it again would stack its text watchers.
            convert(mContext, holder, null);
            return holder;
        }
        final BaseViewHolder holder = new BaseViewHolder(inflater.inflate(mLayoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            convert(mContext, holder, mData.get(position - headerCount()));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + headerCount();
    }

    private int headerCount() {
        return isSearch ? 1 : 0;
    }

    public void setSearch(boolean search) {
        isSearch = search;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    /**
     * Refills the list given to the constructor in place, so callers that kept that list see the
     * new items. A copy is taken first, as data may be that same list.
     */
    public void updateData(List<T> data) {
        List<T> copy = new ArrayList<>(data);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
