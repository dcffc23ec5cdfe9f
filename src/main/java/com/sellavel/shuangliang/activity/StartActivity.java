/*
 * Splash screen that waits three seconds or for a skip or enter tap, then opens the login page,
 * the supplier home or the buyer home and finishes itself. Both the timer and the taps go through
 * goToNext, whose isJumped flag allows only one navigation.
 */
package com.sellavel.shuangliang.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityStartBinding;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.utils.Prefer;

/**
 * 启动页：倒计时结束、跳过或进入后按登录状态和用户类型跳转
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 倒计时秒数
     */
    private static final int SECONDS = 3;

    private ActivityStartBinding mBinding;
    private CountDownTimer timer;
    /**
     * 是否已跳转，防止重复打开
     */
    private boolean isJumped = false;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        mBinding.tvJump.setOnClickListener(this);
        mBinding.tvJinru.setOnClickListener(this);

        mBinding.tvSecond.setText(SECONDS + "s");
        // 3000 ms in total, with a tick every second.
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 2001 ms gives (2001 + 999) / 1000
                // = 3 and shows "3s", while 2000 ms shows "2s".
                mBinding.tvSecond.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mBinding.tvSecond.setText("0s");
                goToNext();
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump://跳过
            case R.id.tv_jinru://进入
                goToNext();
                break;
        }
    }

    /**
     * 未登录去登录页，供应商去供应商首页，其余去采购商首页
     */
    private void goToNext() {
        if (isJumped) {
            return;
        }
        // Set before any activity starts, so a tap and the timer finishing cannot both navigate.
        isJumped = true;
        if (timer != null) {
            // Stops the countdown so onFinish does not run after a tap.
            timer.cancel();
        }
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if ("2".equals(Prefer.getInstance().getUserType())) {
            startActivity(new Intent(this, Main2Activity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled again in case the page is destroyed before any jump.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
