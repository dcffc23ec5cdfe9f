/*
 * NestedScrollView that reports its vertical scroll offset to one optional listener each time a
 * scroll position is applied.
 */
package com.sellavel.shuangliang.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ShopScrollView extends NestedScrollView {
    /**
     * A single listener; a new set replaces it, and null stops the reports.
     */
    private MyScrollListener listener;

    public void setMyScrollListener(MyScrollListener listener) {
        this.listener = listener;
    }

    public ShopScrollView(Context context) {
        super(context);
    }

    public ShopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ShopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (listener != null) {
            // scrollY is the absolute offset from the top, not a delta. For example, after
            // scrolling 120 px down it reports 120.
            listener.sendDistanceY(scrollY);
        }
    }

    public interface MyScrollListener {
        void sendDistanceY(int distanceY);
    }
}
