/*
 * Shows a payment password dialog whose on-screen keyboard feeds digits into a PasswordEditText.
 * When that field reports it is full, the entered password goes to the completion listener. The
 * back button and the area outside the panel both raise the cancel callback, and the "forget" link
 * raises the forget callback. All three paths close the dialog only while mIsClickDismiss is true.
 * The constructor runs init, which builds the whole view at once, so setTitle and
 * setIsDismissClick can be called right after construction.
 */
package com.sellavel.shuangliang.view.pay;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.view.pay.CustomerKeyboard.CustomerKeyboardClickListener;
import com.sellavel.shuangliang.view.pay.PasswordEditText.PasswordFullListener;

/**
 * 输入密码dialog
 */
public class EnterCodeDialog extends Dialog implements OnClickListener {
	private static final String TAG = "SetCodeDialog";
	private OnEnterCompleted completedListener;
	private OnButtonClick mButtonClick;
	private OnForgetClick onForgetClick;
	private PasswordEditText gridPassword;
	private CustomerKeyboard keyboard;
	private TextView tvTitle,tv_pay_money;
	private LinearLayout iv_back;
	/**
	 * This one flag decides closing on both the completion path and the cancel path.
	 * setIsDismissClick(false) keeps the dialog open so the caller can close it itself, for
	 * example after checking the password.
	 */
	boolean mIsClickDismiss = true;

	public EnterCodeDialog(Activity context, OnEnterCompleted completedListener, OnButtonClick buttonClick, OnForgetClick forgetClick) {
		super(context, R.style.simpleDialog);
		init(context, null, null, completedListener, buttonClick, forgetClick);
	}

	public EnterCodeDialog(Activity context,String title,String money, OnEnterCompleted completedListener,
						   OnButtonClick buttonClick, OnForgetClick forgetClick) {
		super(context, R.style.simpleDialog);
		init(context, title, money, completedListener, buttonClick, forgetClick);
	}

	/**
	 * Stores the callbacks, inflates the layout and wires the keyboard, password field and click
	 * targets. It then sets the view as the content at full screen width. Calling it again
	 * replaces the content view and the listeners.
	 */
	public void init(Activity context, String title,String money, final OnEnterCompleted completedListener,
					 OnButtonClick buttonClick, final OnForgetClick forgetClick) {
		this.completedListener = completedListener;
		this.mButtonClick = buttonClick;
		this.onForgetClick=forgetClick;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_enter_code, null);

		gridPassword = (PasswordEditText) v
				.findViewById(R.id.gridview_pwd);
		keyboard = (CustomerKeyboard) v.findViewById(R.id.keyboard);
		tv_pay_money=(TextView)v.findViewById(R.id.tv_pay_money);
		TextView tv_forget=(TextView)v.findViewById(R.id.tv_forget);
		tv_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				forgetClick.forgetPwdClick();
			}
		});
		tvTitle = (TextView) v.findViewById(R.id.tv_title);
		iv_back = (LinearLayout) v.findViewById(R.id.iv_back);
		if(!TextUtils.isEmpty(title)){
			tvTitle.setText(title);
		}
		if(!TextUtils.isEmpty(money)){
			// For example, a money value of "12.50" is shown as "¥  12.50", with two spaces after
			// the sign.
			tv_pay_money.setText("¥  "+money);
		}else{
			// A null or empty amount hides the amount line entirely.
			tv_pay_money.setVisibility(View.GONE);
		}
		// 设置软键盘的点击事件
		keyboard.setOnCustomerKeyboardClickListener(new CustomerKeyboardClickListener() {

			@Override
			public void click(String string) {
				gridPassword.addPassword(string);
			}

			@Override
			public void delete() {
				gridPassword.deleteLastPassword();
			}
		});

		// 设置密码输入框的密码长度已满的监听事件
		gridPassword
				.setOnPasswordFullListener(new PasswordFullListener() {

					@Override
					public void passwordFull(String password) {
						// The listener runs before any dismissal, so it still sees the dialog as
						// showing.
						completedListener.OnEnterCompleted(password);
						if (mIsClickDismiss) {
							dismiss();
						}
					}
				});
		iv_back.setOnClickListener(this);
		v.findViewById(R.id.view_out).setOnClickListener(this);

		WindowManager m = ((Activity) context).getWindowManager();
		int width = m.getDefaultDisplay().getWidth(); //手机屏幕宽度
		int hight = m.getDefaultDisplay().getHeight(); //手机屏幕高度
		this.setContentView(v, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * This overload takes a String, so a String argument selects it over Dialog's setTitle. It
	 * changes the custom title view, not the window title.
	 */
	public void setTitle(String title){
		this.tvTitle.setText(title);
	}

	public void setIsDismissClick(boolean dismiss) {
		this.mIsClickDismiss = dismiss;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
		case R.id.view_out:
			// The cancel callback is optional here, unlike the completion and forget listeners,
			// which are called without a null check.
			if (mButtonClick != null) {
				mButtonClick.onCancleBtnClick();
			}
			if (mIsClickDismiss) {
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	public interface OnEnterCompleted {
		public void OnEnterCompleted(String code);
	}

	public interface OnButtonClick {
		public void onCancleBtnClick();
	}
	public interface OnForgetClick {
		public void forgetPwdClick();
	}
}
