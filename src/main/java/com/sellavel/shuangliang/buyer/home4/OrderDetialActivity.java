/*
 * Shows one purchase order's details to the buyer and lets them act on it according to its status.
 * initWidget reads the order id and calls loadData, which posts it with the session token; when
 * the request ends, setData fills the bound views, builds the goods list and shows only the action
 * buttons that match the order status. The cancel, confirm-receipt and reminder actions each post
 * their own request, and a successful cancel or confirm broadcasts a list-update action and
 * reloads this screen. A registered pay-success broadcast also triggers a reload, and onDestroy
 * unregisters that receiver.
 */
package com.sellavel.shuangliang.buyer.home4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.PayActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.RefoundActivity;
import com.sellavel.shuangliang.databinding.ActivityOrderDetialBinding;
import com.sellavel.shuangliang.model.F5OrderDetailBean;
import com.sellavel.shuangliang.store.home5.LookLogisticsActivity;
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

public class OrderDetialActivity extends BaseActivity implements BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityOrderDetialBinding mBinding;
    /**
     * Detail from the last response whose re was "1"; setData and every button handler read it. A
     * later failed or non-1 response leaves it unchanged.
     */
    private F5OrderDetailBean.InfoBean infoBean;
    /**
     * Order id handed to this screen. It is used for loading, for the logistics query and for
     * confirming receipt, while cancel, remind, pay and refund use the O_id taken from the loaded
     * detail.
     */
    private String orderId;
    /**
     * Kept so onDestroy can unregister the same receiver instance that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detial);
        orderId = getStringData();
        loadData();
      // Registered after the first load is started, so coming back from a successful payment
      // reloads the detail through onReceive.
      broadcastReceiver =  BroadCastReceiverUtil.registerBroadcastReceiver(this,new String[]{"com.leiapp.constants.update_pay_success"},this);

    }
    @Override
    protected String getTitleText() {
        return "订单详情";
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget so the receiver does not outlive the activity.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }

    /**
     * Posts the token and order id to the detail endpoint. A re of "1" parses the whole body into
     * F5OrderDetailBean, "-1" is handled as an expired session, and any other value toasts the
     * server's info text. Views are filled in onFinished, not here.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/PurchaserOrder_PurchaserOrderDetail", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.e("----订单详情----" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // Gson maps the full response, but only its info part is kept for the
                        // views.
                        F5OrderDetailBean f5OrderDetailBean = new Gson().fromJson(response, F5OrderDetailBean.class);
                         infoBean = f5OrderDetailBean.getInfo();

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the expiry toast appear before the session is
                        // reset and the login screen is opened.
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
                // The null check matters because infoBean stays null when the first load fails,
                // cannot be parsed or returns a non-1 code.
                if (infoBean!=null) {
                    setData();
                }
                hideLoading();
            }
        });

    }

    private void setData() {

        // An empty or null consignee is shown as the unknown label instead of a blank after the
        // prefix.
        mBinding.tvPersonName.setText("收件人："+(!TextUtils.isEmpty(infoBean.getConsignee())?infoBean.getConsignee():"未知"));
        mBinding.tvPhone.setText(infoBean.getMobile());
        // The address parts are joined with no separator, in the order province, city, district,
        // industrial name, street address.
        mBinding.tvAddress.setText("收货地址："+infoBean.getProvince()+infoBean.getCity()+infoBean.getDistrict()+infoBean.getIndustrial_name()+infoBean.getAddress());
        mBinding.tvComptyName.setText(infoBean.getCompany());
        // The fee is compared as text: "0.00" or "0" shows the free-shipping label, "12.50" shows
        // "12.50元", and any other spelling of zero, such as "0.0", is shown with the currency
        // suffix.
        mBinding.tvPostfee.setText(TextUtils.equals("0.00",infoBean.getExpress_fee())||TextUtils.equals("0",infoBean.getExpress_fee())?"包邮":infoBean.getExpress_fee()+"元");
        mBinding.tvWuliuUse.setText(infoBean.getLogistics_price()+"元");
        mBinding.tvRemake.setText(!TextUtils.isEmpty(infoBean.getRemark())?infoBean.getRemark():"无");
        mBinding.tvOrderNum.setText(infoBean.getOrder_no());
        mBinding.tvOrderTime.setText(infoBean.getOrder_time());

        String pay_way = infoBean.getPay_way();
        // Pay codes "1" to "4" map to four payment labels; any other value, null included, shows
        // the unknown label.
        mBinding.tvPayway.setText(TextUtils.equals("1",pay_way)?"支付宝":TextUtils.equals("2",pay_way)?"微信":TextUtils.equals("3",pay_way)?"银行卡":TextUtils.equals("4",pay_way)?"余额":"未知");
        // Only a monthly-statement flag of exactly "1" shows the monthly label; otherwise the view
        // is cleared.
        mBinding.tvYuejie.setText("1".equals(infoBean.getIs_monthly_statement())?"月结":"");
        mBinding.tvPayMoney.setText("实付："+infoBean.getPay_price()+"元");
        List<F5OrderDetailBean.InfoBean.GoodsBean> goodsBeanList = infoBean.getGoods();
        if (goodsBeanList!=null){
            initRecyclerGoods(goodsBeanList);
        }
        // The status drives which buttons are visible: "1" shows pay and cancel, "2" shows remind
        // and refund, "3" shows logistics and receive, "4" or "5" shows contact. Any other value
        // hides them all. Listeners are attached whatever the status.
        final String order_status = infoBean.getOrder_status();
        //待付款
        mBinding.tvPay.setVisibility(TextUtils.equals(order_status,"1")?View.VISIBLE:View.GONE);
        //去付款
        mBinding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens payment with the order's O_id, the constant 2 and the total fee from the
                // loaded detail.
                startActivity(PayActivity.createIntent(OrderDetialActivity.this,infoBean.getO_id(),2,infoBean.getTotal_fee()));
            }
        });
        //取消订单
        mBinding.tvCancelOrder.setVisibility(TextUtils.equals(order_status,"1")?View.VISIBLE:View.GONE);


        mBinding.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs a confirmation dialog; the negative button only closes it.
                new AlertDialog.Builder(OrderDetialActivity.this).setTitle("确认取消该订单？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder(infoBean.getO_id());
                            }
                        })
                        .setNegativeButton("取消",null)
                        .create()
                        .show();
            }
        });
//催单
        mBinding.tvCuidan.setVisibility(TextUtils.equals(order_status,"2")?View.VISIBLE:View.GONE);
        mBinding.tvCuidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reminder is sent without a dialog, using the detail's O_id.
                remindStore(infoBean.getO_id());

            }
        });
        //退款
        mBinding.tvTuikuan.setVisibility(TextUtils.equals(order_status,"2")?View.VISIBLE:View.GONE);
        mBinding.tvTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refund is opened only when the goods list exists and is not empty. Only the
                // first item's order goods id is passed, so an order with several items still
                // opens a refund for that one line.
                List<F5OrderDetailBean.InfoBean.GoodsBean> goods = infoBean.getGoods();
                if (goods!=null&&goods.size()>0) {
                    startActivity(new Intent(OrderDetialActivity.this, RefoundActivity.class).putExtra("title","申请退款").putExtra("type",1).putExtra("order_id",infoBean.getO_id()).putExtra("order_goods_id",infoBean.getGoods().get(0).getOrder_goods_id()));
                }

            }
        });
        //查询
        mBinding.tvChaxun.setVisibility(TextUtils.equals(order_status,"3")?View.VISIBLE:View.GONE);
        mBinding.tvChaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The logistics screen gets the id this screen was opened with, not the detail's
               // O_id.
               launch(LookLogisticsActivity.class,orderId);
            }
        });
        //收货
        mBinding.tvShouhuo.setVisibility(TextUtils.equals(order_status,"3")?View.VISIBLE:View.GONE);
        mBinding.tvShouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(OrderDetialActivity.this).setTitle("确认已收到货？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Receipt is confirmed with the screen's own order id once the
                                // dialog is accepted.
                                confirmOrder(orderId);
                            }
                        })
                        .setNegativeButton("取消",null)
                        .create()
                        .show();
            }
        });

        //联系卖家
        mBinding.tvContactBuyer.setVisibility(TextUtils.equals(order_status,"4")||TextUtils.equals(order_status,"5")?View.VISIBLE:View.GONE);
        // Shown only for statuses "4" and "5". The click reads the supplier from user_arr, which
        // must be present in the detail.
        mBinding.tvContactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String abbname = infoBean.getUser_arr().getSupplier().getAbbname();
                String supplier_id = infoBean.getUser_arr().getSupplier().getSupplier_id();
                String head_img = infoBean.getUser_arr().getSupplier().getHead_img();
                String nickname = infoBean.getUser_arr().getSupplier().getAbbname();
                // Does nothing when the supplier has no abbname. If that name equals the nickname
                // stored in Prefer, a self-chat toast is shown and no request is made.
                if (!TextUtils.isEmpty(abbname)) {
                    if (abbname.equals(Prefer.getInstance().getNickname())) {
                        Toast.makeText(OrderDetialActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        // The supplier's browse count is incremented before the chat friend is
                        // added. Both use the same supplier id.
                        addLiuLanNum(supplier_id);
                        addChatFriend(abbname,supplier_id,head_img,nickname);
                    }
                }

            }
        });
    }

    /**
     * Posts the token and member id to raise the store's browse count. The response is parsed only
     * for logging, and no UI or loading state changes here.
     */
    private void addLiuLanNum(String member_id) {
        Map<String,Object> params = new HashMap<>();
        params.put("token",MyApplication.getInstance().getToken());
        params.put("member_id",member_id);
        // Logs each request parameter, masking the token value.
        for (String key:params.keySet()){
            // the token value is not written to the log
            LogUtil.e("----增加店铺浏览量--参数--"+key+":"+("token".equals(key)?"***":params.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Goods_browse", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The values are read but discarded, so a missing re or info field only causes
                    // a JSONException that is caught below.
                    jsonObject.getString("re");
                    jsonObject.getString("info");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Lays the goods out in a vertical list. Each row is bound straight from the list passed in,
     * so it shows whatever that list holds when the row is bound.
     */
    private void initRecyclerGoods(final List<F5OrderDetailBean.InfoBean.GoodsBean> goodsBeanList) {
        mBinding.recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerGoods.setAdapter(new BaseRVAdapter(this, goodsBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Glide.with(OrderDetialActivity.this).load(goodsBeanList.get(position).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_good_name, goodsBeanList.get(position).getGoods_name());
                holder.setTextView(R.id.tv_sku,"规格："+goodsBeanList.get(position).getSpecification_name());
                holder.setTextView(R.id.tv_num,"购买量："+goodsBeanList.get(position).getGoods_nums()+"件");
                holder.setTextView(R.id.tv_total_price,"总价："+goodsBeanList.get(position).getSum_price()+"元");

                // The urgent flag takes priority: is_fast "1" shows the urgent label even if
                // is_night is also "1". Only is_night "1" shows the night label, and otherwise the
                // text is empty.
                holder.setTextView(R.id.tv_post_way,"1".equals(goodsBeanList.get(position).getIs_fast())?"加急":"1".equals(goodsBeanList.get(position).getIs_night())?"夜送":"");

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f4_order_detial_goods;
            }
        });
    }

    /**
     * Posts a reminder for the order and toasts the server's info text whatever re is. It triggers
     * no reload and no expiry handling.
     */
    private void remindStore(String orderId) {
        Map<String,Object> params = new HashMap<>();
        params.put("token",MyApplication.getInstance().getToken());
        params.put("orderId",orderId);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/PurchaserOrder_reminder", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商催单----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("re");
                    String info =  jsonObject.getString("info");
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

    /**
     * Posts the receipt confirmation. On re "1" it notifies order lists and reloads this detail;
     * on "-1" it follows the same expired-session path as loadData.
     */
    private void confirmOrder(String orderId) {
     Map<String,Object> params = new HashMap<>();
     params.put("token",MyApplication.getInstance().getToken());
     params.put("order_id",orderId);
     showLoading();
     XUtil.Post("http://backstage.example/Api/api/PurchaserOrder_confirm", params, new MyCallBack<String>() {
         @Override
         public void onSuccess(String result) {
             super.onSuccess(result);
             LogUtil.e("----确认收货----"+result);
             try {
                 JSONObject jsonObject = new JSONObject(result);
                 String re =  jsonObject.getString("re");
                 String info =  jsonObject.getString("info");
                 MyToast(info);
                 if ("1".equals(re)) {
                     // Broadcasting first lets other screens that show this order refresh, then
                     // loadData refetches the status so the visible buttons change.
                     BroadCastReceiverUtil.sendBroadcast(OrderDetialActivity.this,"com.leiapp.constants.update_order_list");
                     loadData();
                 }else if ("-1".equals(re)) {
                     MyToast("登录过期，请重新登录!");
                     new Handler().postDelayed(new Runnable() {
                         @Override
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


    /**
     * Posts the cancellation using the detail's O_id. Its success and expiry handling mirror
     * confirmOrder: broadcast and reload, or toast and redirect to login after one second.
     */
    private void cancelOrder(String orderId) {
        Map<String,Object> params = new HashMap<>();
        params.put("token",MyApplication.getInstance().getToken());
        params.put("order_id",orderId);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/PurchaserOrder_cancelOrder", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----取消订单----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re =  jsonObject.getString("re");
                    String info =  jsonObject.getString("info");
                    // The info text is toasted before re is checked, so both success and failure
                    // messages are shown; on "-1" a second expiry toast follows.
                    MyToast(info);
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(OrderDetialActivity.this,"com.leiapp.constants.update_order_list");
                        loadData();
                    }else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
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

    /**
     * Only the pay-success action is registered, so any broadcast received here refetches the
     * detail to reflect the new status.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        loadData();
    }




}
