package com.km.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.km.ui.listadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one list of items, each bound from one row layout by convert. It can
 * put header views above the rows and show an empty view when the list is empty. Positions given
 * to and taken from callers are positions in the data list, headers not counted.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_HEADER_BASE = -1000;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private View emptyView;
    private boolean useEmpty;
    private OnItemClickListener onItemClickListener;
    protected Context context;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K holder, T item, int pos);

    /**
     * Replaces the list; the adapter keeps and changes the list it is given. Null means empty.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Rebinds the row of the item at this data position.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position + headerViews.size());
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public boolean hasHeaderView() {
        return !headerViews.isEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Whether the empty view is shown while the list is empty.
     */
    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private boolean showsEmpty() {
        return useEmpty && emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + (showsEmpty() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            return (K) new BaseViewHolder(wrap(parent, emptyView));
        }
        if (viewType < TYPE_ITEM) {
            return (K) new BaseViewHolder(wrap(parent, headerViews.get(viewType - TYPE_HEADER_BASE)));
        }
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        View.OnClickListener click = v -> {
            int position = holder.getAdapterPosition() - headerViews.size();
            if (onItemClickListener != null && position >= 0 && position < data.size()) {
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        };
        view.setOnClickListener(click);
        holder.setChildClickListener(click);
        return holder;
    }

    /**
     * A header or the empty view sits in its own frame, so that it can be moved between holders.
     */
    private View wrap(ViewGroup parent, View child) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(child);
        return frame;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        int dataPosition = position - headerViews.size();
        convert(holder, data.get(dataPosition), dataPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
