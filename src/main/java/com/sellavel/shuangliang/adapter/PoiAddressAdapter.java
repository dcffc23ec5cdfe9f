/*
 * Lists place-search results from the AMap search library, each showing a title and a joined
 * address. When a result has sub-places, they appear in a nested three-column grid inside the row.
 * That grid uses its own PoiChildrenAdapter. A tap on a sub-place is sent to the outer
 * childSelectListener together with its parent item.
 */
package com.sellavel.shuangliang.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.utils.DensityUtils;
import com.sellavel.shuangliang.utils.GridSpacingItemDecoration;

import java.util.List;

public class PoiAddressAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder>{

    /**
     * One spacing decoration is shared by every nested grid.
     */
    private GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, DensityUtils.dp2px(8f),false);
    private childSelectListener listener;

    public PoiAddressAdapter(@Nullable List<PoiItem> data) {
        super(R.layout.item_poi_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PoiItem item) {

        // The nested grid is shown only when sub-places exist, and hidden otherwise.
        if (item.getSubPois().size() > 0){
            helper.setGone(R.id.rl_address_child,true);

            RecyclerView childRv = helper.getView(R.id.rl_address_child);
            childRv.setLayoutManager(new GridLayoutManager(mContext,3));
            // Removing the decoration before adding it keeps a recycled row from stacking a second
            // copy of the spacing.
            childRv.removeItemDecoration(itemDecoration);
            childRv.addItemDecoration(itemDecoration);

            PoiChildrenAdapter adapter;
            // The child adapter is created the first time only; after that, a recycled row keeps
            // its adapter and just gets new data.
            if (childRv.getAdapter() == null){
                adapter = new PoiChildrenAdapter(null);
                childRv.setAdapter(adapter);
            } else {
                adapter = (PoiChildrenAdapter) childRv.getAdapter();
            }


            adapter.setNewData(item.getSubPois());
            // The click listener is set again on each bind, so it points to the item now bound to
            // this row and not to an older one.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final SubPoiItem subPoiItem = item.getSubPois().get(position);
                    // If no listener is set, sub-place taps are ignored.
                    if (listener != null)
                        listener.childSelect(item,subPoiItem);
                }
            });
            adapter.notifyDataSetChanged();

        } else {
            helper.setGone(R.id.rl_address_child,false);
        }

        // The address is province, city, district and snippet joined with no separators.
        helper.setText(R.id.tv_company_name,item.getTitle())
                .setText(R.id.tv_address,item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
    }


    public void setListener(childSelectListener listener) {
        this.listener = listener;
    }

    public interface childSelectListener{
       void childSelect(PoiItem item,SubPoiItem subPoiItem);
    }
}
