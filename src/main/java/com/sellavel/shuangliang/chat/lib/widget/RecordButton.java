/*
 * AppCompatButton subclass that adds no behaviour; it only forwards the constructors used from
 * code and from XML layouts.
 */
package com.sellavel.shuangliang.chat.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 聊天输入栏的"按住说话"按钮
 */
public class RecordButton extends AppCompatButton {

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
