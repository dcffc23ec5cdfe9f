/*
 * Adds nothing to AppCompatButton; the two constructors just pass through, the second being the
 * one layout inflation calls.
 */
package com.sellavel.shuangliang.chat.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 聊天发送按钮
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
