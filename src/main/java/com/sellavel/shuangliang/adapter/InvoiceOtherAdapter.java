/*
 * Lists invoices, each showing a type label with a month, an invoice number and an amount, plus an
 * optional check icon. The label comes from each item's own type. The isDoing flag, set at
 * construction, decides whether the check icon is shown at all. The icon's image follows each
 * item's isChoose state.
 */
package com.sellavel.shuangliang.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.InvoiceOtherBean;

import java.util.List;

public class InvoiceOtherAdapter extends BaseQuickAdapter<InvoiceOtherBean.InfoBean, BaseViewHolder> {

    private boolean isDoing;

    public InvoiceOtherAdapter(@Nullable List<InvoiceOtherBean.InfoBean> data, boolean isDoing) {
        super(R.layout.item_invoice_show, data);
        this.isDoing = isDoing;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceOtherBean.InfoBean item) {
        // A type of "1" gives "代发消费"; any other value, null included, gives "物流充值".
        final String invoiceType = "1".equals(item.getType()) ? "代发消费" : "物流充值";
        helper.setText(R.id.tv_invoice_time,mContext.getString(R.string.invoice_info_type_month,invoiceType,item.getMonth()))
                .setText(R.id.tv_invoice_num,item.getInvoice_no())
                .setText(R.id.tv_invoice_price,mContext.getString(R.string.invoice_info_price,item.getFMoney()));

        // The check icon is visible only when isDoing is true.
        helper.setGone(R.id.iv_invoice_choose,isDoing);
        helper.addOnClickListener(R.id.iv_invoice_choose);
        // Only the item's isChoose flag sets the image, so after a tap the caller must change that
        // flag and refresh the row to see the change.
        helper.setImageResource(R.id.iv_invoice_choose,item.isChoose() ? R.drawable.invoice_choose : R.drawable.invoice_unchoose);

    }

}
