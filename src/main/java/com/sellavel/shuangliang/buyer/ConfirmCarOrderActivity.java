/*
 * Runs the cart checkout screen that turns the cart ids passed in the intent into an order.
 * loadData posts those ids, plus any chosen address id, to fetch a per-store preview; it then
 * shows the delivery address, one row per store with its goods, and the page total. Each row lets
 * the user spend logistics points against that store's freight and type a remark. Those inputs are
 * written into the shared storeBeanList, which setTotalPrice, jusuanMoney and makeOrder all read.
 * Tapping pay posts the order and opens PayActivity, and registered broadcasts either reload the
 * preview or close the screen after payment.
 */
package com.sellavel.shuangliang.buyer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.AddressActivity;
import com.sellavel.shuangliang.buyer.home5.AllOrderActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.WuLiuWalletHelpActivity;
import com.sellavel.shuangliang.databinding.ActivityConfirmOrderBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.model.MakeOrderAddressBean;
import com.sellavel.shuangliang.model.MakeOrderBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.alipay.PayResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/*******
 * 购物车下单
 */
public class ConfirmCarOrderActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    /**
     * Request code for the address picker; onActivityResult matches it to take the chosen address.
     */
    private static final int CHOSE_ADDRESS = 100;
    private static final int CHOSE_PAY_WAY = 101;
    private ActivityConfirmOrderBinding mBinding;
    private BaseRVAdapter adapter;
    /**
     * Server-side total before any point deduction; setTotalPrice subtracts the discount from this
     * value, so deductions are recomputed from scratch on every edit rather than piled up.
     */
    private double sum_price = 0;//商品总价
    /**
     * Message code that the payV2 worker thread posts and mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int TOALIPAY = 3;
    private static final String TAG = "PayActivity";
    /**
     * Empty until the user picks an address or the preview returns one; loadData sends it only
     * when non-empty, while makeOrder sends it as is.
     */
    private String address_id = "";
    /**
     * Activity reference used where anonymous classes need a Context, such as PayTask and the
     * payment toasts.
     */
    private BaseActivity activity;
    /**
     * Info block of the last successful preview; null before then, and the help link click does
     * nothing while it is null.
     */
    private MakeOrderBean.InfoBean infoBean;
    /**
     * Same list object the store adapter binds, so values the row watchers write into it are what
     * getUseLogistics and makeOrder read.
     */
    private List<MakeOrderBean.InfoBean.ListBean> storeBeanList;
    private String carIds;
    /**
     * Points the user may spend across all stores, set from the preview; stays 0 if the server
     * sends none.
     */
    private Double logistics_point = Double.valueOf(0);//物流点总额
    /**
     * Points per yuan of freight, defaulting to 10 when the server sends none; for example, 25
     * points at ratio 10 are worth 2.5 yuan.
     */
    private Double logistics_point_ratio = Double.valueOf(10.0);//物流点抵用比例
    /**
     * Amount currently shown as the page total; set from the server total on load and from
     * setTotalPrice after point edits.
     */
    private double payMoney;
    /**
     * Kept so onDestroy can unregister the same receiver.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        mBinding.setOnClickListener(this);
        activity = this;
        // Must run before loadData, which sends carIds in its request.
        paseIntent();
        loadData();
        // onReceive finishes the screen on the two payment actions and reloads the preview on the
        // consignee action.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_consignee", "com.leiapp.constants.update_pay_success", "com.leiapp.constants.update_pay_fail"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops broadcasts from calling loadData or finish on a destroyed activity.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * Fetches the order preview. onSuccess fills the address card and infoBean, and onFinished,
     * which runs after success or error, applies totals and points and rebuilds the store list. It
     * is called on start, after an address is chosen and on the consignee broadcast.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("cart_ids", carIds);

        // The address key is left out when no address is set, so a first call sends only the token
        // and the cart ids.
        if (!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        // Hidden again in onError or onFinished.
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/MakeOrder_order", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----购物车下单参数/单个产品下单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // "1" means success, "-1" means an expired login, and any other code shows the
                    // server message and closes the screen after one second.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        // Re-enables the pay button, which the failure branch below disables.
                        mBinding.tvGotoPay.setClickable(true);
                        MakeOrderBean orderBean = gson.fromJson(result, MakeOrderBean.class);
                        infoBean = orderBean.getInfo();
                        // address_info is read as a raw string and parsed on its own with Gson, so
                        // an absent value falls to the empty-address prompt.
                        String address_info = jsonObject.optJSONObject("info").optString("address_info");
                        if (!TextUtils.isEmpty(address_info)) {
                            //地址
                            MakeOrderAddressBean addressBean = gson.fromJson(address_info, MakeOrderAddressBean.class);
                            // Keeps the previous address id if the address JSON parses to null.
                            address_id = addressBean != null ? addressBean.getAddress_id() : address_id;

                            // The address card shows only when the parse succeeded and an id is
                            // present; otherwise the prompt to pick an address shows.
                            if (addressBean != null && !TextUtils.isEmpty(address_id)) {
                                mBinding.clAddress.setVisibility(View.VISIBLE);
                                mBinding.tvEmptyAddress.setVisibility(View.GONE);
                                mBinding.tvPersonName.setText("收件人：" + addressBean.getConsignee());
                                mBinding.tvPhone.setText(addressBean.getTelephone());

                                mBinding.tvAddress.setText("收货地址：" + addressBean.getProvince() + addressBean.getCity() + addressBean.getCountry() + addressBean.getIndustrial_name() + addressBean.getPlace());
                            } else {
                                mBinding.clAddress.setVisibility(View.GONE);
                                mBinding.tvEmptyAddress.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mBinding.clAddress.setVisibility(View.GONE);
                            mBinding.tvEmptyAddress.setVisibility(View.VISIBLE);
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the toast show before the login screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
                        // Blocks placing an order from a preview the server rejected.
                        mBinding.tvGotoPay.setClickable(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // infoBean is left unchanged here, so onFinished redraws whatever an earlier
                    // successful load stored.
                    MyToast("数据解析失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Clears the spinner when the request itself fails.
                hideLoading();

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // On a failed load this still redraws from the previous infoBean, if there is one.
                if (infoBean != null) {
                    storeBeanList = infoBean.getList();
                    String sumPrice = infoBean.getSum_price();
                    if (!TextUtils.isEmpty(sumPrice)) {
                        // Both fields are reset from the server total, which drops earlier point
                        // deductions; the rebuilt rows also start with empty point fields. A total
                        // of "120.5" shows as "120.5元", unformatted, unlike setTotalPrice's
                        // output.
                        payMoney = sum_price = Double.parseDouble(infoBean.getSum_price());
                    }
                    mBinding.tvTotalPrice.setText(payMoney + "元");
                    if (storeBeanList != null) {
                        initRecyclerGoods(storeBeanList);
                    }
                    mBinding.lcTitle.setText(infoBean.getLogistics_title());
                    String logistics_point_str = infoBean.getLogistics_point();
                    if (!TextUtils.isEmpty(logistics_point_str)) {
                        // A non-empty value replaces the current balance; an empty one leaves the
                        // earlier value in place.
                        logistics_point = Double.valueOf(logistics_point_str);
                    }
                    String logistics_point_ratio_str = infoBean.getLogistics_point_ratio();
                    if (!TextUtils.isEmpty(logistics_point_ratio_str)) {
                        // The ratio keeps its default of 10, or the last loaded value, when the
                        // server sends an empty string.
                        logistics_point_ratio = Double.valueOf(logistics_point_ratio_str);
                    }
                }
                hideLoading();

            }
        });
    }

    /**
     * Builds a fresh adapter on every load, with one row per store and a nested vertical list of
     * that store's goods inside each row.
     */
    private void initRecyclerGoods(List<MakeOrderBean.InfoBean.ListBean> infoBeanList) {
        mBinding.recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, infoBeanList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f1_confirm_order;
            }

            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                //商家名称
                holder.setTextView(R.id.tv_compey_name, infoBeanList.get(position).getCompanyname());
                //运费
                String postFee = infoBeanList.get(position).getAll_freight();
                // Freight is 0 when the server sends an empty value; 0 shows the free-shipping
                // label and a hint that no points can apply.
                double postFeeInt = 0;
                if (!TextUtils.isEmpty(postFee)) {
                    postFeeInt = Double.parseDouble(postFee);
                }
                holder.setTextView(R.id.tv_post_fee, postFeeInt == 0 ? "免邮" : postFeeInt + "元");
                //店铺合计
                holder.setTextView(R.id.tv_total_price, "实付：" + (TextUtils.isEmpty(infoBeanList.get(position).getShow_total()) ? "0.00" : infoBeanList.get(position).getShow_total()) + "元");
                //月结
                holder.setTextView(R.id.tv_is_yuejie, "1".equals(infoBeanList.get(position).getIs_monthly_statement()) ? "月结" : "");
                //物流点抵扣输入
                final double finalPostFeeInt = postFeeInt;
                // Point input for this store; the value typed is a number of points, not yuan.
                final EditText et_wuliu = holder.getView(R.id.et_wuliu);
                // With freight, the hint shows the full point balance and its value in yuan; for
                // example, 50 points at ratio 10 gives 5 yuan. It does not subtract points already
                // used in other rows.
                String wuliuTips = finalPostFeeInt == 0 ? "运费为0，无法抵消" : logistics_point == 0 ? "物流点不足，无法抵消" : "剩余" + String.valueOf(logistics_point) + "点，可抵消" + MyUtils.pase2Double(logistics_point / logistics_point_ratio) + "元运费";
                et_wuliu.setHint(wuliuTips);
                // Clears text left in a recycled view before this row's watcher is attached.
                et_wuliu.setText("");
                et_wuliu.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //1:计算使用积分总和是否超过总积分
                        //2:计算使用积分是否超过配置比例
                        double useMoney;
                        try {
                            // An empty field counts as 0 points. Non-numeric text clears the
                            // field, and that re-enters this watcher with empty text, which then
                            // records 0 points.
                            useMoney = TextUtils.isEmpty(s.toString()) ? 0 : Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            et_wuliu.setText("");
                            return;
                        }
                        double freigh = finalPostFeeInt;
                        // Checks the amount against the points left after other stores and against
                        // this store's freight cap.
                        boolean isUse = jusuanMoney(position, useMoney, freigh);
                        if (!isUse) {
                            // Clearing the field re-enters the watcher with empty text, which
                            // passes the check and records 0.
                            et_wuliu.setText("");
                            // Storing 0 keeps the rejected amount out of getUseLogistics and
                            // makeOrder.
                            infoBeanList.get(position).setUse_wuliu_point("0");
                            //店铺合计

                            holder.setTextView(R.id.tv_total_price, "实付：" + (TextUtils.isEmpty(infoBeanList.get(position).getShow_total()) ? "0.00" : infoBeanList.get(position).getShow_total()) + "元");
                        } else {
                            // The raw text is kept as this store's point count, and makeOrder
                            // sends it as logistics_point.
                            infoBeanList.get(position).setUse_wuliu_point(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());

                            String show_total = infoBeanList.get(position).getShow_total();
                            // Row total is show_total minus points divided by ratio; for example,
                            // 30 minus 20/10 shows 28.0, unformatted.
                            holder.setTextView(R.id.tv_total_price, "实付：" + (TextUtils.isEmpty(show_total) ? "0.00" : String.valueOf(Double.parseDouble(show_total) - (Double.parseDouble(infoBeanList.get(position).getUse_wuliu_point()) / logistics_point_ratio))) + "元");
                        }
                        // Recomputes the page total across all stores after this row changes.
                        setTotalPrice();
                    }
                });

                // Remark input whose text is stored on the store bean for makeOrder.
                final EditText et_remark = holder.getView(R.id.et_remark);
                et_remark.setText("");
                et_remark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty field stores "" so an erased remark is not sent later.
                        if (!TextUtils.isEmpty(s.toString()))
                            infoBeanList.get(position).setRemake(s.toString());
                        else
                            infoBeanList.get(position).setRemake("");
                    }
                });
                final List<MakeOrderBean.InfoBean.ListBean.GoodsListBean> goods_list = infoBeanList.get(position).getGoods_list();
                RecyclerView recyclerView = holder.getView(R.id.recycler_goods);
                recyclerView.setLayoutManager(new LinearLayoutManager(ConfirmCarOrderActivity.this, LinearLayoutManager.VERTICAL, false));
                // This inner adapter's position parameter shadows the store position and indexes
                // goods_list instead.
                recyclerView.setAdapter(new BaseRVAdapter(ConfirmCarOrderActivity.this, goods_list) {
                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.item_f4_order_detial_goods;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        Glide.with(ConfirmCarOrderActivity.this).load(goods_list.get(position).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo));
                        holder.setTextView(R.id.tv_good_name, goods_list.get(position).getGoods_name());
                        holder.setTextView(R.id.tv_sku, "规格：" + goods_list.get(position).getSpecification_name());
                        holder.setTextView(R.id.tv_num, "购买量：" + goods_list.get(position).getNumber() + "件");
                        holder.setTextView(R.id.tv_total_price, "总价：" + goods_list.get(position).getTotal() + "元");
                        // Rush delivery takes precedence over night delivery, and neither flag
                        // leaves the label empty.
                        holder.setTextView(R.id.tv_post_way, "1".equals(goods_list.get(position).getIs_fast()) ? "加急" : "1".equals(goods_list.get(position).getIs_night()) ? "夜送" : "");
                    }
                });
            }
        };
        mBinding.recyclerGoods.setAdapter(adapter);

    }

    /**
     * Passing -1 matches no row index, so every store's points are summed; for example, 120 minus
     * 30 points at ratio 10 gives 117.
     */
    private void setTotalPrice() {
        double needMoney = sum_price - (getUseLogistics(-1) / logistics_point_ratio);
        payMoney = needMoney;
        mBinding.tvTotalPrice.setText(MyUtils.pase2Double(needMoney) + "元");
    }

    /**
     * Checks a point amount typed for one store. It fails with a toast if the amount exceeds the
     * balance left after other stores, or exceeds freight times ratio. Example: balance 100,
     * others 80, freight 5, ratio 10: 30 fails the first check, and 15 passes both checks against
     * 20 and 50.
     */
    private boolean jusuanMoney(int position, double useMoney, double freigh) {
        double useLogistics = getUseLogistics(position);
        // This row's own earlier value is excluded, so editing it again is not counted twice.
        double sysUseLogistics = logistics_point - useLogistics;
        if (sysUseLogistics < useMoney) {
            MyToast("物流点不足");
            return false;
        }
        // Freight in yuan times ratio gives the most points this store can use.
        if (freigh * logistics_point_ratio < useMoney) {
            MyToast("超过可抵扣邮费");
            return false;
        }
        return true;
    }

    /**
     * Sums the stored points of every store except curPostion, and skips empty values.
     * storeBeanList must be set; its only callers run from row watchers, which exist only after
     * initRecyclerGoods.
     */
    private double getUseLogistics(int curPostion) {
        double useLogistics = 0;
        for (int i = 0; i < storeBeanList.size(); i++) {
            String str = storeBeanList.get(i).getUse_wuliu_point();
            if (i != curPostion) {
                if (!TextUtils.isEmpty(str))
                    useLogistics += Double.parseDouble(str);
            }
        }
        return useLogistics;
    }

    /**
     * from_id is stored under "type", but paseIntent reads only the cart ids.
     */
    public static Intent createIntent(Context context, int from_id, String carIds) {
        Intent intent = new Intent(context, ConfirmCarOrderActivity.class);
        intent.putExtra("carIds", carIds);
        intent.putExtra("type", from_id);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the logistics help page with the URL and title from the last preview.
            case R.id.lc_title:
                if (infoBean == null) {
                    break;
                }
                startActivity(WuLiuWalletHelpActivity.creatIntent(this, infoBean.getLogistics_url(), infoBean.getLogistics_title()));
                break;
            // Pay button; loadData switches whether it is clickable.
            case R.id.tv_goto_pay:
                //编辑订单备注和物流点抵消
                makeOrder();
                break;
            // The address card and the empty prompt both open the address list with "from" set to
            // "2", and the pick returns through onActivityResult.
            case R.id.cl_address:
            case R.id.tv_empty_address:
                // 选择地址
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("from", "2"), CHOSE_ADDRESS);
                break;
            default:
                break;
        }
    }

    private void paseIntent() {
        carIds = getIntent().getStringExtra("carIds");
    }

    @Override
    protected String getTitleText() {
        return "提交订单";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled, and data is expected to carry a serializable
        // "addressBean".
        if (resultCode == RESULT_OK) {// 选择地址
            if (requestCode == CHOSE_ADDRESS) {
                AddAddressBean.InfoBean infoBean = (AddAddressBean.InfoBean) data.getSerializableExtra("addressBean");
                // The new address id replaces the old one, and the reload resets all point and
                // remark inputs.
                address_id = infoBean.getAid();
                loadData();
            }
        }
    }


    //生成订单
    private void makeOrder() {
        // This local shadows the points field and holds the per-store JSON string.
        String logistics_point = null;
        if (storeBeanList != null) {
            Gson gson1 = new Gson();
            // Maps each supplier id to its points and remark, e.g.
            // {"12":{"logistics_point":"20","remark":"..."}}; when stores share a supplier id, the
            // later entry replaces the earlier one.
            Map<String, Map<String, String>> parmas1 = new HashMap<String, Map<String, String>>();
            for (int i = 0; i < storeBeanList.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("logistics_point", storeBeanList.get(i).getUse_wuliu_point());
                map.put("remark", storeBeanList.get(i).getRemake());
                parmas1.put(storeBeanList.get(i).getSupplier_id(), map);
            }
            // With no stores, the message_array parameter is left out.
            if (parmas1.size() > 0) {
                logistics_point = gson1.toJson(parmas1);
            } else {
                logistics_point = null;
            }
        }
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("token", MyApplication.getInstance().getToken());
        // Sent even when empty, unlike in loadData.
        parmas.put("address_id", address_id);
        if (!TextUtils.isEmpty(logistics_point)) {
            parmas.put("message_array", logistics_point);
        }
        parmas.put("cart_ids", carIds);
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/MakeOrder_make_order", parmas, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----生成订单----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // On success, broadcasts so the order list and cart can refresh, then opens
                    // PayActivity with the order number, type 3 and the server's total; this
                    // screen stays open until a payment broadcast closes it.
                    if ("1".equals(re)) {
                        /***@operate 进入支付页面*/
                        BroadCastReceiverUtil.sendBroadcast(ConfirmCarOrderActivity.this, "com.leiapp.constants.update_order_list");
                        BroadCastReceiverUtil.sendBroadcast(ConfirmCarOrderActivity.this, "com.leiapp.constants.update_shoping_car");
                        startActivity(PayActivity.createIntent(ConfirmCarOrderActivity.this, jsonObject.optString("order_no"), 3, jsonObject.optString("all_total_price")));
                    } else if ("-1".equals(re)) {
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
                    // A parse failure here is only logged and shows no toast.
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
                // Hides the spinner after a response as well.
                hideLoading();

            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderinfo 订单信息
     */
    @SuppressLint("HandlerLeak")
    public void payV2(final String orderinfo) {
        LogUtil.d(TAG + "payV2: orderinfo-----" + orderinfo);
        // PayTask.payV2 blocks until the payment flow returns, so it runs on a new thread and
        // hands its result back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler is created while the activity is constructed on the main thread, so the
                // result handling and toasts run on the UI thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝支付相关
    //支付结果监听器
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Turns the SDK result map into a PayResult and branches on its status string.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtil.e(TAG + ":" + resultInfo + "---" + resultStatus);
                    // On "9000", broadcasts pay success with type 2; this activity also receives
                    // that action and finishes. Any other status opens the order list with
                    // argument 1 and finishes at once.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        BroadCastReceiverUtil.sendBroadcast(ConfirmCarOrderActivity.this, "com.leiapp.constants.update_pay_success", "type", 2);
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        launch(AllOrderActivity.class, 1);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Both payment actions close the screen, and the only other registered action, the consignee
     * update, reloads the preview.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.leiapp.constants.update_pay_success".equals(intent.getAction())) {
            finish();
        } else if ("com.leiapp.constants.update_pay_fail".equals(intent.getAction())) {
            finish();
        } else {
            loadData();
        }

    }
}
