/*
 * Confirmation dialog with an optional title, a message, and either cancel and confirm buttons or
 * a confirm button alone. Constructors only store texts and the callback. onCreate inflates the
 * layout, fills the views and attaches the listeners. Button colors may be set before or after
 * showing: applyButtonBg does nothing until onCreate has found the buttons, and onCreate then
 * calls it again. A button click dismisses the dialog first when mIsDismissClick is true, then
 * calls the matching OnButtonClick method.
 */
package com.sellavel.shuangliang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

/**
 * 提示对话框：标题（可无）、内容、取消/确认两个按钮，或只有确认一个按钮
 */
public class SimpleDialog extends Dialog {

    /**
     * Kept for resolving the button text color resources in applyButtonBg.
     */
    private Context mContext;

    private String mTitle;
    private String mContent;
    private String mCancelText = "取消";
    private String mConfirmText = "确定";
    /**
     * 只显示确认按钮
     */
    private boolean mSingleButton;
    /**
     * 点击按钮后是否关闭
     */
    private boolean mIsDismissClick = true;

    /**
     * Resource ids; 0 keeps the layout's own background and text color.
     */
    private int mCancelBg;
    private int mCancelTextColor;
    private int mConfirmBg;
    private int mConfirmTextColor;

    private OnButtonClick mButtonClick;

    private TextView mTvCancel;
    private TextView mTvConfirm;

    public SimpleDialog(Context context, String content, OnButtonClick buttonClick) {
        super(context, R.style.DialogCommon);
        mContext = context;
        mContent = content;
        mButtonClick = buttonClick;
    }

    /**
     * 只有一个确认按钮
     */
    public SimpleDialog(Context context, String content, String confirmText, OnButtonClick buttonClick) {
        this(context, content, buttonClick);
        mConfirmText = confirmText;
        // Hides the cancel button in onCreate.
        mSingleButton = true;
    }

    public SimpleDialog(Context context, String content, String cancelText, String confirmText, OnButtonClick buttonClick) {
        this(context, content, buttonClick);
        mCancelText = cancelText;
        mConfirmText = confirmText;
    }

    /**
     * Argument order: confirmText comes before cancelText here, the reverse of the five-argument
     * constructor.
     */
    public SimpleDialog(Context context, String title, String content, String confirmText, String cancelText, OnButtonClick buttonClick) {
        this(context, content, buttonClick);
        mTitle = title;
        mConfirmText = confirmText;
        mCancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);
        // Taps outside never close the dialog; the back key is governed separately by setCanBack.
        setCanceledOnTouchOutside(false);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }
        tvContent.setText(mContent);
        mTvCancel.setText(mCancelText);
        mTvConfirm.setText(mConfirmText);
        mTvCancel.setVisibility(mSingleButton ? View.GONE : View.VISIBLE);
        // Applies any colors set before the dialog was shown.
        applyButtonBg();

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the callback runs with the dialog already
                // closed. With mIsDismissClick false the dialog stays open, and closing it is left
                // to the callback.
                if (mIsDismissClick) {
                    dismiss();
                }
                if (mButtonClick != null) {
                    mButtonClick.onNegBtnClick();
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsDismissClick) {
                    dismiss();
                }
                if (mButtonClick != null) {
                    mButtonClick.onPosBtnClick();
                }
            }
        });
    }

    private void applyButtonBg() {
        // mTvCancel is null until onCreate, so colors set earlier are only stored here and applied
        // from onCreate.
        if (mTvCancel == null) {
            return;
        }
        if (mCancelBg != 0) {
            mTvCancel.setBackgroundResource(mCancelBg);
            // A nonzero background needs a valid color resource id for the text, because
            // ContextCompat.getColor resolves it.
            mTvCancel.setTextColor(ContextCompat.getColor(mContext, mCancelTextColor));
        }
        if (mConfirmBg != 0) {
            mTvConfirm.setBackgroundResource(mConfirmBg);
            mTvConfirm.setTextColor(ContextCompat.getColor(mContext, mConfirmTextColor));
        }
    }

    /**
     * 是否允许返回键关闭
     */
    public void setCanBack(boolean canBack) {
        setCancelable(canBack);
    }

    /**
     * 点击按钮后是否自动关闭
     */
    public void setIsDismissClick(boolean isDismissClick) {
        mIsDismissClick = isDismissClick;
    }

    public void setButtonClick(OnButtonClick buttonClick) {
        mButtonClick = buttonClick;
    }

    /**
     * @param bgRes        取消按钮背景
     * @param textColorRes 取消按钮文字颜色
     */
    public void setCancelBg(int bgRes, int textColorRes) {
        mCancelBg = bgRes;
        mCancelTextColor = textColorRes;
        applyButtonBg();
    }

    /**
     * @param bgRes        确认按钮背景
     * @param textColorRes 确认按钮文字颜色
     */
    public void setConfirmBg(int bgRes, int textColorRes) {
        mConfirmBg = bgRes;
        mConfirmTextColor = textColorRes;
        applyButtonBg();
    }

    public interface OnButtonClick {
        void onNegBtnClick();

        void onPosBtnClick();
    }
}
