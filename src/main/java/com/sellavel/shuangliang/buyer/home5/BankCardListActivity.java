/*
 * Lists the user's bound bank cards, and either opens a card's detail screen or returns the chosen
 * card to the caller, depending on the isChoseCard extra. loadData clears the list, posts the
 * token to the bank-list endpoint and, on re "1", replaces beanList with the Gson-parsed
 * bank_list. onFinished then shows either the recycler or an empty layout whose text depends on
 * loadFailed. A receiver for update_bank_list is registered in initWidget and unregistered in
 * onDestroy; it calls loadData again, so an unbind on the detail screen refreshes this list. The
 * add button opens AddCardActivity.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityBankCardListBinding;
import com.sellavel.shuangliang.model.F5BankCardListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class BankCardListActivity extends BaseActivity implements BroadCastReceiverUtil.OnReceiveBroadcast, View.OnClickListener {
    private ActivityBankCardListBinding mBinding;
    /**
     * Backing list for the adapter. loadData clears it, and a successful reply swaps in the parsed
     * list, which onFinished checks for null as well as for being empty.
     */
    private List<F5BankCardListBean.InfoBean.BankListBean> beanList = new ArrayList<>();
    /**
     * True when the caller opened this screen to pick a card. Tapping an item then hands the card
     * back through setResult instead of opening the detail screen.
     */
    private boolean isChoseCard;
    /**
     * Set only when the reply cannot be parsed or lacks re or info, and used to choose the
     * empty-state message. It is reset at the start of each loadData.
     */
    private boolean loadFailed;
    @Override
    public void initWidget(Bundle savedInstanceState) {
        isChoseCard = getIntent().getBooleanExtra("isChoseCard", false);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bank_card_list);
        mBinding.setOnClickListener(this);


        loadData();
        // Listens for the action that BankCardDetialActivity sends after an unbind. The returned
        // receiver is kept in a field so onDestroy can unregister it.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(BankCardListActivity.this, new String[]{"com.leiapp.constants.update_bank_list"}, this);

    }
    private BroadcastReceiver broadcastReceiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(BankCardListActivity.this, broadcastReceiver);
    }
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        for(String key:map.keySet()){
            LogUtil.e("----银行卡列表展示--参数--"+key+":"+("token".equals(key) ? "***" : map.get(key)));
        }
        // The list is cleared before the request, so a reply whose re is not "1" leaves it empty
        // and onFinished shows the empty layout.
        beanList.clear();
        loadFailed = false;
        showLoading();

        XUtil.Post("http://backstage.example/Api/api/Ucenter_bankList", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----银行卡列表展示----"+result);

                try {
                    JSONObject  object = new JSONObject(result);
                    String re = object.getString("re");
                    // The value is unused; reading it makes a reply without info throw, which
                    // counts as a load failure.
                    object.getString("info");

                    if("1".equals(re)){
                        F5BankCardListBean bean = new Gson().fromJson(result, F5BankCardListBean.class);

                        beanList = bean.getInfo().getBank_list();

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
                    loadFailed = true;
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
                // onFinished runs after success and after error, so the visible state is decided
                // here. For example, a reply with two cards shows the recycler, while an
                // unparseable reply sets loadFailed and the empty text reads 数据加载失败.
                if(beanList != null && beanList.size()>0){
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);


                    // A new adapter is built on every load that returns cards. onBind reads the
                    // beanList field, so it shows the list from the latest reply.
                    initRecycler();
                }else{
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText(loadFailed ? "数据加载失败" : "您还没有绑定银行卡");
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(BankCardListActivity.this, LinearLayoutManager.VERTICAL, false));

        mBinding.recycler.setAdapter(new BaseRVAdapter(BankCardListActivity.this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {

                holder.setTextView(R.id.tv_cank_name, beanList.get(position).getBank_name());
                // As on the detail screen, only type "1" gets the debit-card label.
                holder.setTextView(R.id.tv_card_type, "1".equals(beanList.get(position).getType())?"储蓄卡":"");
                holder.setTextView(R.id.tv_card_num, beanList.get(position).getBank_num());

                Glide.with(BankCardListActivity.this).load(beanList.get(position).getBanklogo()).into(holder.getImageView(R.id.img_logo));

                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In picking mode the caller gets card_id, bank_num, bank_name and
                        // banklogo as extras with RESULT_OK, and this screen closes.
                        if(isChoseCard){
                            Intent intent = new Intent();
                            intent.putExtra("card_id",beanList.get(position).getBank_id());
                            intent.putExtra("bank_num",beanList.get(position).getBank_num());
                            intent.putExtra("bank_name",beanList.get(position).getBank_name());
                            intent.putExtra("banklogo",beanList.get(position).getBanklogo());


                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }else{
                            // Passes the item's bank id as the detail screen's string data, then
                            // closes this list.
                            launch(BankCardDetialActivity.class, beanList.get(position).getBank_id());
                            finish();
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_bankcard;
            }
        });


    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any update_bank_list broadcast triggers a full reload: the list is cleared and the
        // loading indicator appears again.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                launch(AddCardActivity.class);
                break;

        }
    }

    @Override
    protected String getTitleText() {
        return "银行卡";
    }
}
