/*
 * Counts down from a given number of hours, minutes and seconds, showing HH:MM:SS and refreshing
 * once a second through a Runnable that reposts itself. startTime fixes an end instant on the
 * elapsedRealtime clock, and each update recomputes the time left from it, so a late tick does not
 * build up error. Ticks stop while the view is detached. When it is attached again, they resume
 * with a fresh reading if the countdown has not finished.
 */
package com.sellavel.shuangliang.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时（时:分:秒），每秒刷新一次并通知 OnTimeoutListener，到点时回调 onTimeout
 */
public class TimeViewComm extends AppCompatTextView {
    private long endTime;
    private boolean running;
    private OnTimeoutListener onTimeoutListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public TimeViewComm(Context context) {
        super(context);
    }

    public TimeViewComm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeoutListener(OnTimeoutListener onTimeoutListener) {
        this.onTimeoutListener = onTimeoutListener;
    }

    /**
     * 从给定的时、分、秒开始倒数；再次调用会重新开始
     */
    public void startTime(int hour, int minute, int second) {
        // Clears any pending tick so a restart never runs two tick chains at once.
        removeCallbacks(tick);
        // Long arithmetic avoids int overflow; elapsedRealtime is not affected by wall-clock
        // changes.
        endTime = SystemClock.elapsedRealtime() + ((hour * 60L + minute) * 60L + second) * 1000L;
        running = true;
        setText(format(hour, minute, second));
        // 首次刷新放到下一轮消息，调用方随后设置的监听也能收到（含已到点的情况）
        post(tick);
    }

    private void update() {
        // Rounds up to whole seconds: 1500 ms left gives 2 and 1 ms gives 1, so 00:00:00 appears
        // only at timeout.
        long left = (endTime - SystemClock.elapsedRealtime() + 999) / 1000;
        if (left <= 0) {
            // Clearing running keeps a later attach from firing the timeout again.
            running = false;
            setText(format(0, 0, 0));
            if (onTimeoutListener != null) {
                onTimeoutListener.onTimeout();
            }
            return;
        }
        // For 3725 seconds left: 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 5 seconds, shown
        // as 01:02:05.
        setText(format(left / 3600, left % 3600 / 60, left % 60));
        if (onTimeoutListener != null) {
            onTimeoutListener.onTimePoint(two(left / 3600), two(left % 3600 / 60), two(left % 60));
        }
        postDelayed(tick, 1000);
    }

    private static String format(long h, long m, long s) {
        return two(h) + ":" + two(m) + ":" + two(s);
    }

    private static String two(long value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tick was removed on detach; updating at once catches up on the time that passed
        // meanwhile.
        if (running) {
            removeCallbacks(tick);
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
