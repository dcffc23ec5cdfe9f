/*
 * Shows the logistics wallet. It posts the stored token to fetch the point balance, then fetches
 * the user's coupons and lays them out in a two-column grid. The requests run in sequence because
 * loadCouponInfo is called only from the first request's onFinished, and only once wuLiuWalletBean
 * has been filled. Both replies handle "re" the same way: "1" is parsed with Gson, "-1" means the
 * login has expired and leads to the login screen after one second, and anything else shows the
 * server message.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.CouponGradleAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityWuliuWalletBinding;
import com.sellavel.shuangliang.model.CouponBean;
import com.sellavel.shuangliang.model.WuLiuWalletBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class WuLiuWalletActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWuliuWalletBinding mBinding;
    /**
     * Stays null until a reply arrives with "re" equal to "1"; onFinished relies on that to decide
     * whether to show data and load coupons.
     */
    WuLiuWalletBean wuLiuWalletBean;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wuliu_wallet);
        // The layout's click variable routes both img_back and tv_mingxi taps to onClick.
        mBinding.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_mingxi:
                launch(WelletDetailActivity.class, 2);
                break;
        }
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        showLoading();
        XUtil.Post("http://api.service.example/Api/api/Ucenter_lgpoint_index", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----物流返点----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        // Gson maps the whole reply into WuLiuWalletBean, not only its info
                        // object.
                        wuLiuWalletBean = gson.fromJson(result, WuLiuWalletBean.class);
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay keeps the expiry toast visible before
                        // gotoLoginActivity runs and LoginActivity is launched.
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
                // onFinished runs after success or error alike, so this null check is what limits
                // the broadcast, the screen update and the coupon request to a parsed balance.
                if (wuLiuWalletBean != null) {
                    // Broadcasts this action string after the balance loads so that receivers of
                    // it can refresh personal info.
                    BroadCastReceiverUtil.sendBroadcast(WuLiuWalletActivity.this,
                            "com.leiapp.constants.update_person_info");
                    setData();
                    loadCouponInfo();
                }
                hideLoading();
            }
        });
    }

    private void setData() {
        mBinding.wuliuWalletMoneyTv.setText(wuLiuWalletBean.getInfo().getLogistics_point());
        // exchangeAmount is placed into a fixed sentence, so a value of 12.5 gives
        // "共可抵消12.5元物流费用".
        mBinding.wuliuWalletDixiaoTv.setText("共可抵消" + wuLiuWalletBean.getInfo().getExchangeAmount() + "元物流费用");
    }


    private void loadCouponInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Shows a second loading view while the first request's onFinished is still running; this
        // request's own onFinished hides it.
        showLoading();
        XUtil.Post("http://api.service.example/Api/api/IssuingOrder_get_coupon", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----优惠券列表----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        CouponBean couponBean = gson.fromJson(result, CouponBean.class);
                        initCouponGrid(couponBean);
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
                hideLoading();
            }
        });
    }

    private void initCouponGrid(CouponBean couponBean) {
        // The adapter is created only once; if the grid already has one, later coupon data is
        // ignored and the grid keeps its first list.
        if (mBinding.gridCoupon.getAdapter() == null) {
            String[] str = new String[]{"money", "quantity", "expired_date", "coupon_name"};
            int[] ints = new int[]{R.id.tv_coupon_price, R.id.tv_coupon_count, R.id.tv_validity_time, R.id.tv_coupon_name};
            CouponGradleAdapter adapter = new CouponGradleAdapter(couponBean.getInfo());
            // The grid shows two coupons per row.
            mBinding.gridCoupon.setLayoutManager(new GridLayoutManager(WuLiuWalletActivity.this,2));
            mBinding.gridCoupon.setAdapter(adapter);
        }
    }

    @Override
    protected String getTitleText() {
        return "物流钱包";
    }
}
