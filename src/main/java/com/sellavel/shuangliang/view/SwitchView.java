/*
 * Draws an on/off switch as a pill-shaped track, with a round knob at the left when off and at the
 * right when on. The opened flag drives onDraw. A tap reaches performClick because the view is
 * made clickable. performClick either flips the flag itself or only asks the listener, which then
 * decides through setOpened.
 */
package com.sellavel.shuangliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sellavel.shuangliang.utils.DensityUtils;

/**
 * 开关。点击时只通知监听者想打开/关闭，状态由 setOpened 设定
 * （如接口成功后）；没有监听者时直接切换。
 */
public class SwitchView extends View {
    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE5E5E5;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the default touch handling call performClick on a tap.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            // The state is left unchanged; the listener must call setOpened for the knob to move.
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        // Also runs any OnClickListener set on the view.
        return super.performClick();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is DensityUtils.dp2px(50) wide by DensityUtils.dp2px(30) high, narrowed
        // by the parent's measure spec.
        setMeasuredDimension(resolveSize(DensityUtils.dp2px(50), widthMeasureSpec),
                resolveSize(DensityUtils.dp2px(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes both ends of the track semicircles. The knob is
        // centered r from the left or right end and is inset from the track edge.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = DensityUtils.dp2px(2);
        paint.setColor(COLOR_KNOB);
        float cx = opened ? w - r : r;
        canvas.drawCircle(cx, r, r - inset, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
