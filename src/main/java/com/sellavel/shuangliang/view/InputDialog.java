/*
 * Modal dialog that asks for a price as text. On confirm it trims the input and shows a toast if
 * nothing is left; otherwise it hands the trimmed text to the callback given at construction and
 * dismisses. Cancel just dismisses, and touches outside do not close it.
 */
package com.sellavel.shuangliang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.utils.ToastUtils;

public class InputDialog extends Dialog {

    /**
     * Kept for the toast shown on empty input.
     */
    private Context mContext;

    private TextView mTvMessage;

    private String mMessage;
    private InputCallBack inputCallBack;

    public InputDialog(Context context, InputCallBack inputCallBack) {
        super(context, R.style.DialogCommon);
        mContext = context;
        this.inputCallBack = inputCallBack;
    }

    private EditText et_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_input);
        // 设置点击外部是否可以关闭Dialog
        setCanceledOnTouchOutside(false);
        et_input = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.tv_comit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces such as "   " counts as empty and shows
                // the toast.
                if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入价格");
                }else {
                    // With a null callback a valid confirm does nothing and the dialog stays open.
                    if(inputCallBack!=null){
                        inputCallBack.inputComplet(et_input.getText().toString().trim());
                        dismiss();
                    }
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface InputCallBack{
        void inputComplet(String str);
    }

}
