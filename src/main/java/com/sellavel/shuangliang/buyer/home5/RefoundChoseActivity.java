/*
 * Offers two after-sales options for an order item and forwards to RefoundActivity with the
 * matching type and title: 1 for refund only, 2 for return and refund. The order_id and
 * order_goods_id received from the launching intent are passed through unchanged. The chooser then
 * finishes itself, so going back from the request screen skips it.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.databinding.ActivityRefoundChoseBinding;

/**
 * 售后退款/退货选择
 */

public class RefoundChoseActivity extends BaseActivity implements View.OnClickListener{

    private ActivityRefoundChoseBinding mBinding;

    private int type = 2;
    private String title;
    private String order_id;
    private String order_goods_id;//订单商品id
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_refound_chose);
        mBinding.setOnClickListener(this);

        // Read from the intent but overwritten by whichever option is tapped, so the incoming
        // value is never forwarded.
        type = getIntent().getIntExtra("type", 0) ;
        order_id = getIntent().getStringExtra("order_id");
        title = getIntent().getStringExtra("title");
        order_goods_id = getIntent().getStringExtra("order_goods_id");
    }

    @Override
    protected String getTitleText() {
        return "退款方式";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.ll_tuikuan:
                type = 1;//仅退款
                startActivity(new Intent(this,RefoundActivity.class)
                        .putExtra("title", "申请退款")
                        .putExtra("type",type)
                        .putExtra("order_id", order_id)
                        .putExtra("order_goods_id", order_goods_id));
                finish();
                break;
            case R.id.ll_tuihuo:
                type = 2;//退货退款
                startActivity(new Intent(this,RefoundActivity.class)
                        .putExtra("title", "申请退货退款")
                        .putExtra("type",type)
                        .putExtra("order_id", order_id)
                        .putExtra("order_goods_id", order_goods_id));
                finish();
                break;
        }
    }
}
