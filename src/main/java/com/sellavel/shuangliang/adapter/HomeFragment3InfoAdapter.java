/*
 * Shows one contact row per delivery order, made of a title that names the receiving company and a
 * phone line. Which title text is used depends on the user type stored in the Prefer singleton, so
 * every row in the list follows that same setting. Taps on the phone view and the company view are
 * forwarded to the adapter's child-click listener.
 */
package com.sellavel.shuangliang.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.DeliverOrderInfoBean;
import com.sellavel.shuangliang.utils.Prefer;

import java.util.List;

public class HomeFragment3InfoAdapter extends BaseQuickAdapter<DeliverOrderInfoBean.InfoBean,BaseViewHolder>{
    public HomeFragment3InfoAdapter(@Nullable List<DeliverOrderInfoBean.InfoBean> data) {
        super(R.layout.item_daifa_server_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverOrderInfoBean.InfoBean item) {

        // A user type of "1" selects the "post" title string. Any other value, null included,
        // selects the "receive" one.
        if ("1".equals(Prefer.getInstance().getUserType())){
            helper.setText(R.id.tv_server_title,mContext.getString(R.string.server_info_title_post,item.getReceiver_company()));
        } else {
            helper.setText(R.id.tv_server_title,mContext.getString(R.string.server_info_title_receive,item.getReceiver_company()));
        }
        helper.setText(R.id.tv_server_phone,mContext.getString(R.string.server_info_phone,item.getCharge_phone()));
        // Registers both views so the screen's child-click listener can tell a phone tap from a
        // company tap by view id.
        helper.addOnClickListener(R.id.view_phone,R.id.view_company);
    }
}
