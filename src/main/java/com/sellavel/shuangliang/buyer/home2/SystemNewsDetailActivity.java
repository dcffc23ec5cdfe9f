/*
 * Loads one system message by the id passed to this screen, shows its title and describe text, and
 * sends an update broadcast once the load succeeds. initWidget reads the id and makes the content
 * view scrollable before loadData posts the request with the token. The response handler fills the
 * two text views on re "1", redirects to login on re "-1", and toasts the server's info text for
 * any other re.
 */
package com.sellavel.shuangliang.buyer.home2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivitySystemNewsDetailBinding;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 系统通知 详情页
 */
public class SystemNewsDetailActivity extends BaseActivity {

    private ActivitySystemNewsDetailBinding mBinding;
    private String id;
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_system_news_detail);
        // The list screen passes the message id through launch(...); loadData sends it as the "id"
        // parameter.
        id = getStringData();
        // ScrollingMovementMethod lets a long message scroll inside the TextView.
        mBinding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        loadData();
    }
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("id",id);
        for (String key : params.keySet()) {
            LogUtil.e("----系统消息列表--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_systemMessageDetail", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----系统消息列表---" + result);
                try {
                    JSONObject ob = new JSONObject(result);
                    String re = ob.getString("re");
                    // On a nested object getString returns its JSON text; that string is used only
                    // as the toast for an unrecognised re.
                    String info = ob.getString("info");
                    if ("1".equals(re)) {
                        // optString yields "" for a missing key, so an absent title or describe
                        // field shows as blank text.
                        String title = ob.optJSONObject("info").optString("title");
                        String content = ob.optJSONObject("info").optString("describe");
                        mBinding.tvTitle.setText(title);
                        mBinding.tvContent.setText(content);
                        //更新购物车
                        BroadCastReceiverUtil.sendBroadcast(SystemNewsDetailActivity.this, "com.leiapp.constants.update_shoping_car");
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the expiry toast be seen before the login
                        // screen opens.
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
                    // A malformed response is only logged; the text views keep their previous
                    // content.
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
    protected String getTitleText() {
        return "通知消息";
    }
}
