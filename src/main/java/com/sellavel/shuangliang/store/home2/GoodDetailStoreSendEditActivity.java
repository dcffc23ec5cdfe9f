/*
 * Shows one of the supplier's goods and lets the user pick a specification, quantity and price,
 * then sends it to the buyer given by memberId. initWidget reads the intent extras and calls
 * loadData, whose onFinished fills the banner, texts and horizontal specification list and selects
 * a specification; setSkuData copies that specification's fields into the views and the price
 * state. Tapping send runs a chain of posts in order: checkUserStatus, then checkedGoods, then
 * SendDood, then loadSendData, which stores the sent record in the application object, broadcasts
 * it and closes the screen. A goods-edit broadcast reruns loadData, and delete posts the goods id,
 * then broadcasts a list refresh and finishes. Every response is read as JSON whose "re" code is
 * "1" for success and "-1" for an expired login, which leads to the login screen.
 */
package com.sellavel.shuangliang.store.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityGoodDetailStoreSendEditBinding;
import com.sellavel.shuangliang.model.GYSGoodStoreLoadMoreBean;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.model.LoadSendGoodBean;
import com.sellavel.shuangliang.store.home1.BuyedAccountActivity;
import com.sellavel.shuangliang.store.home1.EditGoodsActivity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.StatusBarUtil;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 编辑商品，编辑后发送给求购者
 */
public class GoodDetailStoreSendEditActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * Set in initWidget before loadData runs; every later view access, including those in network
     * callbacks, goes through it.
     */
    private ActivityGoodDetailStoreSendEditBinding mBinding;
    /**
     * Image URLs for the banner, replaced by the goods image list on each load.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Specifications of the current goods. It is cleared when each load starts and replaced by the
     * server list in onFinished, and the recycler adapter reads this same field, so checked flags
     * set here show in the list.
     */
    private List<GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean> specification_array = new ArrayList<>();
    private String goods_id;
    /**
     * Currently selected specification id. It may arrive empty from the intent, in which case
     * loadData picks one; it is sent as sku_id in checkedGoods and as specification_id in
     * SendDood.
     */
    private String specification_id;
    /**
     * Buyer id from the intent, sent as purchaser_id or member_id depending on the request.
     */
    private String memberId;
    /**
     * Request codes compared only in onActivityResult.
     */
    private static final int CHOSE_SKU = 100;
    private static final int CHOSE_NUM = 101;
    private static final int CHOSE_PRICE = 102;
    /**
     * Raw inventory text of the selected specification, copied in setSkuData.
     */
    private String storeNum = "0";
    private GetSendDoodDetailBean getSendDoodDetailBean;
    /**
     * Price typed through the input dialog. An empty string means none was entered, and SendDood
     * then sends lastPrice instead; setSkuData resets it on every specification change.
     */
    String price = "";
    /**
     * Last deal price of the selected specification as a double, or 0.0 when it has none.
     */
    private double lastPrice;
    /**
     * "re" code of the most recent goods validity check in checkedGoods.
     */
    private String status;

    /**
     * Registered in initWidget and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Set only when the detail request returns "1"; onFinished renders the page from whatever
     * value it holds.
     */
    private GYSGoodStoreLoadMoreBean.InfoBean infoBean;


    /**
     * @param context           前一个界面的上下文文
     * @param goodsId           商品id
     * @param specificationId   规格id
     * @param memberId          求购者的id
     */
    public static Intent createIntent(Context context, String goodsId, String specificationId, String memberId) {
        // These extra keys must match the ones paseIntent reads; specificationId may be null or
        // empty so that loadData chooses the first available specification.
        Intent intent = new Intent(context, GoodDetailStoreSendEditActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("specification_id", specificationId);
        intent.putExtra("memberId", memberId);
        return intent;
    }

    /**
     * Copies the launch extras into fields; it must run before loadData, which sends all three as
     * request parameters.
     */
    private void paseIntent() {
        goods_id = getIntent().getStringExtra("goods_id");
        specification_id = getIntent().getStringExtra("specification_id");
        memberId = getIntent().getStringExtra("memberId");
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The action bar's function button gets the delete icon and this listener, so the
        // tv_function case in onClick opens the same delete dialog as img_delete.
        setActionBarFunction(R.drawable.ic_address_del,this);
        hideActionBar();
        // Status bar is made transparent, light and immersive before the content view is set.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.trans),0);
        StatusBarUtil.setDarkMode(this,false);
        StatusBarUtil.immersive(this,0);
        // Content is set through data binding, and the layout's click handlers route to onClick
        // below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_good_detail_store_send_edit);
        mBinding.setOnClickListener(this);
        // The intent must be parsed before loadData, which reads goods_id, specification_id and
        // memberId.
        paseIntent();
        // Listens for the goods-edit action so that edits saved elsewhere trigger onReceive and a
        // reload of this screen.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_goods_edit"}, this);
        loadData();
    }

    @Override
    protected String getTitleText() {
        // Title text meaning "goods".
        return "商品";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initWidget so it does not outlive the activity.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this,broadcastReceiver);
    }

    /**
     * Posts token, goods id, buyer id and the optional specification id. onSuccess only parses the
     * response into infoBean, while onFinished, which runs after success or error, does all
     * rendering and hides the loading view.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        params.put("purchaser_id", memberId);
        // The specification id is sent only when present, so a first open without one asks for the
        // goods without a specification filter.
        if (!TextUtils.isEmpty(specification_id)) {
            params.put("specification_id", specification_id);
        }
        // The list is emptied before the request; the adapter sees an empty list until onFinished
        // replaces it.
        specification_array.clear();
        // Shown here and hidden both in onError and in onFinished.
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Goods_get_history_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商 商品库获取某个商品详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // On "1" the whole response is parsed into a bean; the views are filled later,
                    // in onFinished.
                    if ("1".equals(re)) {
                        GYSGoodStoreLoadMoreBean goodDetailBean = new Gson().fromJson(result, GYSGoodStoreLoadMoreBean.class);
                        infoBean = goodDetailBean.getInfo();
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
                        // Any other code shows the server's info text.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; onFinished still runs and renders whatever
                    // infoBean holds.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtil.e("----供应商 商品库获取某个商品详情-  错误信息---" + ex.getMessage());
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (infoBean != null){
                    // May be null or empty; initBanner substitutes an empty list.
                    bannerList = infoBean.getGoods_img();
                    initBanner();
                    mBinding.tvTitle.setText(infoBean.getGoods_name());
                    mBinding.tvComptyName.setText(infoBean.getCompany_name());

                    // The company line is hidden when the name is empty, though its text is still
                    // set and later read by loadSendData.
                    mBinding.tvComptyName.setVisibility(TextUtils.isEmpty(infoBean.getCompany_name()) ? View.GONE : View.VISIBLE);

                    // Placeholder price label, replaced by setSkuData once a specification is
                    // selected.
                    mBinding.tvTianxie.setText("请填写价格");
                    // The field now refers to the server's list object, and the adapter built
                    // below reads this same instance.
                    specification_array = infoBean.getSpecification_array();
                    if (specification_array != null && specification_array.size() > 0) {
                        // No specification was given, so the first entry whose is_sku_del is not
                        // "1" is checked and selected; for flags "1","0","0" index 1 is chosen. If
                        // every entry is delisted, nothing is selected and specification_id stays
                        // empty.
                        if (TextUtils.isEmpty(specification_id)) {
                            for (int i = 0; i < specification_array.size(); i++) {
                                if (!"1".equals(specification_array.get(i).getIs_sku_del())) {
                                    specification_array.get(i).setChecked(true);
                                    specification_id = specification_array.get(i).getSpecification_id();
                                    setSkuData(specification_array.get(i));
                                    break;
                                }
                            }
                        } else {
                            // A specification was given, so each entry with a matching id is
                            // checked and shown. There is no break, so with duplicate ids the last
                            // match's data stays on screen; with no match nothing is checked and
                            // the views keep their earlier texts.
                            for (int i = 0; i < specification_array.size(); i++) {
                                if (TextUtils.equals(specification_id, specification_array.get(i).getSpecification_id())) {
                                    specification_array.get(i).setChecked(true);
                                    specification_id = specification_array.get(i).getSpecification_id();
                                    setSkuData(specification_array.get(i));
                                }
                            }
                        }
                    }
                    // The adapter is rebuilt on every load, even when the list is empty.
                    if (specification_array != null)
                        initRecycler_guige();
                }
                hideLoading();
            }
        });
    }

    /**
     * Copies one specification's fields into the views and into price, lastPrice and storeNum. It
     * is called for the initial selection and on every tap in the specification list.
     */
    private void setSkuData(GYSGoodStoreLoadMoreBean.InfoBean.SpecificationArrayBean data) {
        if (data == null) return;
        // Clears any typed price so it does not carry over to another specification.
        price = "";
        String last_price = data.getLast_price();
        if (!TextUtils.isEmpty(last_price)) {
            // last_price must parse as a double: "12.50" gives lastPrice 12.5 and shows ¥12.50.
            lastPrice = Double.parseDouble(last_price);
            mBinding.tvLastPrice.setText("¥" + last_price);
            mBinding.tvTianxie.setText("填写价格");
        } else {
            // No deal price: lastPrice is 0.0, so sending without a typed price posts 0.0.
            lastPrice = 0.0;
            mBinding.tvLastPrice.setText("暂无成交价");
            mBinding.tvTianxie.setText("填写价格");
        }
        mBinding.tvBrand.setText(data.getBrand());
        String is_import = data.getIs_import();
        // Import flag "0" shows no, "1" shows yes, and any other value, including null, shows a
        // no-information text.
        mBinding.tvIsImport.setText(TextUtils.equals("0", is_import) ? "否" : TextUtils.equals("1", is_import) ? "是" : "无信息");
        mBinding.tvStock.setText(data.getInventory());
        storeNum = data.getInventory();
        String num = data.getInitial_number();
        // An empty or "0" initial quantity shows "1"; any other value, such as "5", is shown as
        // is.
        mBinding.edtNum.setText(TextUtils.isEmpty(num) || TextUtils.equals("0", num) ? "1" : num);
    }

    private void initBanner() {
        // A null or empty image list is replaced by a new empty list before it is given to the
        // banner.
        if (bannerList == null || bannerList.size() == 0) {
            bannerList = new ArrayList<>();
        }
        // Images are loaded through the Glide-based loader, then the banner starts.
        mBinding.banner.setImageLoader(new GlideImageLoader());
        mBinding.banner.setImages(bannerList);
        mBinding.banner.start();
    }

    /**
     * Builds a horizontal list of specification names. The adapter is handed specification_array,
     * and onBind also reads the field, so checked-flag changes made in the click handler appear
     * after notifyDataSetChanged.
     */
    private void initRecycler_guige() {
        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerGuige.setAdapter(new BaseRVAdapter(this, specification_array) {

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                TextView viewSingle = holder.getTextView(R.id.tv_sku_name);
                viewSingle.setText(specification_array.get(position).getSpecification_name());

                // A delisted specification gets a grey border and grey text whether or not it is
                // checked.
                if ("1".equals(specification_array.get(position).getIs_sku_del())) {
                    viewSingle.setBackground(getResources().getDrawable(R.drawable.stoke_gary184));
                    viewSingle.setTextColor(getResources().getColor(R.color.bg184));
                } else {
                    // Available specifications show a yellow border and primary colour when
                    // checked, and a grey border with black text otherwise.
                    viewSingle.setBackground(specification_array.get(position).isChecked() ? getResources().getDrawable(R.drawable.stoke_yellow165_2s) : getResources().getDrawable(R.drawable.stoke_gray128_2s));
                    viewSingle.setTextColor(specification_array.get(position).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                }

                viewSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a delisted specification shows a delisted toast and leaves the
                        // selection unchanged.
                        if ("1".equals(specification_array.get(position).getIs_sku_del())) {
                            ToastUtils.showToast(GoodDetailStoreSendEditActivity.this, "该规格已下架");
                            return;
                        }
                        // Makes the tapped position the only checked entry.
                        for (int i = 0; i < specification_array.size(); i++) {
                            if (position == i) {
                                specification_array.get(i).setChecked(true);
                            } else {
                                specification_array.get(i).setChecked(false);
                            }
                        }
                        // The selected id is updated before the redraw and field refresh, so later
                        // sends and the purchase-record screen use the new specification.
                        specification_id = specification_array.get(position).getSpecification_id();
                        notifyDataSetChanged();
                        setSkuData(specification_array.get(position));
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_guige;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Both the action-bar function button and the delete image open the same confirmation;
            // only the positive button calls deleteGoods, and cancel just closes it.
            case R.id.tv_function:
            case R.id.img_delete:
                new AlertDialog.Builder(this)
                        .setTitle("确认删除该商品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteGoods();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;
            case R.id.tv_look:
                // Opens the purchase-record screen for this goods and the currently selected
                // specification.
                startActivity(new Intent(this, BuyedAccountActivity.class).putExtra("goods_id", goods_id).putExtra("specification_id", specification_id));
                break;
            case R.id.ll_bianji_guige:
                // Opens the goods editor with the goods id only; after an edit, the goods-edit
                // broadcast reloads this screen through onReceive.
                startActivity(new Intent(GoodDetailStoreSendEditActivity.this, EditGoodsActivity.class).putExtra("goods_id", goods_id));
                break;
            case R.id.tv_send:
                // Starts the send chain; nothing is posted to the send endpoint until the buyer
                // and goods checks both return "1".
                checkUserStatus();
                break;
            case R.id.tv_tianxie:
                // Focus leaves the quantity field before the dialog opens. The entered text is
                // stored as price exactly as typed, shown with a yuan sign, and the keyboard is
                // hidden through the clicked view.
                mBinding.edtNum.clearFocus();
                new InputDialog(GoodDetailStoreSendEditActivity.this, new InputDialog.InputCallBack() {
                    @Override
                    public void inputComplet(String info) {
                        price = info;
                        mBinding.tvTianxie.setText("¥" + price);
                        hideKeyboard(v);
                    }
                }).show();
                break;
            case R.id.tv_add:
                // Plus button: unparsable text reads as 0, so an empty field becomes 1; otherwise
                // 3 becomes 4.
                int i = getEdtNum();
                i++;
                mBinding.edtNum.setText(String.valueOf(i));
                break;
            case R.id.tv_jian:
                // Minus button stops at 1: a value of 1 or less, including unparsable text read as
                // 0, shows a cannot-decrease toast and leaves the field unchanged; 3 becomes 2.
                int i1 = getEdtNum();
                if (i1 <= 1) {
                    MyToast("不能再减了");
                    return;
                }
                i1--;
                mBinding.edtNum.setText(String.valueOf(i1));

                break;

        }
    }


    /**
     * Parses the trimmed quantity text. Any text that is not an integer within int range, such as
     * "" or "2.5", gives 0.
     */
    private int getEdtNum() {
        try {
            return Integer.parseInt(mBinding.edtNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * First step of sending: posts the buyer's member_id, and only a "1" reply continues to
     * checkedGoods with the current goods and specification ids.
     */
    public void checkUserStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", memberId);
        // Logs each parameter with the token masked as three asterisks.
        for (String key : params.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_is_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        checkedGoods(goods_id, specification_id);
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
                    e.printStackTrace();
                }
            }

            // Errors go only to the base callback; this chain shows no loading view, so there is
            // nothing to hide.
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
     * Second step of sending: posts the goods id and the specification id as sku_id, keeps the
     * reply code in status, and continues to SendDood only on "1".
     */
    private void checkedGoods(String goodsId, String specificationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goodsId);
        params.put("sku_id", specificationId);
        XUtil.Post("http://backstage.example/Api/api/Ucenter_is_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {//未失效，可以发送
                        SendDood();
                    } else if ("-1".equals(status)) {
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
     * Third step: builds the send request from the current screen state and, on "1", parses the
     * new send_id and passes it to loadSendData.
     */
    private void SendDood() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        params.put("specification_id", specification_id);
        // Quantity is sent as the raw field text, not the value parsed by getEdtNum.
        params.put("order_num", mBinding.edtNum.getText().toString());
        // A typed price is sent as its string, such as "13"; with none typed the double lastPrice
        // is sent, such as 12.5.
        params.put("price", price.equals("") ? lastPrice : price);
        params.put("purchaser_id", memberId);
        for (String key : params.keySet()) {
            LogUtil.e("----发送商品给客户--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://backstage.example/Api/api/Goods_send_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送商品给客户----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        LoadSendGoodBean loadSendGoodBean = new Gson().fromJson(result, LoadSendGoodBean.class);
                        loadSendData(loadSendGoodBean.getInfo().getSend_id());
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
     * Last step: fetches the sent record by send_id. On success, the company name is replaced with
     * the text shown on screen, the record is stored in the application object, a chat-send
     * broadcast is sent and the activity finishes.
     */
    private void loadSendData(String sendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("send_id", sendId);
        // Shown here and hidden in both onError and onFinished.
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Goods_get_send_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商发送商品----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        getSendDoodDetailBean = gson.fromJson(result, GetSendDoodDetailBean.class);
                        getSendDoodDetailBean.getInfo().setCompany_name(mBinding.tvComptyName.getText().toString().trim());
                        // The record is stored before the broadcast so it is already in place when
                        // the broadcast goes out.
                        MyApplication.getInstance().setLoadSendBean(getSendDoodDetailBean.getInfo());

                        // The broadcast carries a "send_more" extra whose text says the supplier
                        // re-sent after editing.
                        BroadCastReceiverUtil.sendBroadcast(GoodDetailStoreSendEditActivity.this, "com.leiapp.constants.update_chat_send_more_again", "send_more", "供应商编辑后再次发送");

                        finish();
                    } else if ("-1".equals(re)) {
                        // Unlike the earlier steps, "-1" here redirects to login at once, without
                        // a delay, and also finishes this activity.
                        MyToast(info);
                        MyApplication.getInstance().gotoLoginActivity();
                        launch(LoginActivity.class);
                        finish();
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
                LogUtil.e("==供应商编辑产品后再次发送===" + ex.getMessage());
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
     * Posts the goods id for deletion. On "1", after 1000 ms it broadcasts a goods-list refresh
     * and finishes; on "-1" it redirects to login after 1000 ms; other codes only show the server
     * text.
     */
    private void deleteGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        for (String key : params.keySet()) {
            LogUtil.e("----删除商品--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Goods_del_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除商品----" + result);
                try {
                    JSONObject jObject = new JSONObject(result);
                    String re = jObject.getString("re");
                    String info = jObject.getString("info");
                    // The server's info text is shown for every code before branching, so "-1"
                    // shows two toasts.
                    MyToast(info);
                    if ("1".equals(re)) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                BroadCastReceiverUtil.sendBroadcast(GoodDetailStoreSendEditActivity.this, "com.leiapp.constants.update_goods_list");
                                finish();
                            }
                        }, 1000);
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
     * With RESULT_OK and CHOSE_NUM, the "stock" extra replaces the stock text; the CHOSE_SKU
     * branch takes no action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOSE_SKU && resultCode == RESULT_OK) {

        } else if (requestCode == CHOSE_NUM && resultCode == RESULT_OK) {
            final String stock = data.getStringExtra("stock");
            mBinding.tvStock.setText(stock);
        }
    }

    /**
     * Hides the soft keyboard for the window of the given view, and only when the input method
     * reports itself active.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.leiapp.constants.update_goods_edit")) {
            loadData();
        }
    }
}
