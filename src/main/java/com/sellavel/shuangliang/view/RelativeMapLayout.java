/*
 * RelativeLayout that stops its ancestors from intercepting touches while a gesture is in progress
 * and lets them intercept again once the finger lifts. It never intercepts for itself, so children
 * still get events, and it consumes every touch that reaches it.
 */
package com.sellavel.shuangliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeMapLayout extends RelativeLayout {
    public RelativeMapLayout(Context context) {
        super(context);
    }

    public RelativeMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                //抬起时允许父布局拦截事件
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                //其余时候禁止父布局拦截事件
                requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Always false, so events keep flowing to children; only the parents' interception is
        // changed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch no child took, so it does not fall through to views behind.
        return true;
    }
}
