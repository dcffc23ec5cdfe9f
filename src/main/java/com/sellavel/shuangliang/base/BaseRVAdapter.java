/*
 * Shows a list in a RecyclerView, with room for one optional header view at adapter position 0,
 * ahead of the data. Subclasses supply the row layout and the binding. The adapter shifts each
 * position by the header count, so subclasses and click listeners always get indexes into the data
 * list. Each data holder gets its click listener once, when it is created, and clicks are reported
 * through OnItemClickListener.
 */
package com.sellavel.shuangliang.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类给出条目布局和绑定，可加一个头部，可监听条目点击。
 * onBind 和 itemSelect 收到的位置是数据列表里的位置（不含头部）。
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The value is negative so it can never equal the default type 0 that getItemViewType returns
     * for data rows.
     */
    private static final int TYPE_HEADER = -1;

    protected Context mContext;
    private List<T> mList;
    private View mHeaderView;
    private OnItemClickListener mItemClickListener;

    public BaseRVAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 条目布局
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 绑定第 position 条数据
     */
    public abstract void onBind(BaseViewHolder holder, int position);

    /**
     * Only one header is kept, so a second call replaces the first. The full refresh makes the new
     * position shift apply to every row.
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void addItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * The result is 0 or 1, and every conversion between adapter and data positions subtracts it.
     */
    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder gets no click listener, so taps on the header never reach
            // itemSelect.
            return new BaseViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after inserts or moves. Example: with a header, adapter position 3
                // becomes data index 2.
                int position = holder.getAdapterPosition() - getHeaderCount();
                // getAdapterPosition gives -1 while a layout is pending, and the subtraction can
                // also go below zero; any negative index is dropped here.
                if (mItemClickListener != null && position >= 0) {
                    mItemClickListener.itemSelect(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // This uses the same shift as clicks: with a header, bind position 1 becomes data index 0.
        onBind(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so in that case only the header, if there is one, is shown.
        return (mList == null ? 0 : mList.size()) + getHeaderCount();
    }

    public interface OnItemClickListener {
        void itemSelect(int position);
    }
}
