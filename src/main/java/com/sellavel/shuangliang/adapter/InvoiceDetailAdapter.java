/*
 * Lists invoice detail rows, each showing a type label with a start time, an order number and an
 * amount. The label is fixed once for the whole list by the isRecharge flag given at construction,
 * not read from each item.
 */
package com.sellavel.shuangliang.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.InvoiceDetailBean;

import java.util.List;

public class InvoiceDetailAdapter extends BaseQuickAdapter<InvoiceDetailBean.InfoBean, BaseViewHolder> {

    private boolean isRecharge;

    public InvoiceDetailAdapter(@Nullable List<InvoiceDetailBean.InfoBean> data,boolean isRecharge) {
        super(R.layout.item_invoice_show, data);
        this.isRecharge = isRecharge;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceDetailBean.InfoBean item) {
        // Each row gets the same label, so a list cannot mix the two kinds.
        final String invoiceType = isRecharge ? "物流充值" : "代发消费";
        helper.setText(R.id.tv_invoice_time,mContext.getString(R.string.invoice_info_type_month,invoiceType,item.getStart_time()))
                .setText(R.id.tv_invoice_num,item.getOrder_no())
                .setText(R.id.tv_invoice_price,mContext.getString(R.string.invoice_info_price,item.getFMoney()));
    }
}
