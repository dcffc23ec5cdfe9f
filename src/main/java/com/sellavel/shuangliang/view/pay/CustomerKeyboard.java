/*
 * Builds a four-by-three numeric keypad in code and forwards taps to one listener, either as a
 * digit string or as a delete call. The grey background shows through thin margins between the
 * keys and the rows, drawing the divider lines.
 */
package com.sellavel.shuangliang.view.pay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.utils.DensityUtils;

/**
 * 支付密码数字键盘：1-9、0 和删除键
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {
    private static final String DELETE = "删除";
    /**
     * Read three at a time to form the rows. The empty entry is a blank key left of 0.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private CustomerKeyboardClickListener listener;

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFDDDDDD);
        int gap = DensityUtils.dp2px(0.5f);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at every third key, and one is made at i = 0, so row is never null
            // below.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50));
                rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setTextSize(22);
            key.setTextColor(Color.BLACK);
            key.setGravity(Gravity.CENTER);
            // Digits are one character long and get white; the blank key and the delete key get
            // light grey.
            key.setBackgroundColor(KEYS[i].length() == 1 ? Color.WHITE : 0xFFEEEEEE);
            // The blank key gets no listener, so tapping it does nothing.
            if (!KEYS[i].isEmpty()) {
                key.setOnClickListener(this);
            }
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Every key but the first in its row gets a left margin, which forms the divider.
            if (i % 3 != 0) {
                keyParams.leftMargin = gap;
            }
            row.addView(key, keyParams);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The key's label decides the action, so DELETE must match the label set in the
        // constructor.
        String text = ((TextView) v).getText().toString();
        if (DELETE.equals(text)) {
            listener.delete();
        } else {
            // The digit is passed as its label text, "0" to "9".
            listener.click(text);
        }
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }
}
