/*
 * Lists saved delivery addresses for a picker, each row showing the receiver, phone, a region line
 * and the place. A default tag is shown on the address marked as default.
 */
package com.sellavel.shuangliang.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.AddAddressBean;

import java.util.List;

public class SheetShowAddressAdapter extends BaseQuickAdapter<AddAddressBean.InfoBean,BaseViewHolder>{

    public SheetShowAddressAdapter(@Nullable List<AddAddressBean.InfoBean> data) {
        super(R.layout.item_sheet_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddAddressBean.InfoBean item) {
        // The region line joins the province, city, address and industrial fields with single
        // spaces.
        helper.setText(R.id.tv_name,item.getConsignee())
                .setText(R.id.tv_phone,item.getTelephone())
                .setText(R.id.tv_province,item.getProvince() + " " + item.getCity() + " " + item.getAddress() + " " +item.getIndustrial())
                .setText(R.id.tv_address,item.getPlace());

        // An is_default value of "2" shows the default tag. Any other value, null included, hides
        // it.
        if ("2".equals(item.getIs_default())){
            helper.setGone(R.id.tv_ismoren,true);
        } else {
            helper.setGone(R.id.tv_ismoren,false);
        }

    }
}
