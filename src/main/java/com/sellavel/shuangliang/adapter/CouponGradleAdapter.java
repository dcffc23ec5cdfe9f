/*
 * Fills each coupon row of a read-only layout with the coupon's amount, expiry date, name and how
 * many of it there are. The row views are bound one by one as the list asks for them, and no state
 * is kept between rows.
 */
package com.sellavel.shuangliang.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.CouponBean;

import java.util.List;
import java.util.Locale;

public class CouponGradleAdapter extends BaseQuickAdapter<CouponBean.InfoBean, BaseViewHolder> {

    public CouponGradleAdapter(@Nullable List<CouponBean.InfoBean> data) {
        super(R.layout.pice_coupon_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.InfoBean item) {
        // The amount drops its decimals through "%.0f", and the count is shown through "%s" in a
        // "共…张" pattern, so a quantity of 3 reads "共3张".
        helper.setText(R.id.tv_coupon_price, String.format(Locale.getDefault(),"%.0f元",item.getMoney()))
                .setText(R.id.tv_validity_time,item.getExpired_date())
                .setText(R.id.tv_coupon_name,item.getCoupon_name())
                .setText(R.id.tv_coupon_count, String.format(Locale.getDefault(),"共%s张",item.getQuantity()));

    }

}
