/*
 * Draws a centred row of dots, one per page, with the current page's dot darker. count starts at
 * 0, so nothing is drawn until setIndicatorCount gives a positive count; setCurrentIndicator then
 * only moves the highlight.
 */
package com.sellavel.shuangliang.chat.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sellavel.shuangliang.utils.DensityUtils;

/**
 * 表情面板的页码圆点
 */
public class IndicatorView extends View {
    private static final int COLOR_SELECTED = 0xFF999999;
    private static final int COLOR_NORMAL = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = DensityUtils.dp2px(3);
    private final int gap = DensityUtils.dp2px(8);
    private int count;
    private int current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置页数，选中第一页
     */
    public void setIndicatorCount(int count) {
        this.count = count;
        this.current = 0;
        // The count changes the measured width, so a layout pass is needed, not just a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 选中第 position 页（从0开始）
     */
    public void setCurrentIndicator(int position) {
        this.current = position;
        // A position outside 0 to count-1 leaves every dot in the normal colour.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 3 dots: 6 radii plus 2 gaps plus padding; Math.max keeps the gap term from going
        // negative when count is 0.
        int width = count * radius * 2 + Math.max(0, count - 1) * gap + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + DensityUtils.dp2px(12) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        int total = count * radius * 2 + (count - 1) * gap;
        // Centres the row in the full width; the first centre sits one radius past the row's left
        // edge.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
