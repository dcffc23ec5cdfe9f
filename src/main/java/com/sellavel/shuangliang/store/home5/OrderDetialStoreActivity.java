/*
 * Shows the detail of one store-side order. It posts the order id and session token to a detail
 * endpoint, parses a successful reply with Gson into the info bean held in a field, and fills the
 * bound views from that bean once the request finishes. The three action buttons share one path:
 * each first calls checkUserStatus with the order's member id, and only when that check answers
 * "1" does it remind shipment, open logistics or start a chat. Every request treats re "-1" as an
 * expired login: it shows a toast, then goes to the login screen one second later. A successful
 * reminder broadcasts a list refresh and reloads this detail.
 */
package com.sellavel.shuangliang.store.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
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
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityOrderDetialStoreBinding;
import com.sellavel.shuangliang.model.F5OrderDetailBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class OrderDetialStoreActivity extends BaseActivity {


    /**
     * Created in initWidget; setData writes into it, so rendering must not happen before
     * initWidget has run.
     */
    private ActivityOrderDetialStoreBinding mBinding;
    /**
     * Taken from the launching intent via getStringData and reused by every loadData call,
     * including the reload after a reminder.
     */
    private String orderId;
    /**
     * Holds the last detail parsed from a reply whose re was "1". It stays null until then, and
     * both onFinished and the button handlers read it.
     */
    private F5OrderDetailBean.InfoBean infoBean;

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The layout has to be inflated before loadData starts, because the reply is rendered into
        // these bound views.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_order_detial_store);
        orderId = getStringData();
        loadData();

    }

    /**
     * Posts token and orderId, keeps the parsed result in infoBean, and defers rendering to
     * onFinished so the views are filled after onSuccess has stored the bean.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token",MyApplication.getInstance().getToken());
        map.put("orderId",orderId);
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/PurchaserOrder_PurchaserOrderDetail", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----订单详情----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    // Only re "1" is parsed into the bean; the whole reply string goes to Gson,
                    // which takes the info object from it.
                    if ("1".equals(re)) {
                        F5OrderDetailBean bean = new Gson().fromJson(result, F5OrderDetailBean.class);
                        infoBean = bean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay leaves the expiry toast on screen before the app
                        // switches to the login flow.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other re code shows the server's info text, and infoBean keeps
                        // whatever value it already had.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The loading indicator is hidden on error as well as in onFinished.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (infoBean != null) {
                    setData();
                }
                hideLoading();
            }
        });
    }

    private void setData() {
        // A null or empty consignee falls back to 未知, so the line reads 收件人：未知.
        mBinding.tvPersonName.setText("收件人：" + (!TextUtils.isEmpty(infoBean.getConsignee()) ? infoBean.getConsignee() : "未知"));
        mBinding.tvPhone.setText(infoBean.getMobile());
        // The address parts are joined with no separator, in the order province, city, district,
        // industrial name, street address.
        mBinding.tvAddress.setText("收货地址：" + infoBean.getProvince() + infoBean.getCity() + infoBean.getDistrict() + infoBean.getIndustrial_name() + infoBean.getAddress());
        mBinding.tvComptyName.setText(infoBean.getCompany());
        mBinding.tvPostfee.setText(infoBean.getExpress_fee() + "元");
        mBinding.tvWuliuUse.setText(infoBean.getLogistics_price() + "元");
        mBinding.tvRemake.setText(!TextUtils.isEmpty(infoBean.getRemark()) ? infoBean.getRemark() : "无");
        mBinding.tvOrderNum.setText(infoBean.getOrder_no());

        String pay_way = infoBean.getPay_way();
        // Maps the pay_way code to a label: "1" gives 支付宝, "2" 微信, "3" 银行卡, "4" 余额, and any other
        // value, including null, gives 未知.
        mBinding.tvPayway.setText(TextUtils.equals("1", pay_way) ? "支付宝" :
                TextUtils.equals("2", pay_way) ? "微信" :
                        TextUtils.equals("3", pay_way) ? "银行卡" :
                                TextUtils.equals("4", pay_way) ? "余额" : "未知");

        mBinding.tvOrderTime.setText(infoBean.getOrder_time());
        // Only an is_monthly_statement of "1" shows 月结; any other value leaves the field blank.
        mBinding.tvYuejie.setText("1".equals(infoBean.getIs_monthly_statement()) ? "月结" : "");
        mBinding.tvPayMoney.setText("实付：" + infoBean.getPay_price() + "元");

        List<F5OrderDetailBean.InfoBean.GoodsBean> goods = infoBean.getGoods();
        // With a null goods list no adapter is set, so the list area stays empty.
        if (goods != null) {
            initRecyclerGoods(goods);
        }
        final String order_status = infoBean.getOrder_status();
        // Each action button is visible for exactly one order status: "2" shows the shipment
        // reminder, "3" the logistics query and "5" the contact button. A listener is attached to
        // all three regardless of visibility, and each passes its own action code to
        // checkUserStatus.
        mBinding.tvTixing.setVisibility("2".equals(order_status) ? View.VISIBLE : View.GONE);
        mBinding.tvTixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserStatus(infoBean.getMember_id(),0);
            }
        });
        mBinding.tvChaxun.setVisibility("3".equals(order_status) ? View.VISIBLE : View.GONE);
        mBinding.tvChaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserStatus(infoBean.getMember_id(),1);
            }
        });
        mBinding.tvLianxi.setVisibility("5".equals(order_status) ? View.VISIBLE : View.GONE);
        mBinding.tvLianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserStatus(infoBean.getMember_id(),2);
            }
        });

    }

    /**
     * The adapter reads the captured list by position on every bind, so it shows the list as it
     * was handed in here.
     */
    private void initRecyclerGoods(final List<F5OrderDetailBean.InfoBean.GoodsBean> goodsBeanList) {
        mBinding.recyclerGoods.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mBinding.recyclerGoods.setAdapter(new BaseRVAdapter(this,goodsBeanList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f4_order_detial_goods;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                Glide.with(OrderDetialStoreActivity.this).load(goodsBeanList.get(position).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_good_name,goodsBeanList.get(position).getGoods_name());
                holder.setTextView(R.id.tv_sku,"规格：" + goodsBeanList.get(position).getSpecification_name());
                holder.setTextView(R.id.tv_num,"购买量：" + goodsBeanList.get(position).getGoods_nums() + "件");
                holder.setTextView(R.id.tv_total_price,"总价：" + goodsBeanList.get(position).getSum_price() + "元");
                // Urgent delivery wins: if both is_fast and is_night are "1", the label is 加急. It
                // is empty when neither flag is "1".
                holder.setTextView(R.id.tv_post_way,"1".equals(goodsBeanList.get(position).getIs_fast()) ? "加急" :
                           "1".equals(goodsBeanList.get(position).getIs_night()) ? "夜送" : "");

            }
        });
    }

    /**
     * Posts the order's o_id to the reminder endpoint. On re "1" it broadcasts a refresh to the
     * order list and then calls loadData again, so this screen re-renders with the new status.
     */
    private void remindStore(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token",MyApplication.getInstance().getToken());
        map.put("orderId",orderId);
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/ShopOrder_remindShipment", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提醒平台发货----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The server's info text is shown for every parsed reply, so an expired login
                    // produces this toast followed by the expiry toast.
                    MyToast(info);
                    if ("1".equals(re)) {
                        // The action string must match the one the list screen listens for, or the
                        // list will not refresh.
                        BroadCastReceiverUtil.sendBroadcast(OrderDetialStoreActivity.this, "com.leiapp.constants.update_store_order_list");//刷新列表
                        loadData();                                             //刷新详情
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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
     * Holds the re code from the most recent member check; only onSuccess writes it.
     */
    private String status;
    // p: 0 remind shipment, 1 view logistics, 2 chat with the purchaser
    public void checkUserStatus(String memberId, final int p){
        Map<String, Object> map2 = new HashMap<>();
        map2.put("token",MyApplication.getInstance().getToken());
        map2.put("member_id",memberId);

        Set<String> keySet = map2.keySet();
        for (String key : keySet) {
            // The token value is masked as *** in the log line, while the other parameters are
            // printed as they are.
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : map2.get(key)));
        }
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_is_member",map2,new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The member must check out as "1" before any of the three actions runs; other
                    // codes only show a toast or go to login.
                    if ("1".equals(status)) {
                        if(p == 0){
                            // Reminding and logistics both use the order's o_id from the bean
                            // rather than the orderId field.
                            remindStore(infoBean.getO_id());
                        }else if(p == 1){
                            launch(LookLogisticsActivity.class,infoBean.getO_id());
                        }else if(p == 2){
                            // abbname and abbname1 come from the same getter, so addChatFriend
                            // receives the purchaser's short name twice.
                            String abbname = infoBean.getUser_arr().getPurchase().getAbbname();
                            String purchase_id = infoBean.getUser_arr().getPurchase().getPurchase_id();
                            String head_img = infoBean.getUser_arr().getPurchase().getHead_img();
                            String abbname1 = infoBean.getUser_arr().getPurchase().getAbbname();
                   // An empty purchaser name skips the chat silently, with no toast.
                   if (!TextUtils.isEmpty(abbname)){
                       // Comparing against the locally stored nickname blocks opening a chat with
                       // the signed-in user.
                       if(abbname.equals( Prefer.getInstance().getNickname())){
                           Toast.makeText(OrderDetialStoreActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                       }else {
                           addChatFriend(abbname,purchase_id,head_img,abbname1);
                       }
                   }
                        }
                    } else if ("-1".equals(status)) {
                        MyToast( "登录过期，请重新登录!" );
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }else {
                        MyToast( info );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This request never shows the loading indicator, so neither the error path nor
                // onFinished has anything to hide.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
