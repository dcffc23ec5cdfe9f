/*
 * Shows the detail of one goods record that a supplier has sent to a member, and lets the supplier
 * delete the goods, adjust the quantity and price, and send it again. The send_id from the
 * launching intent drives loadData, which fetches the record and fills the banner, text fields and
 * a one-entry specification list. Sending chains three requests: checkUserStatus, then SendDood,
 * then loadSendData. The last one stores the new record in MyApplication, broadcasts to the chat
 * screen and closes this screen. A registered broadcast reloads the detail whenever the goods are
 * edited elsewhere.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityGoodDetailStoreSendBinding;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.model.GoodDetailEditBean;
import com.sellavel.shuangliang.model.LoadSendGoodBean;
import com.sellavel.shuangliang.model.SpecificationBean;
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

public class GoodDetailStoreSendActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    /**
     * Request codes checked in onActivityResult; only CHOSE_NUM has any effect there, copying a
     * returned stock value into the stock field.
     */
    private static final int CHOSE_SKU = 100;
    private static final int CHOSE_NUM = 101;
    private static final int CHOSE_PRICE = 102;

    private ActivityGoodDetailStoreSendBinding mBinding;
    /**
     * Image addresses for the banner, replaced on each load by the server's goods images;
     * initBanner substitutes fixed images when this ends up null or empty.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Specification entries shown in the horizontal list, holding at most one checked entry;
     * loadData clears it before each request and adds the single specification of the loaded
     * record.
     */
    private List<SpecificationBean> specification_array = new ArrayList<>();

    private String goods_id;
    /**
     * Specification sent with a new send and passed to the purchased-accounts screen; it starts
     * from the intent and changes when the user taps an entry in the specification list.
     */
    private String specification_id;
    /**
     * Member the goods are sent to; used as member_id in the status check and as purchaser_id in
     * SendDood.
     */
    private String memberId;
    private String send_id;
    /**
     * Server price parsed as a double; used in SendDood whenever the user has not typed a price,
     * so "12.50" is displayed and sent as 12.5.
     */
    private double lastPrice;
    /**
     * Price typed in the input dialog; the empty string means "no override", and loadData resets
     * it to empty on each load.
     */
    String price = "";

    /**
     * Inventory value of the loaded record, kept as the server's string.
     */
    private String storeNum;
    private GoodDetailEditBean.InfoBean infoBean;
    /**
     * Most recent parsed detail; loadData sets it and reads it in onFinished, and loadSendData
     * overwrites it with the newly sent record.
     */
    private GetSendDoodDetailBean getSendDoodDetailBean;

    /**
     * Builds the launch intent; the four extra keys must match the ones read back in paseIntent.
     */
    public static Intent createIntent(Context context, String goods_id, String specification_id, String send_id, String memberId) {
        Intent intent = new Intent(context, GoodDetailStoreSendActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("specification_id", specification_id);
        intent.putExtra("send_id", send_id);
        intent.putExtra("memberId", memberId);
        return intent;
    }

    /**
     * Reads the launch extras; it must run before loadData, because the detail request is keyed by
     * send_id.
     */
    private void paseIntent() {
        goods_id = getIntent().getStringExtra("goods_id");
        specification_id = getIntent().getStringExtra("specification_id");
        send_id = getIntent().getStringExtra("send_id");
        memberId = getIntent().getStringExtra("memberId");
    }

    /**
     * Receiver created in initWidget and unregistered in onDestroy; it delivers the goods-edit
     * broadcast to onReceive.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * The action bar is given a listener and then hidden, so delete is reached through the
     * layout's own views. The binding is created before its click listener is attached, and the
     * intent is parsed before the first load.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        setActionBarFunction(R.drawable.ic_address_del, this);
        hideActionBar();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0);
        StatusBarUtil.setDarkMode(this, false);
        StatusBarUtil.immersive(this, 0.f);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_good_detail_store_send);
        mBinding.setOnClickListener(this);
        paseIntent();
        // Subscribes to the goods-edit action so that saving changes on the edit screen reloads
        // this detail through onReceive.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_goods_edit"}, this);
        loadData();
    }

    /**
     * Unregisters the receiver set up in initWidget so the broadcast does not reach a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * Fetches the sent-goods record by send_id. onSuccess only parses the response into
     * getSendDoodDetailBean, and onFinished copies it into the views. The code relies on
     * onFinished being called after onSuccess.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("send_id", send_id);
        // Clearing here keeps a reload triggered by the broadcast from adding a second
        // specification entry.
        specification_array.clear();
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_get_send_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商点击供应商发出的商品详情----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // Response field re selects the branch. "1" is success, "-1" means the login
                    // has expired, and any other value shows the server's info text and closes the
                    // screen.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        getSendDoodDetailBean = gson.fromJson(result, GetSendDoodDetailBean.class);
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
                        // A failed lookup leaves nothing to show, so the server message is
                        // displayed and the screen closes one second later.
                        MyToast(info);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Hides the loading indicator on a network failure; onFinished hides it again, which
            // does no harm.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            // Fills the views only when a detail has been parsed. When the detail is null, only
            // the specification list is rebuilt and loading is hidden.
            @Override
            public void onFinished() {
                super.onFinished();
                if (getSendDoodDetailBean != null) {
                    // Uses the server's image list directly; initBanner falls back to fixed images
                    // if the list is null or empty.
                    bannerList = getSendDoodDetailBean.getInfo().getGoods_img();
                    initBanner();

                    mBinding.tvTitle.setText(getSendDoodDetailBean.getInfo().getGoods_name());
                    // Local price shadows the field of the same name, which is why the field is
                    // reset below through the qualified this reference.
                    String price = getSendDoodDetailBean.getInfo().getPrice();
                    if (!TextUtils.isEmpty(price)) {
                        // Parsing runs only for a non-empty price; a value that is not a number
                        // would throw a NumberFormatException here.
                        lastPrice = Double.parseDouble(price);
                        mBinding.tvLastPrice.setText("¥" + price);
                    }

                    // Builds the single list entry from the record's own specification and
                    // pre-checks it, so the list opens with it selected.
                    SpecificationBean specificationBean = new SpecificationBean();
                    specificationBean.setSpecification_id(getSendDoodDetailBean.getInfo().getSpecification_id());
                    specificationBean.setSpecification_name(getSendDoodDetailBean.getInfo().getSpecification_name());
                    specificationBean.setChecked(true);
                    specification_array.add(specificationBean);
                    storeNum = getSendDoodDetailBean.getInfo().getInventory();
                    mBinding.tvStock.setText(getSendDoodDetailBean.getInfo().getInventory());

                    mBinding.tvTitle.setText(getSendDoodDetailBean.getInfo().getGoods_name());
                    // Drops any price typed earlier, so that after a reload SendDood falls back to
                    // lastPrice. The editable price label then shows lastPrice, so a server value
                    // of "8.00" displays as "¥8.0".
                    GoodDetailStoreSendActivity.this.price = "";
                    mBinding.tvTianxie.setText("¥" + lastPrice);
                    mBinding.tvBrand.setText(getSendDoodDetailBean.getInfo().getBrand());
                    mBinding.edtvNum.setText(getSendDoodDetailBean.getInfo().getOrder_num());

                    String is_import = getSendDoodDetailBean.getInfo().getIs_import();
                    // Maps is_import "0" to the no label, "1" to the yes label, and anything else,
                    // including null, to the no-information label.
                    mBinding.tvIsImport.setText(TextUtils.equals("0", is_import) ? "否" : TextUtils.equals("1", is_import) ? "是" : "无信息");

                    mBinding.tvRemake.setText(getSendDoodDetailBean.getInfo().getRemark());
                }
                // Rebuilds the specification list with a new adapter after every load, whether or
                // not a detail was parsed.
                if (specification_array != null) {
                    initRecycler_guige();
                }

                hideLoading();
            }
        });
    }

    /**
     * Shows the banner images through Glide; a null or empty list is replaced by three fixed
     * images so the banner always has content to start with.
     */
    private void initBanner() {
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

    /**
     * Horizontal list of specifications with single selection; the checked flag on each entry
     * chooses both the text colour and the border drawable.
     */
    private void initRecycler_guige() {
        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerGuige.setAdapter(new BaseRVAdapter(this, specification_array) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView textView = holder.getTextView(R.id.tv_sku_name);
                textView.setText(specification_array.get(position).getSpecification_name());
                textView.setTextColor(specification_array.get(position).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));
                textView.setBackground(specification_array.get(position).isChecked() ? getResources().getDrawable(R.drawable.stoke_yellow165_2s) : getResources().getDrawable(R.drawable.stoke_gray128_2s));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecks every entry and checks only the tapped one, so exactly one
                        // entry is selected. It then records that entry's id as the specification
                        // to send and redraws the list.
                        for (int i = 0; i < specification_array.size(); i++) {
                            specification_array.get(i).setChecked(false);
                        }
                        specification_array.get(position).setChecked(true);
                        specification_id = specification_array.get(position).getSpecification_id();
                        notifyDataSetChanged();

                    }
                });
            }


            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_guige;
            }

        });

    }


    /**
     * Handles the clicks bound through the layout. Delete asks for confirmation first, edit and
     * look open other screens, send starts the status check, and the plus and minus buttons change
     * the quantity field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the action-bar function view and the delete image lead to the same confirmation
            // dialog; only the positive button calls deleteGoods.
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
                        .setNegativeButton("取消", null).create().show();
                break;
            // Opens the goods editor. Saving there is expected to send the goods-edit broadcast,
            // which reloads this screen.
            case R.id.ll_bianji_guige:
                startActivity(new Intent(this, EditGoodsActivity.class)
                        .putExtra("goods_id", goods_id));
                break;
            // Sending does not post directly. checkUserStatus calls SendDood only when the member
            // check returns re "1".
            case R.id.tv_send:
                checkUserStatus();
                break;
            case R.id.tv_look:
                startActivity(new Intent(this, BuyedAccountActivity.class)
                        .putExtra("goods_id", goods_id)
                        .putExtra("specification_id", specification_id));
                break;
            // Text that is not a number is treated as 0, so "abc" becomes 1 and "4" becomes 5.
            case R.id.tv_add:
                int i = parseNum(mBinding.edtvNum.getText().toString());
                mBinding.edtvNum.setText(String.valueOf(i + 1));
                break;
            // The quantity never drops below 1 through this button. "3" becomes 2, while "1",
            // empty text or text that is not a number (parsed as 0) only shows a message and
            // leaves the field unchanged.
            case R.id.tv_jian:
                int i1 = parseNum(mBinding.edtvNum.getText().toString());
                if (i1 <= 1) {
                    MyToast("不能再减了");
                    return;
                }
                mBinding.edtvNum.setText(String.valueOf(i1 - 1));
                break;
            case R.id.img_back:
                finish();
                break;
            // The dialog's value replaces the price override and is shown with a currency sign.
            // SendDood sends this text as entered instead of lastPrice.
            case R.id.tv_tianxie:
                new InputDialog(this, new InputDialog.InputCallBack() {
                    @Override
                    public void inputComplet(String value) {
                        price = value;
                        mBinding.tvTianxie.setText("¥" + price);
                    }
                }).show();
                break;
        }
    }

    /**
     * Turns the quantity text into an int, trimming spaces first; anything unparsable, including
     * empty text, gives 0.
     */
    private int parseNum(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //发送商品给商家 判断用户是否冻结
    public void checkUserStatus() {
        // Posts member_id to the member-status endpoint. Only re "1" continues to SendDood; "-1"
        // goes to login after a second and other codes show the server message. This request shows
        // no loading indicator.
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.getInstance().getToken());
        maps.put("member_id", memberId);
        // Logs every parameter except the token entry.
        for (String key : maps.keySet()) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----判断用户是否冻结--" + key + ":" + maps.get(key));
        }

        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_is_member", maps, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        SendDood();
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
     * Fetches the record just created by SendDood using the send_id returned by the server. On
     * success it stores the record's info in MyApplication and broadcasts to the chat screen with
     * the send_more extra. It then closes, so the new send takes effect on the chat side.
     */
    private void loadSendData(String send_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("send_id", send_id);
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_get_send_goods", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商发送商品----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        getSendDoodDetailBean = gson.fromJson(result, GetSendDoodDetailBean.class);
                        // The record is stored application-wide before the broadcast, so that a
                        // receiver reacting to the broadcast can read it from MyApplication.
                        MyApplication.getInstance().setLoadSendBean(getSendDoodDetailBean.getInfo());
                        BroadCastReceiverUtil.sendBroadcast(GoodDetailStoreSendActivity.this, "com.leiapp.constants.update_chat_send_more", "send_more", "供应商编辑后再次发送");
                        finish();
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
                // Logs the failure message and hides loading; onFinished hides it again.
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
     * Posts the send request built from the current screen state: selected specification, quantity
     * text, price and purchaser. On re "1" it reads the new send_id from the response and passes
     * it to loadSendData.
     */
    private void SendDood() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.getInstance().getToken());
        maps.put("goods_id", goods_id);
        maps.put("specification_id", specification_id);
        // The quantity goes out as the raw field text, without going through parseNum.
        maps.put("order_num", mBinding.edtvNum.getText().toString());
        // An empty override sends lastPrice as a Double, otherwise the typed String is sent. With
        // nothing typed and lastPrice 12.5 the value is 12.5; after typing "10" it is "10".
        maps.put("price", price.equals("") ? lastPrice : price);
        maps.put("purchaser_id", memberId);
        for (String key : maps.keySet()) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----发送商品给客户--" + key + ":" + maps.get(key));
        }
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_send_goods", maps, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----发送商品给客户----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        LoadSendGoodBean getSendDoodSucBean = gson.fromJson(result, LoadSendGoodBean.class);
                        // Only the send_id from the response is used, to fetch the full record in
                        // loadSendData.
                        loadSendData(getSendDoodSucBean.getInfo().getSend_id());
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
     * Deletes the goods by goods_id after the user confirms. The server's info text is always
     * shown. On re "1" the goods list is told to refresh and this screen closes; on "-1" the login
     * screen follows after a second.
     */
    private void deleteGoods() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("token", MyApplication.getInstance().getToken());
        mMap.put("goods_id", goods_id);
        for (String key : mMap.keySet()) {
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----删除商品--参数--" + key + ":" + mMap.get(key));
        }
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Goods_del_goods", mMap, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除商品----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // The message is shown before the code is checked, so success and failure both
                    // show the server's info text.
                    ToastUtils.showToast(GoodDetailStoreSendActivity.this, info);
                    if ("1".equals(re)) {
                        // Tells goods-list screens to reload, so the deleted goods disappear there
                        // before this screen closes.
                        BroadCastReceiverUtil.sendBroadcast(GoodDetailStoreSendActivity.this, "com.leiapp.constants.update_goods_list");
                        finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOSE_NUM result changes the view, writing the returned stock extra
        // into the stock field; a CHOSE_SKU result does nothing.
        if (requestCode == CHOSE_SKU && resultCode == RESULT_OK) {

        } else if (requestCode == CHOSE_NUM && resultCode == RESULT_OK) {
            String stock = data.getStringExtra("stock");
            mBinding.tvStock.setText(stock);
        }
    }

    @Override
    protected String getTitleText() {
        return "商品";
    }

    /**
     * Runs on the goods-edit broadcast. loadData clears the specification list and fetches the
     * record again, so edits made elsewhere appear here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        loadData();
    }
}
