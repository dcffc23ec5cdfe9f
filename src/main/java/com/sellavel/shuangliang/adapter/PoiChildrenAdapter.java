/*
 * Shows the name of each sub-place as one cell of the nested grid that PoiAddressAdapter builds
 * inside a place row.
 */
package com.sellavel.shuangliang.adapter;

import android.support.annotation.Nullable;

import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;

import java.util.List;

public class PoiChildrenAdapter extends BaseQuickAdapter<SubPoiItem,BaseViewHolder>{

    public PoiChildrenAdapter(@Nullable List<SubPoiItem> data) {
        super(R.layout.item_poi_children, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubPoiItem item) {
        helper.setText(R.id.tv_sub_name,item.getSubName());

    }
}
