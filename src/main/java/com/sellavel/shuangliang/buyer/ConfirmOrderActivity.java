/*
 * Shows an order confirmation screen for a single product or a cart. The buyer can pick an
 * address, spend logistics points against each store's freight and leave a remark per store, then
 * submit the order. initWidget reads the launch extras and calls loadData, which posts an order
 * preview; its callback fills infoBean and builds a nested store/goods list. Text watchers in each
 * store row write points and remarks into the shared storeBeanList, which setTotalPrice,
 * jusuanMoney and makeOrder read back. A successful submit opens PayActivity, and the pay-success
 * or pay-fail broadcasts then close this screen.
 */
package com.sellavel.shuangliang.buyer;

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

/**
 * onClick serves the views wired through the data binding. onReceive serves the three broadcast
 * actions registered in initWidget.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * Request code for the address picker; onActivityResult matches on it.
     */
    private static final int CHOSE_ADDRESS = 100;
    private static final int CHOSE_PAY_WAY = 101;
    /**
     * Prefix for the payment log lines.
     */
    private static final String TAG = "PayActivity";
    private ActivityConfirmOrderBinding mBinding;
    /**
     * Amount taken from the launch intent and sent with both the preview and the submit request;
     * makeOrder sends 0.01 in place of zero.
     */
    private double total;
    private String number;
    private boolean is_fast;
    private boolean is_night;
    /**
     * Set only when a preview reply has status "1". Until then it stays null, so onFinished and
     * the lc_title click both check it first.
     */
    private MakeOrderBean.InfoBean infoBean;
    private String goods_id;
    private String specification_id;
    /**
     * Undiscounted order total from the server; payMoney is derived from it by subtracting the
     * points spent.
     */
    private double sum_price = 0.000;
    /**
     * When empty, loadData leaves it out of the request. It is filled from the preview's
     * address_info or from the address picker result.
     */
    private String address_id =""; //收货地址id
    /**
     * Per-store rows, shared with the adapter. The watchers write use_wuliu_point and remark into
     * these entries, and getUseLogistics and makeOrder read them back.
     */
    private List<MakeOrderBean.InfoBean.ListBean> storeBeanList;
    /**
     * Points the buyer has available; while it is 0 the input hint reports that there are not
     * enough points.
     */
    private Double logistics_point = 0.00;//物流点
    /**
     * Points needed per yuan of freight: at 10, spending 50 points takes 5.00 off.
     */
    private Double logistics_point_ratio = 10.00;//抵扣比例
    /**
     * Forwarded to PayActivity and compared in the payment handler.
     */
    private String from;
    private String initial_number;
    /**
     * Kept so onDestroy can unregister the receiver that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Builds the launch intent. Its extra keys must match the ones paseIntent reads.
     */
    public static Intent createIntent(Context context,String goods_id,String specification_id,double total,String number,boolean is_fast,boolean is_night,String from,String initial_number){
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("goods_id",goods_id);
        intent.putExtra("specification_id",specification_id);
        intent.putExtra("total",total);
        intent.putExtra("number",number);
        intent.putExtra("is_fast",is_fast);
        intent.putExtra("is_night",is_night);
        intent.putExtra("from",from);
        intent.putExtra("initial_number",initial_number);
        return intent;
    }

    /**
     * Copies the extras into fields; a missing total becomes 0.0 and missing booleans become
     * false.
     */
    private void paseIntent(){
        goods_id = getIntent().getStringExtra("goods_id");
        specification_id = getIntent().getStringExtra("specification_id");
        total = getIntent().getDoubleExtra("total",0.00);
        number = getIntent().getStringExtra("number");
        is_fast = getIntent().getBooleanExtra("is_fast",false);
        is_night = getIntent().getBooleanExtra("is_night",false);
        from = getIntent().getStringExtra("from");
        initial_number = getIntent().getStringExtra("initial_number");
    }

    /**
     * Context used by PayTask on the worker thread and by the handler's toasts.
     */
    private BaseActivity activity;

    @Override
    protected String getTitleText() {
        return "提交订单";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The binding must exist before loadData, because the network callbacks write to mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        mBinding.setOnClickListener(this);
        activity = this;
        paseIntent();
        loadData();
        // A consignee update reloads the preview, while a pay success or pay failure closes the
        // screen; see onReceive.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this,new String[]{
                "com.leiapp.constants.update_consignee", "com.leiapp.constants.update_pay_success", "com.leiapp.constants.update_pay_fail"}, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }
    /**
     * Posts the order preview. onSuccess parses the reply, sets infoBean and shows the address.
     * onFinished then builds the store list and prices from infoBean, so a rejected reply leaves
     * the previous infoBean and its figures in place.
     */
    private void loadData() {
        Map<String,Object> map = new HashMap<>();
        map.put("token",MyApplication.getInstance().getToken());
        // With no address chosen yet, the field is left out of the request.
        if (!TextUtils.isEmpty(address_id))
        map.put("address_id",address_id);
        map.put("goods_id", goods_id);
        map.put("specification_id", specification_id);
        map.put("total", total);
        map.put("number", number);
        map.put("initial_number", initial_number);
        // Both flags travel as 1 or 0.
        map.put("is_fast",is_fast?1:0);
        map.put("is_night",is_night?1:0);
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/MakeOrder_order",map,new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----购物车下单参数/单个产品下单----"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("re");
                    String info = object.getString("info");
                    // A status of "1" means success and "-1" means the login has expired; any
                    // other status shows info and disables the pay button.
                    if ("1".equals(status)){
                        Gson gson = new Gson();
                        // Re-enables the button that an earlier rejected preview may have
                        // disabled.
                        mBinding.tvGotoPay.setClickable(true);
                        MakeOrderBean mMakeOrderBean;
                        mMakeOrderBean = gson.fromJson(result, MakeOrderBean.class);
                        infoBean = mMakeOrderBean.getInfo();
                        // address_info is read as a raw string and parsed a second time into
                        // MakeOrderAddressBean; an empty string shows the empty-address prompt.
                        String address_info = object.optJSONObject("info").optString("address_info");
                        if (!TextUtils.isEmpty(address_info)){
                            mBinding.clAddress.setVisibility(View.VISIBLE);
                            mBinding.tvEmptyAddress.setVisibility(View.GONE);
                            MakeOrderAddressBean address_bean = gson.fromJson(address_info,MakeOrderAddressBean.class);
                            // If the bean cannot be parsed, the previously chosen id is kept.
                            address_id = address_bean != null ? address_bean.getAddress_id() : address_id;
                            // The address box is shown only when both the bean and an id are
                            // present.
                            if (address_bean != null && !TextUtils.isEmpty(address_id)){
                                mBinding.tvPersonName.setText("收件人："+address_bean.getConsignee());//收件人
                                mBinding.tvPhone.setText(address_bean.getTelephone()); //收件人电话
                                mBinding.tvAddress.setText("收货地址："+address_bean.getProvince()+address_bean.getCity()+address_bean.getCountry()
                                        +address_bean.getIndustrial_name()+address_bean.getPlace());
                            }else{
                                mBinding.clAddress.setVisibility(View.GONE);
                                mBinding.tvEmptyAddress.setVisibility(View.VISIBLE);
                            }
                        }else{
                            mBinding.clAddress.setVisibility(View.GONE);
                            mBinding.tvEmptyAddress.setVisibility(View.VISIBLE);
                        }
                    }else if("-1".equals(status)){
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay lets the toast show before the login screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);
                    }else{
                        MyToast(info);
                        // Stops tv_goto_pay from reaching makeOrder while the preview is rejected.
                        mBinding.tvGotoPay.setClickable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the pay button keeps whatever clickable state it had.
                    MyToast("数据解析失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // onFinished also hides the loading view.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Null until the first successful preview.
                if (infoBean != null){
                    storeBeanList = infoBean.getList();
                    if (storeBeanList != null) {
                        initRecyclerGoods(storeBeanList);
                    }
                    String point = infoBean.getLogistics_point();//物流点
                    //总价
                    if (!TextUtils.isEmpty(infoBean.getSum_price())) {
                        // Resets payMoney to the undiscounted total. The rebuilt rows start from
                        // whatever use_wuliu_point the new beans carry.
                        sum_price = Double.parseDouble(infoBean.getSum_price());
                        payMoney = sum_price;
                    }
                    mBinding.lcTitle.setText(infoBean.getLogistics_title());
                    mBinding.tvTotalPrice.setText(payMoney+"元");
                    // If the server sends no point count, the previous value (initially 0) is
                    // kept.
                    if (!TextUtils.isEmpty(point))
                        logistics_point = Double.valueOf(point);
                    String ratio = infoBean.getLogistics_point_ratio();
                    // An empty ratio keeps the previous ratio, which starts at 10.
                    if (!TextUtils.isEmpty(ratio)){
                        logistics_point_ratio = Double.valueOf(ratio);
                    }
                }
                hideLoading();
            }
        });
    }

    /**
     * Grand total shown to the buyer: set to sum_price after loading and recomputed by
     * setTotalPrice after each point edit.
     */
    double payMoney;
    /**
     * Binds one row per store, each with its own nested RecyclerView of goods.
     */
    private void initRecyclerGoods(final List<MakeOrderBean.InfoBean.ListBean> infoBeanList) {
        mBinding.recyclerGoods.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        BaseRVAdapter goodsRvAdapter = new BaseRVAdapter(this,infoBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_confirm_order;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_compey_name,infoBeanList.get(position).getCompanyname());//商家名称
                String all_freight_str = infoBeanList.get(position).getAll_freight();//運費
                final double all_freight;
                // Empty freight counts as 0, which is shown as free shipping and blocks spending
                // any points in that row.
                if (TextUtils.isEmpty(all_freight_str)){
                    all_freight = 0.00;
                }else{
                    all_freight = Double.parseDouble(all_freight_str);
                }
                holder.setTextView(R.id.tv_post_fee,all_freight==0?"免邮":all_freight+"元");
                holder.setTextView(R.id.tv_total_price,"实付："+infoBeanList.get(position).getShow_total()+"元");
                // Shows the monthly-statement label only when the flag is "1".
                holder.setTextView(R.id.tv_is_yuejie,"1".equals(infoBeanList.get(position).getIs_monthly_statement())?"月结":"");
                //物流点使用情况
                final EditText et_wuliu = (EditText) holder.getView(R.id.et_wuliu);
                // The hint has three cases: no freight, no points, or the maximum offset. For
                // example, 30 points at ratio 10 offer 3 yuan.
                et_wuliu.setHint(all_freight==0?
                        "运费为0，无法抵消":
                        logistics_point==0?
                                "物流点不足，无法抵消":
                                "剩余"+logistics_point+"点，可抵消"+MyUtils.pase2Double(logistics_point/logistics_point_ratio)+"元运费");
                et_wuliu.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-numeric input clears the field. That setText re-enters this watcher
                        // with an empty string, which is treated as 0 points, passes the check and
                        // is stored as "0".
                        double use;
                        if (TextUtils.isEmpty(s.toString())) {
                            use = 0.00;
                        }else{
                            try {
                                use = Double.parseDouble(s.toString());
                            } catch (NumberFormatException e) {
                                et_wuliu.setText("");
                                return;
                            }
                        }
                        // A rejected amount is cleared and stored as "0", and the row shows its
                        // undiscounted show_total.
                        if(!jusuanMoney(position,use,all_freight)){
                            et_wuliu.setText("");
                            infoBeanList.get(position).setUse_wuliu_point("0");
                            holder.setTextView(R.id.tv_total_price,"实付："+(TextUtils.isEmpty(infoBeanList.get(position).getShow_total())?"0.00":infoBeanList.get(position).getShow_total())+"元");
                        }else{
                            // Stores the typed text as entered, with empty stored as "0", so
                            // makeOrder sends it in that form.
                            infoBeanList.get(position).setUse_wuliu_point(TextUtils.isEmpty(s.toString())?"0":s.toString());
                            String supplier_total = infoBeanList.get(position).getShow_total();
                            // The row total is show_total minus points/ratio: with show_total 100,
                            // 20 points and ratio 10, it shows 98.
                            holder.setTextView(R.id.tv_total_price,"实付："+(TextUtils.isEmpty(supplier_total)?"0.00":Double.parseDouble(supplier_total)-Double.parseDouble(infoBeanList.get(position).getUse_wuliu_point())/logistics_point_ratio)+"元");
                        }
                        // Recomputes the grand total after every change, whether accepted or
                        // rejected.
                        setTotalPrice();
                    }
                });
                //添加留言
                EditText et_remark = (EditText) holder.getView(R.id.et_remark);
                et_remark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // A cleared remark is stored as "" so makeOrder sends an empty remark.
                        if (!TextUtils.isEmpty(s.toString())){
                            infoBeanList.get(position).setRemake(s.toString());
                        }else{
                            infoBeanList.get(position).setRemake("");
                        }
                    }
                });
                //产品详情列表
                final List<MakeOrderBean.InfoBean.ListBean.GoodsListBean> goods_list = infoBeanList.get(position).getGoods_list();
                RecyclerView recycler_goods = (RecyclerView) holder.getView(R.id.recycler_goods);
                recycler_goods.setLayoutManager(new LinearLayoutManager(ConfirmOrderActivity.this,LinearLayoutManager.VERTICAL,false));

                BaseRVAdapter infoBeanRVAdapter = new BaseRVAdapter(ConfirmOrderActivity.this,goods_list) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f4_order_detial_goods;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, final int position) {
                        Glide.with(ConfirmOrderActivity.this).load(goods_list.get(position).getGoods_img()).into(holder.getImageView(R.id.img_goods_logo)); //显示产品图片
                        holder.setTextView(R.id.tv_good_name,goods_list.get(position).getGoods_name());//产品名称
                        holder.setTextView(R.id.tv_sku,"规格："+goods_list.get(position).getSpecification_name());//产品规格
                        holder.setTextView(R.id.tv_num,"购买量："+goods_list.get(position).getNumber()+"件");//产品数量
                        holder.setTextView(R.id.tv_total_price,"总价："+goods_list.get(position).getTotal()+"元");//产品总金额
                        //下单方式
                        holder.setTextView(R.id.tv_post_way,"1".equals(goods_list.get(position).getIs_fast())?"加急":"1".equals(goods_list.get(position).getIs_night())?"夜送":"");
                    }
                };
                recycler_goods.setAdapter(infoBeanRVAdapter);
            }
        };
        mBinding.recyclerGoods.setAdapter(goodsRvAdapter);
    }

    /**
     * Passing -1 matches no index, so every store's points are summed. For example, sum_price 200
     * with 50 points used at ratio 10 gives 195.
     */
    private void setTotalPrice() {
        //更改支付总金额
        double use_logistics_point = getUseLogistics(-1);
        payMoney = sum_price-use_logistics_point/logistics_point_ratio;
        mBinding.tvTotalPrice.setText(MyUtils.pase2Double(payMoney)+"元"); //实付总金额
    }

    /**
     * Rejects an amount that is more than the points left after the other stores' use, or more
     * than this store's freight times the ratio. With 100 points and 70 used elsewhere, 40 fails;
     * with freight 5 at ratio 10, at most 50 points are allowed.
     */
    private boolean jusuanMoney(int position ,double project_point ,double all_freight) {
        double use_logistics_point = getUseLogistics(position);
        if (logistics_point -use_logistics_point < project_point){
            MyToast("物流点不足");
            return false;
        }else if (logistics_point_ratio * all_freight< project_point){
            MyToast("超过可抵扣邮费");
            return false;
        }
        return true;
    }

    /**
     * Sums use_wuliu_point over every store except position, skipping empty values. It relies on
     * storeBeanList, which is set once a preview has loaded.
     */
    private double getUseLogistics(int position) {
        //把其他店铺已使用的物流点加起来
        double use_logistics_point = 0.00;
        for (int i = 0; i< storeBeanList.size();i++){
            String use_wuliu_point = storeBeanList.get(i).getUse_wuliu_point();
            if (i != position && !TextUtils.isEmpty(use_wuliu_point)){
                use_logistics_point += Double.parseDouble(use_wuliu_point);
            }
        }
        return use_logistics_point;
    }

    @Override
    public void onClick(View v) {
        // Both address views open AddressActivity with from "2", and the picked address returns
        // through CHOSE_ADDRESS.
        switch (v.getId()){
            //选择收货地址
            case R.id.cl_address:
            case R.id.tv_empty_address:
                startActivityForResult(new Intent(this,AddressActivity.class).putExtra("from","2"),CHOSE_ADDRESS);
                break;
            case R.id.tv_goto_pay: //前往支付
                makeOrder();
                break;
            case R.id.lc_title:
                // The help page needs the URL and title from a loaded preview.
                if (infoBean != null)
                startActivity(WuLiuWalletHelpActivity.creatIntent(this,infoBean.getLogistics_url(),infoBean.getLogistics_title()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled. The chosen Aid replaces address_id, and the preview
        // reloads so that the prices and address match it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOSE_ADDRESS:
                    AddAddressBean.InfoBean addressBean = (AddAddressBean.InfoBean) data.getSerializableExtra("addressBean");
                    address_id = addressBean.getAid();
                    loadData();
                    break;
            }
        }
    }
    /**
     * Sends each store's points and remark as JSON keyed by supplier_id, for example
     * {"s1":{"logistics_point":"20","remark":""}}. A repeated supplier_id overwrites the earlier
     * entry.
     */
    private void makeOrder() {
        //处理多个订单留言、物流点string
        String message_array = null;
        if (storeBeanList != null){
            HashMap<String,HashMap<String,String>> maps = new HashMap<>();
            for (int o = 0;o< storeBeanList.size();o++){
                HashMap<String,String> map = new HashMap<>();
                map.put("logistics_point",storeBeanList.get(o).getUse_wuliu_point());
                map.put("remark",storeBeanList.get(o).getRemake());
                maps.put(storeBeanList.get(o).getSupplier_id(),map);
            }
            // With no stores, message_array stays null and the field is left out of the request.
            if (maps.size()>0){
                message_array = new Gson().toJson(maps);
            }
        }
        Map<String,Object> map = new HashMap<>();
        map.put("token",MyApplication.getInstance().getToken());
        map.put("address_id",address_id);//收货地址id
        if (!TextUtils.isEmpty(message_array)){
            map.put("message_array",message_array);
        }
        map.put("goods_id", goods_id);
        map.put("specification_id", specification_id);
        map.put("initial_number", initial_number);
        // A zero total is sent as 0.01.
        map.put("total", total ==0?0.01:total);
        map.put("number", number);
        map.put("is_fast",is_fast?1:0);
        map.put("is_night",is_night?1:0);
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/MakeOrder_make_order",map,new MyCallBack<String>(){
            @Override
            public void onSuccess(final String result) {
                super.onSuccess(result);
                LogUtil.e("----生成订单----"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("re");
                    String info = object.getString("info");
                    // The order-list refresh is broadcast for every parsed reply, before the
                    // status is checked.
                    BroadCastReceiverUtil.sendBroadcast(ConfirmOrderActivity.this,"com.leiapp.constants.update_order_list");
                    if ("1".equals(status)){
                        // This screen stays open after opening PayActivity; the pay-success or
                        // pay-fail broadcast is what closes it.
                        startActivity(PayActivity.createIntent(ConfirmOrderActivity.this, object.optString("order_no"), TOALIPAY, object.optString("all_total_price"), from));

                    }else if ("-1".equals(status)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);
                    }else{
                        MyToast(info);
                    }

                } catch (JSONException e) {
                    // Unlike loadData, a parse failure here is only logged, with no toast.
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
                // Loading is hidden here on every outcome, and onError hides it too.
                hideLoading();
            }
        });

    }

    /**
     * what code that ties payV2's worker-thread result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Payment type passed to PayActivity.
     */
    private static final int TOALIPAY = 3;

    /**
     * Created with the activity on the main thread, it receives payV2's result so that the toasts
     * and launches run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e( TAG+ ":" + resultInfo + "---" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success broadcast also reaches this activity's own receiver, which
                        // finishes it.
                        BroadCastReceiverUtil.sendBroadcast(ConfirmOrderActivity.this,"com.leiapp.constants.update_pay_success","type",2);
                        if (from.equals("我是采购商")){
                            BroadCastReceiverUtil.sendBroadcast(ConfirmOrderActivity.this,"com.leiapp.constants.update_chat_pay_success","from","我是采购商");
                        }
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else{
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();// 判断resultStatus 为非“9000”则代表可能支付失败
                        // On failure, opens AllOrderActivity with argument 1 and closes this
                        // screen directly.
                        launch(AllOrderActivity.class, 1);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };


    /**
     * 支付宝支付
     */
    public void payV2(final String orderinfo) {
        LogUtil.d(TAG+"payV2: orderinfo-----" + orderinfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The SDK's result map becomes msg.obj, which the handler casts back and wraps in
                // PayResult.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //支付成功或失败，关闭页面
        if ("com.leiapp.constants.update_pay_success".equals(intent.getAction())){
            finish();
        }else if ("com.leiapp.constants.update_pay_fail".equals(intent.getAction())){
            finish();
        }else{ //修改收货地址，刷新页面
            loadData();
        }
    }
}
