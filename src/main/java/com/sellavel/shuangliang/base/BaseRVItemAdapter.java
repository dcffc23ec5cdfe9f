/*
 * Adapter for small nested lists with no header or click handling. It inflates the layout the
 * subclass returns for each view type and passes adapter positions straight to onBind. mList is
 * private and is used only for the count, so subclasses must keep their own reference to the
 * items.
 */
package com.sellavel.shuangliang.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表条目内部的小列表（如商品规格）用的适配器：子类给出布局和绑定
 */
public abstract class BaseRVItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    private List<?> mList;

    public BaseRVItemAdapter(Context context, List<?> list) {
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

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return mList == null ? 0 : mList.size();
    }
}
