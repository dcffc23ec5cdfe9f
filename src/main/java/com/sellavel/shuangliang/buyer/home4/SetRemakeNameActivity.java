/*
 * Lets the user edit and submit a remark name for one purchaser. initWidget reads purchaser_id and
 * the current markname from the launching intent, then prefills the input with the cursor placed
 * at the end. The 完成 action-bar button reaches onClick, which calls setRemarkName to post the
 * token, purchaser_id and trimmed input. On success it broadcasts an update action and closes;
 * when the login has expired ("-1"), it opens the login screen after one second.
 */
package com.sellavel.shuangliang.buyer.home4;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivitySetRemakeNameBinding;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 设置备注名
 */
public class SetRemakeNameActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySetRemakeNameBinding mBinding;

    private String purchaser_id, markname;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_set_remake_name);

        setActionBarFunction("完成", this);

        purchaser_id = getIntent().getStringExtra("purchaser_id");
        markname = getIntent().getStringExtra("markname");
        // The input is prefilled only when the intent carried a non-empty markname.
        if (!TextUtils.isEmpty(markname)) {
            mBinding.etInput.setText(markname);
            mBinding.etInput.postInvalidate();
            CharSequence etext = mBinding.etInput.getText();
            // Puts the cursor after the prefilled text by setting the selection at its length.
            if (etext instanceof Spannable) {
                Selection.setSelection((Spannable) etext, etext.length());
            }
        }

    }

    @Override
    protected String getTitleText() {
        return "设置备注名";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                setRemarkName();
                break;
        }
    }

    /**
     * 设置备注名
     */
    private void setRemarkName() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("purchaser_id", purchaser_id);
        // The trimmed text is sent as it is, with no check on the client side, so it may be empty.
        map.put("remark_name", mBinding.etInput.getText().toString().trim());
        showLoading();
        XUtil.Post("http://api.shop.example/Api/api/MemberSupplier_set_remark_name", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----设置昵称----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // The server's info message is shown for every response that parses, whether
                    // it succeeded or failed.
                    ToastUtils.showToast(SetRemakeNameActivity.this, info);

                    if ("1".equals(re)) {
                        // 发送广播，通知备注名已更新
                        BroadCastReceiverUtil.sendBroadcast(SetRemakeNameActivity.this, "com.leiapp.constants.update_remake_name");
                        finish();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyApplication.getInstance().gotoLoginActivity();
                                        launch(LoginActivity.class);
                                    }
                                }, 1000);
                    }

                } catch (JSONException e) {
                    // A malformed response only prints the stack trace; the loading dialog is
                    // still closed in onFinished.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The loading dialog is hidden here and again in onFinished.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }
}
