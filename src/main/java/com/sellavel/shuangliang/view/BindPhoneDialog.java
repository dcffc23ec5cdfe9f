/*
 * Shows a phone-binding dialog in one of two modes, chosen by whether a non-empty phone was passed
 * in. With a phone, it shows a message built from that number and confirm only acknowledges it.
 * Without one, an input field appears and confirm checks the typed number before handing it back.
 * Each result and each cancel goes through BindPhoneCallBack, and the dialog dismisses itself
 * after any callback.
 */
package com.sellavel.shuangliang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.ToastUtils;

public class BindPhoneDialog extends Dialog {

    /**
     * Used to format the message string and to show toasts.
     */
    private Context mContext;

    private BindPhoneCallBack bindPhoneCallBack;
    /**
     * Null when the two-argument constructor is used; an empty string behaves the same and selects
     * input mode.
     */
    private String mPhone;
    private TextView mTvMessage;
    private EditText et_input;

    public BindPhoneDialog(@NonNull Context context, BindPhoneCallBack bindPhoneCallBack) {
        super(context, R.style.DialogCommon);
        this.mContext = context;
        this.bindPhoneCallBack = bindPhoneCallBack;
    }

    public BindPhoneDialog(@NonNull Context context, String phone, BindPhoneCallBack bindPhoneCallBack) {
        super(context, R.style.DialogCommon);
        this.mContext = context;
        this.bindPhoneCallBack = bindPhoneCallBack;
        mPhone = phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        // Touching outside does not close the dialog, so it only closes through the two buttons
        // and the callback always hears about it.
        setCanceledOnTouchOutside(false);

        final TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        final TextView tv_comit = (TextView) findViewById(R.id.tv_comit);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        et_input = (EditText) findViewById(R.id.et_input);
        if (!TextUtils.isEmpty(mPhone)) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(mContext.getString(R.string.hint_bind_phone_num, mPhone));
        } else {
            et_input.setVisibility(View.VISIBLE);

            tv_comit.setText(R.string.dl_ok);
            tv_cancel.setText(R.string.dl_cancel);
        }

        tv_comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindPhoneCallBack != null) {
                    if (!TextUtils.isEmpty(mPhone)) {
                        bindPhoneCallBack.bindPhoneConform();
                        dismiss();
                    } else {
                        // The text is trimmed before each check and before it is passed on, so
                        // input of only spaces counts as empty and gets the first toast. In both
                        // toast branches the dialog stays open for another try.
                        if (TextUtils.isEmpty(et_input.getText().toString().trim())){
                            ToastUtils.showToast(mContext,"请输入手机号");
                        }else if (MyUtils.isMobileNO(et_input.getText().toString().trim())) {
                            bindPhoneCallBack.bindPhoneCallBack(et_input.getText().toString().trim());
                            dismiss();
                        } else {
                            ToastUtils.showToast(mContext,"请输入正确手机号");
                        }
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bindPhoneCallBack != null) {
                    // Passes true when the dialog was showing an existing number, so the receiver
                    // can tell which mode was cancelled.
                    bindPhoneCallBack.bindPhoneCancel(!TextUtils.isEmpty(mPhone));
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the outcome: a validated, trimmed number in input mode, an acknowledgement in
     * message mode, or a cancel flag.
     */
    public interface BindPhoneCallBack {
        void bindPhoneCallBack(String phone);

        void bindPhoneConform();

        void bindPhoneCancel(boolean hasPhone);
    }
}
