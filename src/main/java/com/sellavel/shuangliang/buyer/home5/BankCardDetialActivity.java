/*
 * Shows one bound bank card and lets the user unbind it. initWidget reads the card id into cardId
 * and calls loadData, which posts the token and id to the unbind-page endpoint and fills the bank
 * name, number, type, holder, phone and logo from the reply's info object. Tapping tv_jiebang
 * calls jieBang, which posts the same two fields to the unbind endpoint. On success it broadcasts
 * update_bank_list so a registered BankCardListActivity reloads, then closes. Both requests show a
 * loading indicator before posting, hide it from onError or onFinished, and treat re "-1" as an
 * expired login.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityBankCardDetialBinding;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class BankCardDetialActivity extends BaseActivity implements View.OnClickListener {
    private ActivityBankCardDetialBinding mBinding;
    /**
     * Bank id of the card on screen. It is set once in initWidget and reused by jieBang, so the
     * unbind request targets the same card that loadData displayed.
     */
    private String cardId;
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bank_card_detial);
        mBinding.setOnClickListener(this);

        // The card id comes from getStringData. BankCardListActivity opens this screen through
        // launch with the tapped item's bank id.
        cardId = getStringData();

        loadData(cardId);
    }

    private void loadData(String card_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("bank_id", card_id);
        // Logs every request parameter but prints *** in place of the token value, so the session
        // token is never written to the log.
        for(String key:map.keySet()){
            LogUtil.e("----银行卡详情--参数--"+key+":"+("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_UnbindBankPage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----银行卡详情----"+result);

                try {
                    JSONObject  object = new JSONObject(result);
                    // re is the status code: "1" means success, "-1" means the login expired, and
                    // anything else is a failure with info as the message. getString throws
                    // JSONException if either key is missing, which skips all handling below.
                    String re = object.getString("re");
                    String info = object.getString("info");

                    if("1".equals(re)){
                        // On success info holds an object rather than text, so it is read again
                        // with optJSONObject to get the card fields.
                        JSONObject bean = object.optJSONObject("info");

                        String bank_num = bean.optString("bank_num");
                        String bank_name = bean.optString("bank_name");
                        String banklogo = bean.optString("banklogo");
                        String telephone = bean.optString("telephone");
                        String name = bean.optString("name");
                        String type = bean.optString("type");

                        mBinding.tvCankName.setText(bank_name);
                        mBinding.tvCardNum.setText(bank_num);
                        // Only type "1" gets the debit-card label; any other value leaves the
                        // field blank.
                        mBinding.tvCardType.setText("1".equals(type)?"储蓄卡":"");
                        mBinding.tvPersonName.setText(name);
                        mBinding.tvPhone.setText(telephone);

                        Glide.with(BankCardDetialActivity.this).load(banklogo).into(mBinding.imgLogo);

                    }else if("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        // Waits 1000 ms so the toast can be seen, then calls gotoLoginActivity and
                        // opens LoginActivity.
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }else{
                        MyToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The indicator shown before the post is hidden both here and in onFinished.
                hideLoading();

            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the unbind button is handled, and its click goes straight to jieBang with no
            // confirmation step.
            case R.id.tv_jiebang:

                jieBang();
                break;

        }
    }

    private void jieBang() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("bank_id", cardId);
        for(String key:map.keySet()){
            LogUtil.e("----银行卡解除绑定--参数--"+key+":"+("token".equals(key) ? "***" : map.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_UnbindBank", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----银行卡解除绑定----"+result);

                try {
                    JSONObject  object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");

                    // The server's info text is shown whatever re is, so the user sees the reason
                    // on failure and the confirmation on success.
                    ToastUtils.showToast(BankCardDetialActivity.this,info);
                    if("1".equals(re)){
                        // Tells any receiver registered for this action, such as
                        // BankCardListActivity, to reload its list before this screen closes.
                        BroadCastReceiverUtil.sendBroadcast(BankCardDetialActivity.this, "com.leiapp.constants.update_bank_list");
                        finish();
                    }else if("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();

            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }


    @Override
    protected String getTitleText() {
        return "银行卡";
    }
}
