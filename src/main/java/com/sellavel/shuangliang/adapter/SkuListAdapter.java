/*
 * Feeds specification (SKU) names to a list and narrows them by text through Android's Filterable
 * contract. mFirstData holds the full list and is never replaced. mData holds the rows on screen
 * and is swapped for each filter result, so every query searches the full list again. A click on a
 * row hands that row's specification item to the optional ItemClickListener.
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
import com.sellavel.shuangliang.model.GYSGoodStoreLoadMoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * SKU列表适配器
 */

public class SkuListAdapter extends BaseAdapter implements Filterable {

    /**
     * The rows now shown: first the list passed in, then the latest filter result.
     */
    private List<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean> mData;
    /**
     * The full list every filter searches; it starts as the same list object as mData.
     */
    private List<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean> mFirstData;

    private Context mContext;

    /**
     * Null when the two-argument constructor is used; rows then get no click handler.
     */
    private ItemClickListener mItemClickListener;

    public SkuListAdapter(Context context, List<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean> data, ItemClickListener itemClickListener) {
        mData = data;
        mFirstData = data;
        mContext = context;
        mItemClickListener = itemClickListener;
    }

    public SkuListAdapter(Context context, List<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean> data) {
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
        textView.setText(mData.get(position).getSpecification_name());
        // The divider is hidden on the last row only, so with three rows it shows under rows 0 and
        // 1.
        view.findViewById(R.id.line).setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
        if (mItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The item is read from mData at tap time, so it belongs to the list shown at
                    // that moment.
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
        void onItemClick(GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean skuListBean);
    }

    class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean> data = new ArrayList<>();
            // A null constraint gives an empty result instead of the full list. An empty string
            // matches every item that has a name.
            if (constraint != null){
                for (GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean entity : mFirstData){
                    // Matching is a case-sensitive substring test, and items with no name never
                    // match. For "Red L" and "Blue L" with the query "L", both are kept; with
                    // "Red", only the first.
                    if (!TextUtils.isEmpty(entity.getSpecification_name()) && entity.getSpecification_name().contains(constraint.toString()))
                    data.add(entity);
                }
            }
            filterResults.values = data;
            filterResults.count = data.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread after performFiltering runs on a worker thread. The cast
            // matches the ArrayList built there, and the full list stays untouched.
            mData = (ArrayList<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean>) results.values;
            notifyDataSetChanged();
        }
    }

}
