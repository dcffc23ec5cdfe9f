/*
 * Drives a verification-code button: while the timer ticks, the TextView is disabled and shows the
 * seconds left, and on finish it is re-enabled with a retry label.
 */
package com.sellavel.shuangliang.utils;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Drawable mBackground;
    /**
     * 倒计时中 / 结束后 是否显示控件原来的背景
     */
    private boolean mTickBg = true;
    private boolean mFinishBg = true;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        // Captured once here so the original background can be put back after a tick or the finish
        // has set it to null.
        this.mBackground = textView.getBackground();
    }

    /**
     * Takes effect from the next tick or finish, since both read the flags each time.
     */
    public void setHasBg(boolean tickBg, boolean finishBg) {
        this.mTickBg = tickBg;
        this.mFinishBg = finishBg;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Adding 999 rounds up, so 59001 ms shows "60s" and 59000 ms shows "59s".
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        mTextView.setBackground(mTickBg ? mBackground : null);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        mTextView.setBackground(mFinishBg ? mBackground : null);
    }
}
