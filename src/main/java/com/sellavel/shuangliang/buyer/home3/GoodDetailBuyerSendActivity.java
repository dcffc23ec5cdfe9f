/*
 * Shows one supplier product to a buyer, lets them pick a specification and quantity, and then
 * either opens a chat with the supplier (type 1) or sends the product into a chat (type 2).
 * createIntent packs the extras, and initWidget reads them, picks which action button shows and
 * calls loadData. loadData's onFinished fills the banner and fields and chooses a default
 * specification. A pick made in ChoseSkuActivity comes back through onActivityResult into
 * setSkuData. Sending chains three server posts, checkUserStatus, then checkedGoods, then
 * SendDood, and each step goes on only when the response field re is "1"; all three read infoBean,
 * specificationArrayBean and specification_id.
 */
package com.sellavel.shuangliang.buyer.home3;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityGoodDetailBuyerSendBinding;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.model.GoodsDetailBuyerSendBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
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

/**
 * 采购商确认发送给客户商品(供应商商品)
 */
public class GoodDetailBuyerSendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initWidget before any other method touches the views.
     */
    private ActivityGoodDetailBuyerSendBinding mBinding;
    /**
     * Stays null until loadData gets a response with re equal to "1"; the send button checks it
     * before starting the send chain.
     */
    private GoodsDetailBuyerSendBean.InfoBean infoBean;
    /**
     * The specification currently shown, set by loadData's default choice or by the picker result;
     * SendDood reads it to build the product summary.
     */
    private GoodsDetailBuyerSendBean.InfoBean.SpecificationArrayBean specificationArrayBean;
    private GetSendDoodDetailBean getSendDoodDetailBean;

    /**
     * Request code that routes the picker's result to the CHOSE_SKU branch of onActivityResult.
     */
    private static final int CHOSE_SKU = 100;
    private String goods_id;
    /**
     * Starts as the id passed in the intent, then is overwritten whenever a specification is
     * applied, so checkedGoods always receives the shown one as sku_id.
     */
    private String specification_id;
    private String specification_name;
    private double price = 0;// 商品价格
    /**
     * Parsed from the selected specification's last_price in setSkuData; it keeps its old value if
     * that string is empty.
     */
    private double lastPrice;// 参考价格
    private String storeNum;// 库存
    private String supplierId;
    private String easemobName; // 供应商名称(环信用)
    private String head_img; // 供应商头像(环信用)
    private String abbname;
    /**
     * 1 shows the contact button and 2 shows the send button; any other value hides both.
     */
    private int type;
    private List<String> bannerList;
    /**
     * Holds every specification of the product with its checked flag, and is passed whole to the
     * picker so the picker can show the current choice.
     */
    private ArrayList<GoodsDetailBuyerSendBean.InfoBean.SpecificationArrayBean> specification_array = new ArrayList<>();// 商品属性

    /**
     * 意图跳转的公共方法
     *
     * @param context         上下文
     * @param type            类型
     * @param goodsId         商品ID
     * @param specificationId 属性ID
     * @param easemobName     供应商名称(环信用)
     * @param supplierId      供应商id
     * @param head_img        供应商头像
     * @param abname          供应商简称
     */
    public static Intent createIntent(Context context, int type, String goodsId, String specificationId,
                                      String easemobName, String supplierId, String head_img, String abname) {
        // The extra keys written here must match the keys paseIntent reads, or the fields come
        // back null.
        Intent intent = new Intent(context, GoodDetailBuyerSendActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("specification_id", specificationId);
        intent.putExtra("easemobName", easemobName);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("head_img", head_img);
        intent.putExtra("abbname", abname);
        return intent;
    }

    private void paseIntent() {
        goods_id = getIntent().getStringExtra("goods_id");
        specification_id = getIntent().getStringExtra("specification_id");
        easemobName = getIntent().getStringExtra("easemobName");
        supplierId = getIntent().getStringExtra("supplierId");
        head_img = getIntent().getStringExtra("head_img");
        abbname = getIntent().getStringExtra("abbname");
        // A missing type falls back to 1, which shows the contact button.
        type = getIntent().getIntExtra("type", 1);
    }


    @Override
    protected String getTitleText() {
        return "商品";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Hides the action bar and makes the status bar transparent and immersive, so the banner
        // can sit under it.
        hideActionBar();
        StatusBarUtil.setColor(GoodDetailBuyerSendActivity.this, ContextCompat.getColor(this, R.color.trans), 0);
        StatusBarUtil.setDarkMode(GoodDetailBuyerSendActivity.this, false);
        StatusBarUtil.immersive(GoodDetailBuyerSendActivity.this, 0.f);

        // The binding must exist before paseIntent and the visibility lines below, which use
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_good_detail_buyer_send);
        mBinding.setOnClickListener(this);
        paseIntent();
        mBinding.tvFasong.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        mBinding.tvLianxi.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Runs after paseIntent because the request needs goods_id.
        loadData();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_lianxi:
                //判断是否登录
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    launch(LoginActivity.class);
                    return;
                }
                //判断认证
                if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                    MyToast("亲，您还没有完成注册信息认证");
                    return;
                }
                // With an empty abbname neither branch runs, so the tap does nothing.
                if (TextUtils.isEmpty(abbname)) {
                } else {
                    // Comparing the supplier's short name with the user's own nickname stops the
                    // user from opening a chat with themselves.
                    if (abbname.equals(Prefer.getInstance().getNickname())) {
                        Toast.makeText(this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        // abbname is passed as both the first and the fourth argument, with
                        // supplierId and head_img in between.
                        addChatFriend(abbname, supplierId, head_img, abbname);
                    }
                }

                break;

            case R.id.tv_fasong:
                // Both checks are needed because SendDood reads infoBean and
                // specificationArrayBean without null checks; they stay null until loadData
                // succeeds with at least one usable specification.
                if (infoBean == null || specificationArrayBean == null) {
                    MyToast("暂无商品信息");
                    break;
                }
                //判断商家是否冻结
                checkUserStatus();

                break;

            case R.id.ll_chose_sku:
                if (specification_array != null) {
                    // Passes the full list and the current id; the chosen bean comes back through
                    // onActivityResult with request code CHOSE_SKU.
                    intent = new Intent(this, ChoseSkuActivity.class);
                    intent.putExtra("specification_array", specification_array);
                    intent.putExtra("specification_id", specification_id);
                    startActivityForResult(intent, CHOSE_SKU);
                } else {
                    MyToast("无可选属性");
                }
                break;
            case R.id.tv_add:
                // An empty quantity field counts as 0, so tapping add on an empty field gives 1.
                int num1 = TextUtils.isEmpty(mBinding.etNum.getText().toString()) ? 0 : Integer.parseInt(mBinding.etNum.getText().toString());
                num1++;
                mBinding.etNum.setText(String.valueOf(num1));
                break;
            case R.id.tv_jian:
                int num2 = TextUtils.isEmpty(mBinding.etNum.getText().toString()) ? 0 : Integer.parseInt(mBinding.etNum.getText().toString());
                // The quantity cannot drop below 1: 2 becomes 1, while 1 or an empty field only
                // shows a toast.
                if (num2 <= 1) {
                    MyToast("不能再减了");
                } else {
                    num2--;
                    mBinding.etNum.setText(String.valueOf(num2));
                }
                break;


        }
    }

    //判断用户是否冻结
    public void checkUserStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // member_id is the supplier's id, so this checks the supplier's account, not the buyer's.
        map.put("member_id", supplierId);
        // Logs each parameter with the token masked as "***".
        for (String mapString : map.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + mapString + ":" + ("token".equals(mapString) ? "***" : map.get(mapString)));
        }
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_is_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // re "1" goes on to the goods check, "-1" means the login expired, and any
                    // other value shows the server's info text.
                    if ("1".equals(re)) {
                        checkedGoods(goods_id, specification_id);
                    } else if ("-1".equals(re)) {
                        // 退出程序然后进入登录界面
                        MyToast("登录过期，请重新登录!");
                        // Waits 1000 ms so the toast can be seen, then hands off to the
                        // application's login handling and opens LoginActivity.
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

            // No loading dialog was shown for this request, so the error and finish callbacks only
            // call through to the parent.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so backing out of the picker keeps the current selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOSE_SKU:
                    // The picker returns its choice under the "bean" extra.
                    specificationArrayBean = (GoodsDetailBuyerSendBean.InfoBean.SpecificationArrayBean) data.getSerializableExtra("bean");
                    if (specificationArrayBean != null && specification_array.size() > 0) {
                        // Marks only the entry whose id matches the chosen bean, so the picker
                        // shows the new choice the next time it opens.
                        for (int i = 0; i < specification_array.size(); i++) {
                            if (TextUtils.equals(specificationArrayBean.getSpecification_id(), specification_array.get(i).getSpecification_id())) {
                                specification_array.get(i).setChecked(true);
                            } else {
                                specification_array.get(i).setChecked(false);
                            }
                        }
                    }
                    // setSkuData returns at once if the picker returned no bean.
                    setSkuData();
                    break;

                default:
                    break;
            }
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        // The loading dialog is hidden in onFinished, or in onError on failure.
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_get_history_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品库获取某个商品----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        // The whole response is parsed again with Gson; only its info part is
                        // kept, and the UI is filled later in onFinished.
                        GoodsDetailBuyerSendBean bean = gson.fromJson(result, GoodsDetailBuyerSendBean.class);
                        infoBean = bean.getInfo();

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
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // infoBean is still null here when re was not "1" or the JSON failed to parse, so
                // the page stays empty except for hiding the loader.
                if (infoBean != null) {

                    bannerList = infoBean.getGoods_img();
                    initBanner();

                    mBinding.tvTitle.setText(infoBean.getGoods_name());
                    mBinding.tvComptyName.setText(infoBean.getCompanyname());
                    // Clearing first keeps the list from holding duplicate entries if it is filled
                    // again.
                    specification_array.clear();
                    specification_array.addAll(infoBean.getSpecification_array());
                    if (specification_array.size() > 0) {
                        // Selects the specification whose id came with the intent; if several
                        // entries share that id, the last one wins.
                        for (int i = 0; i < specification_array.size(); i++) {
                            if (TextUtils.equals(specification_id, specification_array.get(i).getSpecification_id())) {
                                specification_array.get(i).setChecked(true);
                                specificationArrayBean = specification_array.get(i);
                                specification_name = specificationArrayBean.getSpecification_name();
                            }
                        }

                        // 默认选择第一个非禁用状态
                        if (specificationArrayBean == null) {
                            for (int i = 0; i < specification_array.size(); i++) {
                                if (!("1".equals(specification_array.get(i).getIs_sku_del()))) {
                                    specification_array.get(i).setChecked(true);
                                    specificationArrayBean = specification_array.get(i);
                                    specification_id = specificationArrayBean.getSpecification_id();
                                    specification_name = specificationArrayBean.getSpecification_name();
                                    break;
                                }

                            }
                        }

                        if(specificationArrayBean!=null){
                            setSkuData();
                        }

                    }


                }
                hideLoading();
            }
        });
    }

    private void setSkuData() {
        // Guards calls from onActivityResult, where the picker may return no bean.
        if (specificationArrayBean == null) return;

        mBinding.tvBrand.setText(specificationArrayBean.getBrand());
        // Shows a placeholder for an empty last_price; a non-empty value is replaced below with
        // the ¥-prefixed text.
        mBinding.tvLastPrice.setText(TextUtils.isEmpty(specificationArrayBean.getLast_price()) ? "暂无成交价" : specificationArrayBean.getLast_price() + "元");
        mBinding.tvBrand.setText(specificationArrayBean.getBrand());
        mBinding.tvStock.setText(specificationArrayBean.getInventory());
        String is_import = specificationArrayBean.getIs_import();// 是否进口
        // is_import "0" shows "否", "1" shows "是", and anything else, null included, shows "无信息".
        mBinding.tvIsImport.setText(TextUtils.equals("0", is_import) ? "否" : (TextUtils.equals("1", is_import) ? "是" : "无信息"));

        // Keeps specification_id and specification_name in step with the shown specification, so
        // the goods check uses the current pick.
        specification_id = specificationArrayBean.getSpecification_id();
        specification_name = specificationArrayBean.getSpecification_name();
        mBinding.tvSku.setText(specificationArrayBean.getSpecification_name());
        String price_avg = specificationArrayBean.getLast_price();
        if (!TextUtils.isEmpty(price_avg)) {
            // Parsed only when non-empty, so an empty price never reaches parseDouble.
            lastPrice = Double.parseDouble(price_avg);
            mBinding.tvLastPrice.setText("¥" + price_avg + "元");
        }

        storeNum = specificationArrayBean.getInventory();
        // Every newly applied specification resets the quantity to its initial_number, or to "1"
        // when that is empty.
        mBinding.etNum.setText(TextUtils.isEmpty(specificationArrayBean.getInitial_number()) ? "1" : specificationArrayBean.getInitial_number());
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // With no images the banner is hidden instead of started empty.
        if (bannerList == null || bannerList.size() == 0) {
            mBinding.banner.setVisibility(View.GONE);
            return;
        }
        mBinding.banner.setImageLoader(new GlideImageLoader());
        mBinding.banner.setImages(bannerList);
        mBinding.banner.start();
    }

    private void SendDood() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // The request carries only the token and the supplier id; the product details are kept on
        // the device rather than posted.
        map.put("supplier_id", supplierId);
        for (String mapString : map.keySet()) {
            LogUtil.e("----发送商品给客户--" + mapString + ":" + ("token".equals(mapString) ? "***" : map.get(mapString)));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_send_goods_log", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送商品给客户----" + result);
                try {

                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    // On success, builds a product summary from the loaded goods and the selected
                    // specification, stores it, notifies listeners and closes the page.
                    if ("1".equals(re)) {
                        // 添加商品说明
                        getSendDoodDetailBean = new GetSendDoodDetailBean();
                        getSendDoodDetailBean.setInfo(new GetSendDoodDetailBean.InfoBean());
                        getSendDoodDetailBean.getInfo().setGoods_img(infoBean.getGoods_img());
                        getSendDoodDetailBean.getInfo().setGoods_name(infoBean.getGoods_name());
                        getSendDoodDetailBean.getInfo().setGoods_id(infoBean.getGoods_id());
                        // No send id exists yet, so an empty string is stored.
                        getSendDoodDetailBean.getInfo().setSend_id("");
                        getSendDoodDetailBean.getInfo().setSpecification_name(specificationArrayBean.getSpecification_name());
                        getSendDoodDetailBean.getInfo().setSpecification_id(specificationArrayBean.getSpecification_id());
                        getSendDoodDetailBean.getInfo().setBrand(specificationArrayBean.getBrand());
                        getSendDoodDetailBean.getInfo().setIs_import(specificationArrayBean.getIs_import());
                        String last_price = specificationArrayBean.getLast_price();
                        // The price carried in the summary is the specification's last traded
                        // price.
                        getSendDoodDetailBean.getInfo().setPrice(last_price);
                        getSendDoodDetailBean.getInfo().setOrder_num(mBinding.etNum.getText().toString());
                        String etNum = mBinding.etNum.getText().toString();
                        // The total is set only when both the price and the quantity are
                        // non-empty. For example, a quantity of 3 at a price of 12.5 gives 37.5,
                        // which is passed to MyUtils.pase2Double.
                        if (!TextUtils.isEmpty(last_price) && !TextUtils.isEmpty(etNum)) {
                            double num = Integer.parseInt(etNum) * Double.parseDouble(last_price);
                            getSendDoodDetailBean.getInfo().setTotal(MyUtils.pase2Double(num));
                        }
                        // 保存商品说明对象
                        MyApplication.getInstance().setLoadSendBean(getSendDoodDetailBean.getInfo());

                        // 采购商发送商品给客户
                        BroadCastReceiverUtil.sendBroadcast(GoodDetailBuyerSendActivity.this, "com.leiapp.constants.update_chat_send_GOOD", "send_good", "采购商发送商品");
                        // Finishing returns the user to the previous screen once the summary is
                        // stored and the broadcast is sent.
                        GoodDetailBuyerSendActivity.this.finish();

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                GoodDetailBuyerSendActivity.this.launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any re other than "1" or "-1" shows a fixed failure text instead of the
                        // server's info.
                        MyToast("发送失败");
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
                // onFinished hides the loader that was shown before the post.
                hideLoading();
            }
        });
    }

    /**
     * 判断商品是否冻结
     * */
    private void checkedGoods( String goods_id, String specification_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("goods_id", goods_id);
        // The server receives the specification id under the key sku_id.
        map.put("sku_id", specification_id);

        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_is_goods", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商发送商品----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // Only a re of "1" lets the chain reach SendDood; other values end it with a
                    // toast or the login redirect.
                    if ("1".equals(re)) {
                        SendDood();
                    } else if ("-1".equals(re)) {
                        // 退出程序然后进入登录界面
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

            // Like checkUserStatus, no loading dialog is involved, so a network error ends the
            // send chain silently.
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
