/*
 * Shows the after-sale detail of one store order and lets the store agree to or refuse a refund or
 * a return. The order id comes from getStringData, and loadData posts it with the session token. A
 * successful reply is parsed into infoBean, and onFinished passes it to setData, which fills the
 * texts, the goods list and the refund-picture grid. setData also picks the action buttons by
 * order_status; their confirmation dialogs call tongyiReturn or refuseReturn with type 1 or 2.
 * Those requests broadcast the store-order-list update action on success and close the screen,
 * while onResume and any received broadcast of that action reload the detail.
 */
package com.sellavel.shuangliang.store.home5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityStoreShouHouDetailBinding;
import com.sellavel.shuangliang.model.F5OrderDetailShouHouBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GridSpacingItemDecoration;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.showimgview.ShowImageDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class StoreShouHouDetailActivity extends BaseActivity implements View.OnClickListener,
        BroadCastReceiverUtil.OnReceiveBroadcast{
    private ActivityStoreShouHouDetailBinding mBinding;
    private String orderId;
    /**
     * Last successfully parsed detail; it is assigned only when a load returns re "1" and is never
     * reset, so a later failed load leaves the old value in place and onFinished renders it again.
     */
    private F5OrderDetailShouHouBean.InfoBean infoBean;
    private BaseActivity activity;
    /**
     * One shared 4-column decoration with spacing 20, reused on every render so initRecycler can
     * remove it before adding it again.
     */
    private GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, 20, false);
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected String getTitleText() {
        return "售后详情";
    }
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_shou_hou_detail);
        mBinding.setOnClickListener(this);
        activity = this;
        orderId = getStringData();
        loadData();

        // Listens for the same action that tongyiReturn and refuseReturn send, so any sender of
        // that action makes this screen fetch the detail again through onReceive.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_store_order_list"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }

    /**
     * Builds a vertical list with one row per goods entry, bound by index into the given list; the
     * adapter is replaced on each call, so repeated renders do not append rows.
     */
    private void initRecycler_goods(final List<F5OrderDetailShouHouBean.InfoBean.GoodsBean> goods) {
        mBinding.recyclerGoods.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mBinding.recyclerGoods.setAdapter(new BaseRVAdapter(this,goods) {
            @Override
            public void onBind(BaseViewHolder holder, int i) {
                Glide.with(StoreShouHouDetailActivity.this).load(goods.get(i).getGoods_pic()).into(holder.getImageView(R.id.img_goods_logo));
                holder.setTextView(R.id.tv_good_name,goods.get(i).getGoods_name());
                holder.setTextView(R.id.tv_sku,"规格："+goods.get(i).getSpecification_name());
                holder.setTextView(R.id.tv_num,"购买量："+goods.get(i).getGoods_nums()+"件");
                holder.setTextView(R.id.tv_total_price,"总价："+goods.get(i).getSum_price()+"元");
                // Urgent delivery wins over night delivery: is_fast "1" shows 加急 even if is_night
                // is also "1", is_night "1" alone shows 夜送, and anything else leaves the label
                // empty.
                holder.setTextView(R.id.tv_post_way,"1".equals(goods.get(i).getIs_fast())?"加急":"1".equals(goods.get(i).getIs_night())?"夜送":"");
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.item_shouhou_goods;
            }
        });
    }

    /**
     * Fetches the detail and caches it in infoBean; rendering happens only in onFinished. The key
     * here is "orderid" in lower case, unlike the "orderId" key sent by the two action requests.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderid", orderId);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/PurchaserOrder_saleDetail", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----订单详情----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException if either key is missing; the catch below
                    // only prints it, so no message is shown and onFinished still renders any
                    // earlier infoBean.
                    String re = object.getString("re");
                    String info = object.getString("info");

                    // re "1" means success and the whole response is parsed again with Gson; "-1"
                    // is treated as an expired session; any other code just shows the server's
                    // info text.
                    if ("1".equals(re)) {
                        F5OrderDetailShouHouBean bean = new Gson().fromJson(result, F5OrderDetailShouHouBean.class);
                        infoBean = bean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay leaves the expiry toast visible before
                        // gotoLoginActivity runs and the login screen is launched.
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
                // Hides the loading indicator on failure; no data is rendered here.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // With no successful load yet, nothing is rendered; after an earlier success, the
                // cached infoBean is drawn again even if this request failed.
                if(infoBean != null){
                    setData();//数据渲染
                }
                hideLoading();
            }
        });
    }

    private void setData() {
        // An empty or null remark shows 无 instead of a blank field.
        mBinding.tvRemake.setText(TextUtils.isEmpty(infoBean.getRemark())?"无":infoBean.getRemark());
        mBinding.tvOrderNo.setText(infoBean.getOrder_no());
        String pay_way = infoBean.getPay_way();
        // Maps pay_way codes to labels: "1" Alipay, "2" WeChat, "3" bank card, "4" balance; any
        // other value, including null, shows 未知.
        mBinding.tvPayway.setText(TextUtils.equals("1", pay_way) ? "支付宝" :
                TextUtils.equals("2", pay_way) ? "微信" :
                TextUtils.equals("3", pay_way) ? "银行卡" :
                TextUtils.equals("4", pay_way) ? "余额" : "未知"
        );
        mBinding.tvOrderTime.setText(infoBean.getOrder_time());
        mBinding.tvIsYuejie.setText(TextUtils.equals("1", infoBean.getIs_monthly_statement()) ? "月结" : "");

        // An empty total falls back to "0.00": "" gives 实付：0.00元, while "12.5" gives 实付：12.5元.
        mBinding.tvTotalPrice.setText("实付：" + (TextUtils.isEmpty(infoBean.getTotal_fee()) ? "0.00" : infoBean.getTotal_fee()) + "元");
        final List<F5OrderDetailShouHouBean.InfoBean.GoodsBean> goods = infoBean.getGoods();
        // If goods is null, the list is left as the previous render set it.
        if(goods != null){//商品列表
            initRecycler_goods(goods);
        }
        final List<F5OrderDetailShouHouBean.InfoBean.RefundBean> refund = infoBean.getRefund();
        // Only the first refund entry is shown, and its reason text is set only when that entry
        // has a non-null picture list, so a refund without a picture list shows no reason.
        if(refund !=null){
            if(refund.size()>0){
                List<String> pic = refund.get(0).getPic();
                if(pic != null){
                    initRecycler(pic);
                    mBinding.tvRefoundReson.setText("原因："+refund.get(0).getRefund_content());
                }
            }
        }

        //售后
        String order_status = infoBean.getOrder_status();
        final TextView tvShouhou = mBinding.tvShouhou;
        TextView tvTuihuoJujue = mBinding.tvTuihuoJujue;
        // The main button is made visible first and hidden again in the default branch; the refuse
        // button is visible only for status "6" or "10", the two cases that give it a listener.
        tvShouhou.setVisibility(View.VISIBLE);
        tvTuihuoJujue.setVisibility(TextUtils.equals("6",order_status)|| TextUtils.equals("10",order_status)?
                View.VISIBLE:View.GONE);
        // Status "6" wires the refund pair with type 1, and status "10" wires the return pair with
        // type 2; every other status shows neither button.
        switch (order_status){
            case "6":
                tvShouhou.setText("同意退款");
                tvShouhou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(StoreShouHouDetailActivity.this).setTitle("确认退款？").setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Sends o_id from the loaded detail, read at click time, rather
                                // than the orderId the screen was opened with.
                                tongyiReturn(infoBean.getO_id(),1);
                            }
                        }).setNegativeButton("取消",null).create().show();
                    }
                });

                tvTuihuoJujue.setText("拒绝退款");
                tvTuihuoJujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(StoreShouHouDetailActivity.this).setTitle("拒绝退款？").setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                refuseReturn(infoBean.getO_id(),1);
                            }
                        }).setNegativeButton("取消",null).create().show();
                    }
                });
                break;
            case "10":
                tvShouhou.setText("同意退货");
                tvShouhou.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(StoreShouHouDetailActivity.this).setTitle("同意退货？").setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                tongyiReturn(infoBean.getO_id(),2);
                            }
                        }).setNegativeButton("取消",null).create().show();
                    }
                });

                tvTuihuoJujue.setText("拒绝退货");
                tvTuihuoJujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(StoreShouHouDetailActivity.this).setTitle("拒绝退货？").setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                refuseReturn(infoBean.getO_id(),2);
                            }
                        }).setNegativeButton("取消",null).create().show();
                    }
                });
                break;

            default:
                tvShouhou.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a 4-column grid of refund pictures. Tapping one opens ShowImageDetail with the whole
     * list and the tapped position, so tapping the third picture sends index 2.
     */
    private void initRecycler(final List<String> pic) {
        mBinding.recyclerPic.setLayoutManager(new GridLayoutManager(this,4,GridLayoutManager.VERTICAL,false));
        // Removing before adding keeps exactly one copy of the decoration; without it, each reload
        // from onResume or a broadcast would add another copy and widen the spacing.
        mBinding.recyclerPic.removeItemDecoration(itemDecoration);
        mBinding.recyclerPic.addItemDecoration(itemDecoration);
        mBinding.recyclerPic.setAdapter(new BaseRVAdapter(this,pic) {
            @Override
            public void onBind(BaseViewHolder holder, final int i) {
                Glide.with(activity).load(pic.get(i)).into(holder.getImageView(R.id.img));
                holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // putStringArrayListExtra needs an ArrayList, so the pictures are copied
                        // out of the plain List.
                        ArrayList<String> paths = new ArrayList();
                        paths.clear();
                        paths.addAll(pic);
                        Intent intent = new Intent(StoreShouHouDetailActivity.this, ShowImageDetail.class);
                        intent.putStringArrayListExtra("paths", paths);
                        intent.putExtra("index", i);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.item_pic;
            }
        });
    }


    /**
     * Only the contact-buyer view is handled. The buyer's abbname serves as both nick and
     * username; an empty nick does nothing, and a nick equal to the stored nickname of the current
     * user shows a toast instead of starting a chat.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_contact_buyer://联系买家
                String nick  = infoBean.getUser_arr().getPurchase().getAbbname();
                String id = infoBean.getUser_arr().getPurchase().getPurchase_id();
                String avatar = infoBean.getUser_arr().getPurchase().getHead_img();
                String username = infoBean.getUser_arr().getPurchase().getAbbname();
                if(!nick.equals("")){
                    if(nick.equals(Prefer.getInstance().getNickname())){
                        Toast.makeText(this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    }else{
                        addChatFriend(nick,id,avatar,username);
                    }

                }
                break;
        }
    }

    /**
     * Posts a refusal for the given order, where type is 1 for a refund and 2 for a return as
     * passed from setData. The server's info text is always shown.
     */
    private void refuseReturn(String orderId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        params.put("type", type);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/ShopOrder_dereturn", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----拒绝退款 拒绝退货----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    MyToast(info);
                    // On success, the update action is broadcast so registered receivers reload,
                    // and this screen then closes; other codes besides "-1" leave the screen open
                    // with only the toast.
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(StoreShouHouDetailActivity.this,"com.leiapp.constants.update_store_order_list");
                        StoreShouHouDetailActivity.this.finish();
                    } else if ("-1".equals(re)) {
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
     * Posts an approval for the given order, using the same parameters and reply handling as
     * refuseReturn but a different endpoint.
     */
    private void tongyiReturn(String orderId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        params.put("type", type);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/ShopOrder_alreturn", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----同意退款----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {
                        // The broadcast tells registered receivers, this activity's own receiver
                        // included, to reload before this screen closes.
                        BroadCastReceiverUtil.sendBroadcast(StoreShouHouDetailActivity.this,"com.leiapp.constants.update_store_order_list");
                        StoreShouHouDetailActivity.this.finish();
                    } else if ("-1".equals(re)) {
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
     * Every broadcast of the registered action triggers a full reload, whatever the intent
     * carries.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        loadData();
    }

    /**
     * Reloads each time the screen comes back to the foreground, for example after closing the
     * picture viewer, so the status and buttons match the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
