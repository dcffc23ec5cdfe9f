/*
 * Loading dialog with a spinning image and an optional message, not closed by touches outside.
 * setMessage may be called before or after the dialog is created: before, the text is stored and
 * applied in onCreate; after, it is written straight to the text view.
 */
package com.sellavel.shuangliang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class LoadingDialog extends Dialog {

    private Context mContext;

    private TextView mTvMessage;

    private String mMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogCommon);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        // 设置点击外部是否可以关闭Dialog
        setCanceledOnTouchOutside(false);

        //加载动画
        findViewById(R.id.iv_loading).startAnimation(AnimationUtils.loadAnimation(
                mContext,R.anim.loading));

        mTvMessage = (TextView) findViewById(R.id.tv_message);
        // An empty stored message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mMessage)) {
            mTvMessage.setText(mMessage);
        }

    }

    public void setMessage(String msg) {
        mMessage = msg;
        // The view is null until onCreate has run, so early calls only store the text.
        if (mTvMessage != null) {
            mTvMessage.setText(mMessage);
        }
    }

}
