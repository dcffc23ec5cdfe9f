/*
 * A six-cell numeric password box that takes digits only through addPassword and
 * deleteLastPassword, not the system keyboard, and draws its own frame instead of a background.
 * onMeasure asks for six square cells, onDraw splits the real width into six cells and dots each
 * filled one, and an add that brings the text to exactly six characters hands the whole password
 * to the registered listener.
 */
package com.sellavel.shuangliang.view.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.sellavel.shuangliang.utils.DensityUtils;

/**
 * 6位支付密码框：画出6个格子，已输入的位显示圆点；由 CustomerKeyboard 输入，不弹系统键盘
 */
public class PasswordEditText extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordFullListener listener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not focusable, so a tap never opens the system keyboard; text changes only through the
        // two methods below.
        setFocusable(false);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters, even for direct setText calls.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dp2px(1));
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(Color.BLACK);
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    /**
     * 追加一位；满6位时回调 passwordFull
     */
    public void addPassword(String number) {
        String password = getText().toString();
        // Once six digits are held, further input is ignored and the listener is not called again.
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password += number;
        setText(password);
        // Fires only on the add that reaches six; deleting one and adding again fires it a second
        // time.
        if (password.length() == PASSWORD_LENGTH && listener != null) {
            listener.passwordFull(password);
        }
    }

    public void deleteLastPassword() {
        String password = getText().toString();
        // On empty text this does nothing.
        if (password.length() > 0) {
            setText(password.substring(0, password.length() - 1));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 px per dp, size is 135 px, so it asks for 810 by 135; resolveSize gives way to an
        // exact or smaller bound from the parent.
        int size = DensityUtils.dp2px(45);
        setMeasuredDimension(resolveSize(size * PASSWORD_LENGTH, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half the stroke keeps the outer border
        // inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        // Example: width 810 with a 3 px stroke gives half 1.5 and cell (810 - 3) / 6 = 134.5.
        float cell = (getWidth() - 2 * half) / PASSWORD_LENGTH;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, borderPaint);
        // Five dividers, i = 1 to 5, split the frame into six cells.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(half + cell * i, 0, half + cell * i, height, borderPaint);
        }
        int length = getText().length();
        // Cell 134.5 and height 135 give a radius of about 16.8.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(half + cell * i + cell / 2, height / 2, radius, dotPaint);
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
