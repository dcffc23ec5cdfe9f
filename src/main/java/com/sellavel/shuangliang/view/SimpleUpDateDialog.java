/*
 * Dialog whose layout is set in the constructor, so callers can find its views right after
 * creating it; taps outside never close it.
 */
package com.sellavel.shuangliang.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 版本更新对话框：布局在构造时就设好，调用者随后取里面的控件
 */
public class SimpleUpDateDialog extends Dialog {

    public SimpleUpDateDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(false);
    }
}
