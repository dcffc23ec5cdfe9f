/*
 * Shows one message in a modal dialog built from a custom layout that a touch outside cannot
 * close. The text can be set before or after the dialog is created: setMessage stores it, and
 * onCreate applies the stored value once the TextView exists.
 */
package com.sellavel.shuangliang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sellavel.shuangliang.R;

public class ToastNewDialog extends Dialog {

	private TextView mTvMessage;
	private String mMessage;
	private Context mContext;

	public ToastNewDialog(Context context) {
		super(context, R.style.DialogCommon);
		mContext = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_toast_new);
		setCanceledOnTouchOutside(false);
		mTvMessage = (TextView) findViewById(R.id.tv_message);
		if (!TextUtils.isEmpty(mMessage)) {
			mTvMessage.setText(mMessage);
		}
	}
	public void setMessage(String msg) {
		mMessage = msg;
		// Before onCreate the view is null, so the text is only stored here and is shown later by
		// onCreate.
		if (mTvMessage != null) {
			mTvMessage.setText(mMessage);
		}
	}

}
