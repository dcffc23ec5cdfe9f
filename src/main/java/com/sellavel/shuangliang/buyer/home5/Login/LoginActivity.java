/*
 * First step of login: the user types a phone number or company short name, and the screen asks
 * the server whether that account is registered before choosing where to go. Clicks on the next
 * button and the keyboard's Go action both lead to checkRegister, which posts the trimmed account
 * text. A registered account moves on to LoginNextActivity with the account handed along. An
 * unregistered phone number opens a full-screen popup for picking a registration type, and an
 * unregistered non-phone entry only shows a toast. The field is prefilled with the stored user
 * name, and a delete icon follows whether the field holds text.
 */
package com.sellavel.shuangliang.buyer.home5.Login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RegistActivity;
import com.sellavel.shuangliang.databinding.ActivityLoginStartBinding;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Acts as both the click listener for the buttons and the editor-action listener for both text
 * fields, so onClick and onEditorAction are the two ways user input reaches checkRegister.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private ActivityLoginStartBinding mBinding;

    private String cate;
    /**
     * Holds the registration-type popup so the listeners built in seepop can dismiss it; each call
     * to seepop replaces it with a new window.
     */
    private PopupWindow pop;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_start);
        mBinding.etZhanghao.setOnEditorActionListener(this);
        mBinding.etPwd.setOnEditorActionListener(this);
        mBinding.llDelete.setOnClickListener(this);
        mBinding.ivLook.setOnClickListener(this);
        mBinding.tvDenglu.setOnClickListener(this);
        mBinding.tvCode.setOnClickListener(this);
        mBinding.tvStart.setOnClickListener(this);
        mBinding.tvWangjimima.setOnClickListener(this);

        // Prefills the account with the last user name saved by Prefer and moves focus to the
        // password field; when nothing is saved the field stays empty and keeps its default focus.
        String userName = Prefer.getInstance().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            mBinding.etZhanghao.setText(userName);
            mBinding.etPwd.requestFocus();
        }
        // The delete icon is shown only while the account field is focused and non-empty; losing
        // focus always hides it, whatever the text.
        mBinding.etZhanghao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())) {
                        mBinding.etZhanghaoDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.etZhanghaoDelete.setVisibility(View.GONE);
                }
            }
        });
        mBinding.etZhanghao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Re-checks after every edit; because of trim, whitespace-only text such as "  "
            // counts as empty and hides the icon.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())) {
                    mBinding.etZhanghaoDelete.setVisibility(View.GONE);
                } else {
                    mBinding.etZhanghaoDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back://返回
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.ll_delete:  //清空账号
                // Clearing the text fires afterTextChanged, which hides the delete icon again.
                mBinding.etZhanghao.setText("");
                break;
            case R.id.tv_start:  // 下一步
                // Same blank check as the keyboard Go action, so checkRegister only ever runs with
                // non-blank account text.
                if (!TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())) {
                    checkRegister();
                } else {
                    MyToast("请填写手机号或企业简称");
                }
                break;

        }
    }

    /*
* 判断是否注册过 * */
    private void checkRegister() {

        // The trimmed account is posted as user_name and kept in a final local, so the callback
        // launches the next screen with exactly the text that was checked, even if the field
        // changes while the request is in flight.
        Map<String, Object> postHasMap = new HashMap<>();
        final String login_phone = mBinding.etZhanghao.getText().toString().trim();
        postHasMap.put("user_name", login_phone);
        XUtil.Post("http://api.example/Api/api/User_inspect_register", postHasMap, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----登录----登录---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // re equal to "1" means the request succeeded, and only then is is_register
                    // read; a missing key throws JSONException and ends in the catch with the
                    // retry toast.
                    if ("1".equals(jsonObject.getString("re"))) {
                        String isRegister = jsonObject.getString("is_register");//1代表注册过

                        if ("1".equals(isRegister)) { //注册过
                            launch(LoginNextActivity.class, login_phone);
                        } else {  //没注册过
                            // Only an unregistered phone number, as judged by MyUtils.isMobileNO,
                            // can start registration; an unregistered company short name gets the
                            // toast asking for a phone number instead.
                            if (MyUtils.isMobileNO(login_phone)) {  //是手机号
                                seepop();
                            } else {
                                ToastUtils.showToast(LoginActivity.this, "当前企业名未注册，请填写手机号注册");
                            }
                        }
                    } else {
                        hideLoading();
                        MyToast("请求失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                    MyToast("请求失败，请稍后重试");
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
            }
        });
    }

    //弹窗界面
    private void seepop() {
        //注册类型选择的弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop, null);
        // MATCH_PARENT in both directions makes the popup cover the whole screen; the back icon
        // and the header area give explicit ways to dismiss it.
        pop = new PopupWindow(view);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(true);

        // The keyboard opened for the account field is hidden before the popup appears over the
        // screen.
        hideSoftKeyboard();

        LinearLayout ll_store = (LinearLayout) view.findViewById(R.id.ll_store);
        // Each of the two images gets its own animation resource, started while the popup is being
        // built.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.translationx);
        view.findViewById(R.id.img_buyer).startAnimation(loadAnimation);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.translationx2);
        view.findViewById(R.id.img_store).startAnimation(loadAnimation2);
        view.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        LinearLayout ll_qiye = (LinearLayout) view.findViewById(R.id.ll_qiye);
        RelativeLayout rl_header = (RelativeLayout) view.findViewById(R.id.rl_header);

        // Read once here, so both registration choices pass the same account text as the "str"
        // extra.
        final String data = mBinding.etZhanghao.getText().toString().trim();

        ll_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShangjia "1" for the store option and "2" for the company option tells
                // RegistActivity which kind of registration was chosen; the popup is dismissed
                // right after launching.
                startActivity(new Intent(LoginActivity.this, RegistActivity.class)
                        .putExtra("isShangjia", "1").putExtra("str", data));
                pop.dismiss();
            }
        });
        ll_qiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistActivity.class)
                        .putExtra("isShangjia", "2").putExtra("str", data));
                pop.dismiss();
            }
        });
        rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Anchored on the root view with zero offsets, so it is centred over the activity.
        pop.showAtLocation(mBinding.parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action is handled: with text it starts the check and returns true to consume
        // the action, while a blank field shows a toast and falls through to return false.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO://前往
                if (!TextUtils.isEmpty(mBinding.etZhanghao.getText().toString().trim())) {
                    checkRegister();
                    return true;
                } else {
                    MyToast("请填写手机号或企业简称");
                }
                break;
        }
        return false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens MainActivity and finishes this screen instead of returning to whatever
        // screen opened it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            launch(MainActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getTitleText() {
        // No title text is given; the action bar is hidden in initWidget.
        return null;
    }

}
