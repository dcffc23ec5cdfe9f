/*
 * Draws five stars, each grey with a gold part clipped to the share of the rating it covers. When
 * the view is clickable and enabled, a touch sets a whole-star rating from its x position. setStar
 * clamps the value to 0–5 and redraws. onDraw rebuilds the one shared star path for each slot.
 * Touch input also goes through setStar, so both paths share the same clamping.
 */
package com.sellavel.shuangliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sellavel.shuangliang.utils.DensityUtils;

/**
 * 五星评分；可点击（android:clickable="true"）时点按或滑动选整星
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int starSize = DensityUtils.dp2px(16);
    private int starPadding = DensityUtils.dp2px(4);
    /**
     * Current rating; fractional values are allowed and are drawn as partly filled stars.
     */
    private float star;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    /**
     * Returns the rating last set by setStar or by touch, always within 0–5.
     */
    public float getStart() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps. With a star size of 16 and a gap of 4 pixels, the content
        // width is 80 + 16 = 96 before padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the row vertically in the space between the top and bottom padding.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, top);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            // Fraction of star i to fill. With a rating of 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5, and star 4 gets 0 and stays grey.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps the gold copy to the left fill fraction of the star's box.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        starPath.reset();
        // Ten points 36 degrees apart, starting straight up at -90 degrees and alternating between
        // the outer radius and an inner radius 0.4 of it, form a five-pointed star.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // One star plus its gap is one step. A touch 1.25 steps right of the left padding
                // rounds up to 2 stars. Touches at or left of the padding still give 1. setStar
                // caps touches past the last star at 5.
                setStar(Math.max(1, (float) Math.ceil(x / (starSize + starPadding))));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Returning true for DOWN keeps MOVE and UP events coming to this view; UP also
                // runs performClick.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
