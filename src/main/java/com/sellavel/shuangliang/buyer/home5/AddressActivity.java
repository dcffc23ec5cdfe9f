/*
 * Shows the user's addresses, loaded page by page from a server, and lets the user set a default,
 * delete, edit, add or, when opened for picking, choose one. loadAddressData fetches one page per
 * call into infoBeanList, and the RecyclerView adapter reads that same list directly. The
 * pull-to-refresh layout drives paging: refresh resets paging to 0, while load-more keeps the
 * counter. Deleting or setting a default goes through editAddress, whose success sends the
 * update_consignee broadcast. This activity registers for that broadcast itself and reloads from
 * page 0 when it arrives, so the list shows the change. User type "2" switches the wording to
 * shipping addresses and blocks changing the default.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityAddressBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddressActivity extends BaseActivity implements BroadCastReceiverUtil.OnReceiveBroadcast, View.OnClickListener {
    private ActivityAddressBinding mBinding;
    private BaseRVAdapter adapter;
    private BaseActivity activity;
    private BroadcastReceiver broadcastReceiver;
    private String from = "";
    /**
     * The adapter and loadAddressData share this one list instance. Clearing it or adding to it
     * changes what the RecyclerView shows once notifyDataSetChanged runs.
     */
    private List<AddAddressBean.InfoBean> infoBeanList = new ArrayList<>();
    /**
     * Holds the index of the next page to request. It starts at 0 and rises by one after each
     * successful page.
     */
    private int paging = 0;
    RelativeLayout rl_address_null;
    /**
     * Kept in a field so that the dialog's own negative-button callback can reach it and dismiss
     * it.
     */
    private SimpleDialog simpleDialog;

    @Override
    protected String getTitleText() {
        // User type "2" gets the "my shipping addresses" title; every other type gets "my
        // receiving addresses".
        return "2".equals(Prefer.getInstance().getUserType())?"我的发货地址":"我的收货地址";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_address);
        mBinding.setOnClickListener(this);
        activity = this;
        // The receiver is registered here and unregistered in onDestroy. While registered, it lets
        // a successful editAddress call trigger a reload of this same list.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_consignee"}, this);
        // This is null when the caller passes no "from" extra. The row click handler compares with
        // "2".equals(from), so null is tolerated there.
        from = getIntent().getStringExtra("from");
        mBinding.tvAdd.setText("2".equals(Prefer.getInstance().getUserType()) ? "新增发货地址" : "新增收货地址");
        mBinding.tvAdd.setVisibility(View.VISIBLE);
        // initView must run before loadAddressData, because loadAddressData calls
        // adapter.notifyDataSetChanged when paging is 0.
        initView();
        loadAddressData();
    }

    private void loadAddressData() {
        Map params = new HashMap();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", paging);
        for (Object key : params.keySet()){
            // keep the session token out of the log
            if ("token".equals(key)) continue;
            LogUtil.e("----收/发货地址列表展示--参数--"+key+":"+params.get(key));
        }
        // On a first-page load, the old rows are cleared and the adapter is told at once, so it
        // never indexes rows that are gone. resetNoMoreData re-enables the footer after an earlier
        // finishLoadMoreWithNoMoreData.
        if(paging==0){
            infoBeanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://api.example/Api/api/Ucenter_addressList", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收/发货地址列表展示----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String string = jsonObject.getString("re");
                    // The value is not kept. getString still throws JSONException when "info" is
                    // absent, which sends the response to the catch block.
                    jsonObject.getString("info");
                    if ("1".equals(string)) {
                          // The counter advances only on re "1". For example, the first load asks
                          // for page 0 and leaves paging at 1, so the next pull-up asks for page
                          // 1.
                          paging++;
                          AddAddressBean addAddressBean = new Gson().fromJson(result,AddAddressBean.class);
                          // New rows are only appended here; the adapter is notified in
                          // onFinished.
                          infoBeanList.addAll(addAddressBean.getInfo());
                                 mBinding.refreshLayout.finishRefresh();
                                 mBinding.refreshLayout.finishLoadMore();
                    }else if ("-1".equals(string)) {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        MyToast("登录过期，请重新登录!");
                        // re "-1" means the session has expired. After the toast, a 1000 ms delay
                        // passes before the login flow starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        // Any other re value is treated as the end of the data, so the footer
                        // stops offering load-more until a first-page load resets it.
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The finished callback decides visibility after every response. It shows the list
                // if any rows exist; otherwise it shows the empty layout with wording chosen by
                // user type.
                if (infoBeanList != null && infoBeanList.size()>0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }else{
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("2".equals(Prefer.getInstance().getUserType()) ? "您还没有添加发货地址" : "您还没有添加收货地址");
                }
            }
        });
    }

    private void initView() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(activity, infoBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tv_name = holder.getTextView(R.id.tv_name);
                TextView tv_phone = holder.getTextView(R.id.tv_phone);
                TextView tv_address = holder.getTextView(R.id.tv_address);
                holder.getTextView(R.id.tv_delete).setVisibility("2".equals(Prefer.getInstance().getUserType()) ? View.GONE : View.VISIBLE);
                // An is_default of "2" marks the default address. Its row shows the default marker
                // and selected icon and hides the delete button; other rows show the unselected
                // icon and delete.
                if (infoBeanList.get(position).getIs_default().equals("2")) {
                    holder.getView(R.id.ll_ismoren).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.img_moren, R.drawable.ic_morenxuanz42x);
                    holder.getTextView(R.id.tv_ismoren).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_delete).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_ismoren).setVisibility(View.GONE);
                    holder.setImageResource(R.id.img_moren, R.drawable.ic_weixuanz22x);
                    holder.getTextView(R.id.tv_ismoren).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_delete).setVisibility(View.VISIBLE);
                }
                tv_name.setText(infoBeanList.get(position).getConsignee());
                tv_phone.setText(infoBeanList.get(position).getTelephone());
                // The full address is the province, city, address, industrial and place fields
                // joined with no separators.
                tv_address.setText(infoBeanList.get(position).getProvince() + infoBeanList.get(position).getCity() + infoBeanList.get(position).getAddress() + infoBeanList.get(position).getIndustrial() + infoBeanList.get(position).getPlace());
                holder.getView(R.id.ll_ismoren).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      // Users of type "2" cannot change the default. For others, tapping an
                      // address that is already the default only shows a toast.
                      if("2".equals(Prefer.getInstance().getUserType())){return;}
                       if(infoBeanList.get(position).getIs_default().equals("2")){
                           MyToast("已是默认地址");
                       }else{
                           // Type "4" sends only aid and type, so the empty strings passed here
                           // are ignored.
                           editAddress(infoBeanList.get(position).getAid(), "", "", "", "", "", "", "4");
                       }
                    }
                });
                holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Editing the default address opens RealNameQiChangeActivity, passing 20
                        // for user type "2". Any other address opens AddNewAddressActivity in edit
                        // mode with its aid and bean.
                        if (infoBeanList.get(position).getIs_default().equals("2")){
                            if ("2".equals(Prefer.getInstance().getUserType())) {
                                launch(RealNameQiChangeActivity.class, 20);
                            } else {
                                launch(RealNameQiChangeActivity.class);
                            }
                        }else{
                            startActivity(AddNewAddressActivity.createIntent(AddressActivity.this, "编辑地址", true, infoBeanList.get(position).getAid(), infoBeanList.get(position)));
                        }
                    }
                });
                holder.getTextView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                     // The delete is confirmed in a dialog first. The positive button sends a type
                     // "3" request for this row's aid.
                     simpleDialog = new SimpleDialog(AddressActivity.this,"您是否确定删除该地址？", new SimpleDialog.OnButtonClick() {
                         @Override
                         public void onNegBtnClick() {
                             simpleDialog.dismiss();
                         }

                         @Override
                         public void onPosBtnClick() {
                               editAddress(infoBeanList.get(position).getAid(), "", "", "", "", "", "", "3");
                         }
                     });
                     simpleDialog.show();

                    }
                });
                holder.getView(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only when the screen was opened with from "2" does tapping a row return
                        // that address to the caller as RESULT_OK and close. Otherwise the tap
                        // does nothing.
                        if ("2".equals(from) && !"".equals(from)) {
                            AddAddressBean.InfoBean  addressBean= infoBeanList.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("addressBean", addressBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_address;
            }
        };
        mBinding.recycler.setAdapter(adapter);
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadAddressData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, which clears the list inside loadAddressData.
                // Load-more keeps the current paging value.
                paging = 0;
                loadAddressData();
            }
        });
    }

    //3 删除 1添加 2修改 4 设置默认
    private void editAddress(String aid, String consignee, String telephone, String province, String city, String county, String address, String type) {
        Map params = new HashMap<String, Object>();
        params.put("token", MyApplication.getInstance().getToken());
        if ("1".equals(type)) {
            params.put("consignee", consignee);
            params.put("telephone", Base64Util.encodedString(telephone));
            params.put("province", province);
            params.put("city", city);
            params.put("county", county);
            params.put("address", address);
            params.put("type", type);
        } else if ("2".equals(type)) {
            params.put("consignee", consignee);
            params.put("telephone", Base64Util.encodedString(telephone));
            params.put("province", province);
            params.put("city", city);
            params.put("county", county);
            params.put("address", address);
            params.put("aid", aid);
            params.put("type", type);
        } else if ("3".equals(type)) {
            params.put("aid", aid);
            params.put("type", type);
        } else if ("4".equals(type)) {
            params.put("aid", aid);
            params.put("type", type);
        }
        for (Object key : params.keySet()){
            // keep the session token out of the log
            if ("token".equals(key)) continue;
            LogUtil.e("----收货地址的增删改以及设置默认--参数--"+key+":"+params.get(key));
        }
        // The loading indicator is hidden on the success path after parsing, in the JSON catch,
        // and in onError.
        showLoading();
        XUtil.Post("http://api.example/Api/api/Ucenter_changeAddress", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收货地址的增删改以及设置默认----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String string = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    hideLoading();
                    if ("1".equals(string)) {
                        // On success, the server's info text is shown. One second later the
                        // update_consignee broadcast is sent, and this activity's own onReceive
                        // reloads the list from page 0.
                        MyToast(info);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(AddressActivity.this, "com.leiapp.constants.update_consignee");
                            }
                        }, 1000);
                    }else if ("-1".equals(string)) {
                        // An expired session is handled the same way as in loadAddressData: a
                        // toast, then the login flow after 1000 ms.
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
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
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in initWidget, so broadcasts stop reaching this activity
        // once it is destroyed.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.leiapp.constants.update_consignee")) {
            // Resetting paging makes loadAddressData clear the list and fetch page 0 again.
            paging = 0;
            loadAddressData();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
            // Opens AddNewAddressActivity in add mode, with a title chosen by user type, false,
            // and an empty id, unlike the edit call that passes true and an aid.
            startActivity(AddNewAddressActivity.createIntent(AddressActivity.this, "2".equals(Prefer.getInstance().getUserType()) ? "新增发货地址" : "新增收货地址", false, ""));
                break;
        }
    }
}
