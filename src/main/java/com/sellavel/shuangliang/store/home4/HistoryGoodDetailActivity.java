/*
 * Shows the history detail of one goods item and can start a chat with its purchaser. initWidget
 * reads the goods, user and sku ids from the launching Intent (createIntent writes them) and
 * loadData posts the goods and user ids. The response fills the infoBean, goods_sku_list and
 * purchaseBean fields, and onFinished then builds the banner, the title, the company name and the
 * per-spec list. Clicking tv_look uses purchaseBean in a chain of two posts, checkUserStatus then
 * checkedGoods. Each must return re "1" before addChatFriend runs.
 */
package com.sellavel.shuangliang.store.home4;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityHistoryGoodDetailBinding;
import com.sellavel.shuangliang.model.HistoryGoodDetailBean;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.StatusBarUtil;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class HistoryGoodDetailActivity extends BaseActivity implements View.OnClickListener {
    private ActivityHistoryGoodDetailBinding mBinding;
    /**
     * Set only when the detail response has re "1". The onFinished callback reads it to decide
     * whether the header can be filled.
     */
    private HistoryGoodDetailBean.InfoBean infoBean;
    private List<HistoryGoodDetailBean.GoodsSkuBean> goods_sku_list;
    private String goods_id;
    private String userId;
    /**
     * Stays null until a detail response succeeds, and onClick ignores tv_look while it is null.
     * checkedGoods reads the purchaser's name, id and head image from it.
     */
    private HistoryGoodDetailBean.UserArrBean.PurchaseBean purchaseBean;
    /**
     * Comes only from the Intent and is never sent in the detail request. It is forwarded to the
     * goods check in checkedGoods.
     */
    private String sku_id;
    /**
     * Both chained checks overwrite it with their "re" code, and each callback reads it only
     * within that same call.
     */
    private String status;
    /**
     * Replaced by the response's image list in onFinished. If that list is null or empty,
     * initBanner swaps in a fixed fallback list.
     */
    private List<String> bannerList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "商品";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The action bar function is registered and then hidden at once. The layout's own img_back
        // view handles leaving the screen instead.
        setActionBarFunction(R.drawable.ic_address_del, this);
        hideActionBar();
        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0.00f);
        StatusBarUtil.immersive(this);
        // Passing this activity to the binding sends img_back and tv_look clicks to onClick.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_history_good_detail);
        mBinding.setOnClickListener(this);
        // These extra keys must match the ones written by createIntent, or the fields stay null.
        goods_id = getIntent().getStringExtra("goods_id");
        userId = getIntent().getStringExtra("user_id");
        sku_id = getIntent().getStringExtra("sku_id");
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goodsId", goods_id);
        params.put("userId", userId);
        // Logs every request parameter but prints "***" in place of the token value.
        for (String key : params.keySet()) {
            LogUtil.e("----获取某个商品--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        // Paired with hideLoading in onFinished, so the spinner clears whether the request
        // succeeds or fails.
        showLoading();
        XUtil.Post("http://backstage.api.example/Api/api/MemberSupplier_goodsDetail", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取某个商品----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // Only re "1" fills the fields. The whole result is parsed a second time with
                    // Gson into the bean.
                    if ("1".equals(re)) {
                        HistoryGoodDetailBean historyGoodDetailBean = new Gson().fromJson(result, HistoryGoodDetailBean.class);
                        infoBean = historyGoodDetailBean.getInfo();
                        goods_sku_list = historyGoodDetailBean.getGoods_sku();
                        purchaseBean = historyGoodDetailBean.getUser_arr().getPurchase();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the login-expired toast be seen before the
                        // login screen opens.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other code shows the server's info text, and the fields are left
                        // unchanged.
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据解析失败");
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
                // onFinished runs after either success or error. The header is filled only if a
                // successful response set infoBean, so on first load a failure leaves the header
                // empty.
                if (infoBean != null) {
                    bannerList = infoBean.getGoods_img();
                    initBanner();
                    mBinding.tvTitle.setText(infoBean.getGoods_name());
                    mBinding.tvComptyName.setText(infoBean.getCompany_name());
                    // TextUtils.isEmpty treats null and "" alike, so a missing company name hides
                    // the view.
                    mBinding.tvComptyName.setVisibility(TextUtils.isEmpty(infoBean.getCompany_name()) ? View.GONE : View.VISIBLE);
                }
                if (goods_sku_list != null) {
                    initRecycler_guige();
                }
                hideLoading();
            }
        });

    }

    private void initBanner() {
        // A null or empty image list is replaced by three fixed URLs, so the banner is never
        // started with no images.
        if (bannerList == null || bannerList.size() == 0) {
            bannerList = new ArrayList<>();
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
            bannerList.add("https://img10.360buyimg.com/babel/jfs/t11983/272/754385069/135325/32ddf42d/59f83412Na2072db7.jpg");
            bannerList.add("https://img11.360buyimg.com/babel/jfs/t11626/159/792319039/67183/fa98149e/59f844eeN0d24ab15.jpg");
        }
        mBinding.banner.setImageLoader(new GlideImageLoader());
        mBinding.banner.setImages(bannerList);
        mBinding.banner.start();
    }

    private void initRecycler_guige() {
        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // onBind reads the goods_sku_list field on each bind rather than a copy taken here.
        mBinding.recyclerGuige.setAdapter(new BaseRVAdapter(this, goods_sku_list) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_history_goods_detial;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // The spec name gets "(已下架)" appended when is_sku_del is "1". TextUtils.equals is
                // null-safe, so a missing flag shows no suffix.
                holder.setTextView(R.id.tv_guige_name, "规格：" +
                        goods_sku_list.get(position).getSpecification_name() +
                        (TextUtils.equals("1", goods_sku_list.get(position).getIs_sku_del()) ? "(已下架)" : ""));
                holder.setTextView(R.id.tv_xiadan_all, "总下单量：" + goods_sku_list.get(position).getS_num() + "件");
                // The price and money fields are shown as the raw server strings, with no prefix
                // or unit.
                holder.setTextView(R.id.tv_xiadan_price, goods_sku_list.get(position).getS_price());
                holder.setTextView(R.id.tv_tuikuan_all, "退款总量：" + goods_sku_list.get(position).getRefund_order_num() + "件");
                holder.setTextView(R.id.tv_tuikuan_price, goods_sku_list.get(position).getRefund_money());
                holder.setTextView(R.id.tv_brand, "品牌：" + goods_sku_list.get(position).getBrand());
                holder.setTextView(R.id.tv_oneprice, goods_sku_list.get(position).getLast_price());
                holder.setTextView(R.id.tv_num, goods_sku_list.get(position).getSum());
                holder.setTextView(R.id.tv_total_price, goods_sku_list.get(position).getSum_price());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_look:
                // Before the detail data has loaded there is no purchaser to contact, so the click
                // does nothing.
                if (purchaseBean == null){
                    return;
                }
                checkUserStatus(purchaseBean.getPurchase_id());
                break;
        }
    }


    /**
     * Builds the launch Intent with the three string extras that initWidget reads back.
     */
    public static Intent createIntent(Context context, String goods_id, String user_id, String sku_id) {
        Intent intent = new Intent(context, HistoryGoodDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("user_id", user_id);
        intent.putExtra("sku_id", sku_id);
        return intent;
    }

    /**
     * Called with the purchaser's id from purchaseBean. On re "1" it goes on to checkedGoods with
     * the Intent's goods and sku ids. A JSONException here is only printed, with no toast, unlike
     * loadData.
     */
    public void checkUserStatus(String user_id) {
        //聊天判断对方状态
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", user_id);
        for (String key : params.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://backstage.api.example/Api/api/Ucenter_is_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    status = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(status)) {
                        checkedGoods(goods_id, sku_id);
                    } else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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
     * Second step of the tv_look chain, reached only after the member check returns re "1". It
     * relies on purchaseBean being set, because onClick starts the chain only when it is non-null.
     */
    private void checkedGoods(String goods_id, String sku_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("goods_id", goods_id);
        params.put("sku_id", sku_id);
        XUtil.Post("http://backstage.api.example/Api/api/Ucenter_is_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断商品是否失效----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    status = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(status)) {
                        // nick_name and abbname both come from getAbbname, so addChatFriend
                        // receives the same value twice.
                        String nick_name = purchaseBean.getAbbname();
                        String member_id = purchaseBean.getPurchase_id();
                        String user_image = purchaseBean.getHead_img();

                        String abbname = purchaseBean.getAbbname();
                        // An empty abbname ends the flow silently, with no toast.
                        if (!nick_name.equals("")) {
                            // Comparing against the locally stored nickname blocks a chat with
                            // oneself. For example, if both equal "Li", a toast is shown instead
                            // of adding a friend.
                            if (nick_name.equals(Prefer.getInstance().getNickname())) {
                                Toast.makeText(HistoryGoodDetailActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                            } else {
                                addChatFriend(nick_name, member_id, user_image, abbname);
                            }
                        }
                    } else {
                        // Any code other than "1", including "-1", only shows info. Unlike the
                        // other two requests, there is no login redirect here.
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
}
