/*
 * Callback pair: one method signals a timeout, the other reports a time point as day, hour and
 * minute strings.
 */
package com.sellavel.shuangliang.view;

public interface OnTimeoutListener {
    void onTimeout();
    void onTimePoint(String days, String hour, String minute);
}
