/*
 * Feeds goods names to a list and narrows them by text through Android's Filterable contract.
 * mFirstData holds the full list and is never replaced. mData holds the rows on screen and is
 * swapped for each filter result, so every new query searches the full list again. A click on a
 * row hands that row's item to the optional ItemClickListener.
 */
package com.sellavel.shuangliang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.F1GoodsNameListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品名称列表适配器
 */

public class NameListAdapter extends BaseAdapter implements Filterable {
    /**
     * The rows now shown: first the list passed in, then whatever the latest filter published.
     */
    private List<F1GoodsNameListBean.InfoBean> mData;
    /**
     * The full list every filter searches; it starts as the same list object as mData.
     */
    private List<F1GoodsNameListBean.InfoBean> mFirstData;
    private Context mContext;
    private ItemClickListener mItemClickListener;

    public NameListAdapter(Context context, List<F1GoodsNameListBean.InfoBean> data, ItemClickListener itemClickListener) {
        mData = data;
        mFirstData = data;
        mContext = context;
        mItemClickListener = itemClickListener;
    }

    /**
     * Creates the adapter with no listener, so rows get no click handler.
     */
    public NameListAdapter(Context context, List<F1GoodsNameListBean.InfoBean> data) {
        mData = data;
        mFirstData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on each call, and convertView is never reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_name, null);
        TextView textView = (TextView) view.findViewById(R.id.text1);
        textView.setText(mData.get(position).getGoods_name());
        // The divider is hidden on the last row only.
        view.findViewById(R.id.line).setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
        if (mItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read from mData when the tap happens, so it belongs to the list
                    // shown at that moment.
                    mItemClickListener.onItemClick(mData.get(position));
                }
            });
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        // Returns no filter when the full list is null or empty, so callers must handle null.
        if (mFirstData == null || mFirstData.size() <= 0){
            return null;
        } else {
            return new ArrayFilter();
        }
    }

    public interface ItemClickListener {
        void onItemClick(F1GoodsNameListBean.InfoBean name);
    }

    class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<F1GoodsNameListBean.InfoBean> data = new ArrayList<>();
            // A null constraint gives an empty result, not the full list. An empty string matches
            // every item that has a name.
            if (constraint != null){
                for (F1GoodsNameListBean.InfoBean entity : mFirstData){
                    // Matching is a case-sensitive substring test, and items with no name never
                    // match. For the names "apple", "pineapple" and "" with the query "apple", the
                    // first two are kept.
                    if (!TextUtils.isEmpty(entity.getGoods_name()) && entity.getGoods_name().contains(constraint.toString()))
                        data.add(entity);
                }
            }
            filterResults.values = data;
            filterResults.count = data.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the UI thread, so
            // mData is swapped here. The cast matches the ArrayList built above.
            mData = (ArrayList<F1GoodsNameListBean.InfoBean>) results.values;
            notifyDataSetChanged();
        }
    }

}
