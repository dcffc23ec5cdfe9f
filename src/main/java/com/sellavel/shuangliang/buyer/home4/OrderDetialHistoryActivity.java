/*
 * Shows one purchaser order's details. On setup it reads the order id, posts it with the login
 * token to the detail endpoint and renders the parsed result into the bound views once the request
 * finishes. The parsed info is kept in a field that the view setup, the goods adapter and the
 * contact-button handler all read. A receiver registered for the pay-success action reloads the
 * same order, and the confirm and cancel helpers reload it too. Every response handler reads "re"
 * and "info"; in loadData, confirmOrder and cancelOrder, "-1" sends the user to login after a
 * short delay.
 */
package com.sellavel.shuangliang.buyer.home4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityOrderDetialHistoryBinding;
import com.sellavel.shuangliang.model.F5OrderDetailBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class OrderDetialHistoryActivity extends BaseActivity implements BroadCastReceiverUtil.OnReceiveBroadcast {


    /**
     * Created in initWidget before any request starts, because setData writes every field through
     * it.
     */
    private ActivityOrderDetialHistoryBinding mBinding;
    /**
     * Set once from the launching data and sent as the "orderId" parameter on each reload.
     */
    private String orderId;
    /**
     * Holds the latest successfully parsed order. It is never cleared, so a reload that fails or
     * returns another code leaves the previous order here, and onFinished renders that again.
     */
    private F5OrderDetailBean.InfoBean infoBean;
    /**
     * Kept so onDestroy can unregister the same receiver instance that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;




    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detial_history);

        // Must be read before loadData, which puts it into the request map.
        orderId = getStringData();
        loadData();
        // Registers this activity as the listener, so any pay-success broadcast reaches onReceive
        // and reloads the order.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_pay_success"}, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * Posts token and order id. onSuccess only parses and stores the result; the views are filled
     * later in onFinished, which runs after both success and error.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("orderId", orderId);

        showLoading();
        XUtil.Post("http://backend.example/Api/api/PurchaserOrder_PurchaserOrderDetail", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----订单详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "re" or "info" is missing, which falls
                    // to the catch below and shows the parse-failure toast.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    switch (re) {
                        case "1":
                            // The whole response body is mapped to the bean, and only its info
                            // part is kept.
                            F5OrderDetailBean orderNameBean = new Gson().fromJson(result, F5OrderDetailBean.class);
                            infoBean = orderNameBean.getInfo();
                            break;
                        case "-1":
                            MyToast("登录过期，请重新登录!");
                            // 自动跳入登录页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.getInstance().gotoLoginActivity();
                                    launch(LoginActivity.class);
                                }
                            }, 1000);
                            break;
                        default:
                            MyToast(info);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据解析失败，请稍后重试");
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Loading is also hidden in onFinished, so it is hidden twice on error.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Null only while no response has ever parsed successfully; otherwise the stored
                // order is rendered, even after a failed reload.
                if (infoBean != null) {
                    setData();
                }
                hideLoading();
            }
        });
    }

    /**
     * Writes the stored order into the views and re-creates the goods adapter and the
     * contact-button listener on each call.
     */
    private void setData() {
        // A null or empty consignee shows the fallback text instead.
        mBinding.tvPersonName.setText("收件人：" + (!TextUtils.isEmpty(infoBean.getConsignee()) ? infoBean.getConsignee() : "未知"));
        mBinding.tvPhone.setText(infoBean.getMobile());
        // The address parts are joined with no separator, and a null part is added as the text
        // "null" by string concatenation.
        mBinding.tvAddress.setText("收货地址：" + infoBean.getProvince() +
                infoBean.getCity() +
                infoBean.getDistrict() +
                infoBean.getIndustrial_name() +
                infoBean.getAddress());

        mBinding.tvComptyName.setText(infoBean.getCompany());
        mBinding.tvPostfee.setText(infoBean.getExpress_fee() + "元");
        mBinding.tvWuliuUse.setText(infoBean.getLogistics_price() + "元");
        mBinding.tvRemake.setText(!TextUtils.isEmpty(infoBean.getRemark()) ? infoBean.getRemark() : "无");

        mBinding.tvOrderNum.setText(infoBean.getOrder_no());
        mBinding.tvOrderTime.setText(infoBean.getOrder_time());
        String pay_way = infoBean.getPay_way();
        // Maps the pay-way code: "1", "2", "3" and "4" pick the four labels, and any other value
        // or null picks the fallback. For example, "2" gives the second label.
        mBinding.tvPayway.setText(
                TextUtils.equals("1", pay_way) ? "支付宝" :
                        TextUtils.equals("2", pay_way) ? "微信" :
                                TextUtils.equals("3", pay_way) ? "银行卡" :
                                        TextUtils.equals("4", pay_way) ? "余额" : "未知");

        // Only the exact value "1" shows the monthly label; anything else clears the text.
        mBinding.tvYuejie.setText("1".equals(infoBean.getIs_monthly_statement()) ? "月结" : "");

        mBinding.tvPayMoney.setText("实付：" + infoBean.getPay_price() + "元");


        List<F5OrderDetailBean.InfoBean.GoodsBean> goods = infoBean.getGoods();
        // With no goods list the adapter is not replaced, so the list keeps whatever it showed
        // before.
        if (goods != null) {
            initRecyclerGoods(goods);
        }

        infoBean.getOrder_status();


        mBinding.tvContactBuyer.setVisibility(View.VISIBLE);
        mBinding.tvContactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The supplier values are read at click time from the current field, so after a
                // reload the latest order's supplier is used.
                String abbname = infoBean.getUser_arr().getSupplier().getAbbname();
                String supplier_id = infoBean.getUser_arr().getSupplier().getSupplier_id();
                String head_img = infoBean.getUser_arr().getSupplier().getHead_img();
                String abbname1 = infoBean.getUser_arr().getSupplier().getAbbname();
                // An empty supplier name makes the click do nothing. A name equal to the stored
                // nickname shows a toast; otherwise a browse count is posted and then the chat
                // friend is added.
                if (!TextUtils.isEmpty(abbname)) {
                    if (abbname.equals(Prefer.getInstance().getNickname())) {
                        Toast.makeText(OrderDetialHistoryActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        addLiuLanNum(supplier_id);
                        addChatFriend(abbname, supplier_id, head_img, abbname1);
                    }
                }
            }
        });
    }

    /**
     * Posts the token and the member id to the browse endpoint. The response is only parsed for
     * logging, and nothing on screen changes on success.
     */
    private void addLiuLanNum(String memberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", memberId);
        // Logs each parameter, masking the token value.
        for (String key : map.keySet()) {
            // 不输出 token 的值
            LogUtil.e("----增加店铺浏览量--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backend.example/Api/api/Goods_browse", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Log.e("=====增加店铺浏览量错误======", "" + ex.getMessage());
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    /**
     * Builds a vertical list and a new adapter on each call. Rows are bound by position from the
     * given list.
     */
    private void initRecyclerGoods(final List<F5OrderDetailBean.InfoBean.GoodsBean> goodsBeanList) {
        mBinding.recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerGoods.setAdapter(new BaseRVAdapter(this, goodsBeanList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f4_order_detial_goods;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Glide loads the row's picture address into the row's image view.
                Glide.with(OrderDetialHistoryActivity.this).load(goodsBeanList.get(position).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_good_name, goodsBeanList.get(position).getGoods_name());
                holder.setTextView(R.id.tv_sku, "规格：" + goodsBeanList.get(position).getSpecification_name());
                holder.setTextView(R.id.tv_num, "购买量：" + goodsBeanList.get(position).getGoods_nums() + "件");
                holder.setTextView(R.id.tv_total_price, "总价：" + goodsBeanList.get(position).getSum_price() + "元");
                // The label comes from the order, not the row, so every row shows the same one.
                // Urgent takes precedence: is_fast "1" gives the urgent label even when is_night
                // is also "1".
                holder.setTextView(R.id.tv_post_way, "1".equals(infoBean.getIs_fast()) ? "加急" : "1".equals(infoBean.getIs_night()) ? "夜送" : "");
            }
        });
    }


    /**
     * Posts the token and the order id under the key "orderId" and toasts the server's info text
     * whatever "re" is.
     */
    private void remindStore(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("orderId", orderId);

        showLoading();
        XUtil.Post("http://backend.example/Api/api/PurchaserOrder_reminder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商催单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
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


    // 确认收货
    private void confirmOrder(String orderId) {
        // This endpoint takes the id under "order_id", unlike the detail request's "orderId".
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("order_id", orderId);

        showLoading();
        XUtil.Post("http://backend.example/Api/api/PurchaserOrder_confirm", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----确认收货----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The info toast is shown before the switch, so an expired login shows it and
                    // then the login toast.
                    MyToast(info);
                    switch (re) {
                        case "1":
                            // 发送广播
                            BroadCastReceiverUtil.sendBroadcast(OrderDetialHistoryActivity.this, "com.leiapp.constants.update_order_list");
                            // Reloads after the broadcast so this screen shows the new status;
                            // onFinished then re-renders it.
                            loadData();
                            break;
                        case "-1":
                            MyToast("登录过期，请重新登录!");
                            // 自动跳入登录页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.getInstance().gotoLoginActivity();
                                    launch(LoginActivity.class);
                                }
                            }, 1000);
                            break;
                        default:
                            break;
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


    // 取消订单
    private void cancelOrder(String orderId) {
        // Same flow as confirmOrder against the cancel endpoint: toast the info, and on "1"
        // broadcast the list update and reload.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("order_id", orderId);

        showLoading();
        XUtil.Post("http://backend.example/Api/api/PurchaserOrder_cancelOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----取消订单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    switch (re) {
                        case "1":
                            // 发送广播
                            BroadCastReceiverUtil.sendBroadcast(OrderDetialHistoryActivity.this, "com.leiapp.constants.update_order_list");
                            loadData();
                            break;
                        case "-1":
                            MyToast("登录过期，请重新登录!");
                            // 自动跳入登录页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.getInstance().gotoLoginActivity();
                                    launch(LoginActivity.class);
                                }
                            }, 1000);
                            break;
                        default:
                            break;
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
    public void onReceive(Context context, Intent intent) {
        // Intent content is ignored; any pay-success broadcast reloads the same order id.
        loadData();
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

}
