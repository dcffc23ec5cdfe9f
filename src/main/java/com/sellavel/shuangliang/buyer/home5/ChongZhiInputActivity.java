/*
 * Takes a top-up amount, normalises it to two decimals and hands it to PayActivity. The activity
 * stays open until a broadcast with the pay-success action arrives, which closes it. The receiver
 * is registered in initWidget and unregistered in onDestroy, so its lifetime matches the activity.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.PayActivity;
import com.sellavel.shuangliang.databinding.ActivityChongZhiInputBinding;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;

public class ChongZhiInputActivity extends BaseActivity implements View.OnClickListener,
BroadCastReceiverUtil.OnReceiveBroadcast{

    private ActivityChongZhiInputBinding mBinding;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected String getTitleText() {
        return "充值";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chong_zhi_input);
        mBinding.setOnClickListener(this);
        // The returned receiver is kept so onDestroy can unregister the same instance.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_pay_success"}, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_queren:

                if(TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())){
                    MyToast("请输入充值金额");
                    return;
                }

                String format;
                try {
                    // Parsing and reformatting normalises the input, for example "12.5" becomes
                    // "12.50" and "3" becomes "3.00". Text that does not parse shows the same
                    // prompt as an empty field.
                    format = String.format("%.2f", Double.parseDouble(mBinding.etInput.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    MyToast("请输入充值金额");
                    return;
                }

                // Writes the formatted amount back into the field and puts the caret at its end,
                // so the field shows exactly what is sent to payment.
                mBinding.etInput.setText(format);
                mBinding.etInput.postInvalidate();
                CharSequence text = mBinding.etInput.getText();
                if (text instanceof Spannable) {
                    Spannable sp = (Spannable) text;
                    Selection.setSelection(sp, text.length());
                }

                Intent intent = PayActivity.createIntent(this, "", 1, format);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast delivered to this receiver closes the screen, whatever the intent carries.
        finish();
    }
}
