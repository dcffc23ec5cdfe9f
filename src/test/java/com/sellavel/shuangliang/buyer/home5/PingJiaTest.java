/*
 * Rates a received order on PingJiaActivity and checks the evaluation the backend stored. rating
 * copies seed order 5834 with a fresh confirm_time onto a new buyer, opens it from the order list
 * and waits for the tag text. It hands the copied row back through a one-element array, since the
 * method already returns the Driver. The screen reports through a custom-view toast, so toasts
 * matches the text inside that view. Status 4 is the received state, and a successful rating moves
 * it to 5.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;
import com.sellavel.shuangliang.utils.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Job O3: rate a received order (PingJiaActivity): stars and tags; no tag refused. */
@RunWith(RobolectricTestRunner.class)
public class PingJiaTest {

    /** A new buyer with a received order (3020.00), on its rating screen once the tags show. */
    private static Driver rating(Map<String, Object>[] order) throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        // confirm_time set to now keeps the order recent enough to offer rating; the copied map is
        // put in the array so callers can read its status later.
        order[0] = Orders.copy("5834", Orders.id(phone), "401", "confirm_time", Orders.now());
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("全部订单").click(R.id.tv_order).on(AllOrderActivity.class);
        Orders.row(app, "实付：3020.00元").findViewById(R.id.tv_pingjia).performClick();
        return app.on(PingJiaActivity.class).sees("质量好");
    }

    /** Runs the app until the screen's own toast (a custom view) says this. */
    private static void toasts(Driver app, String text) throws Exception {
        // Toasts without a custom view are skipped, since only the message view inside it holds
        // the text.
        app.until(screen -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && toast.getView() != null
                    && text.equals(((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString());
        });
    }

    @Test
    public void aBuyerRatesAReceivedOrder() throws Exception {
        @SuppressWarnings("unchecked") Map<String, Object>[] order = new Map[1];
        Driver app = rating(order);
        app.tap("质量好");
        // A finger on the fourth star.
        View stars = app.screen.findViewById(R.id.star2);
        // Each star is taken as 20 dp wide from the left padding, so 3.5 widths is the middle of
        // the fourth; at density 1 that is 70 px past the padding.
        float x = stars.getPaddingLeft() + DensityUtils.dp2px(20) * 3.5f;
        // A down and an up at the same point, 10 ms apart, act as a tap on the star view; a y of 5
        // keeps it inside the top edge.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
        app.click(R.id.tv_pingjia);
        toasts(app, "评价成功");
        // The store is read only once the screen is finishing after the success toast.
        app.until(screen -> screen.isFinishing());
        assertEquals("5", Orders.status(order[0]));
        Map<String, Object> evaluation = app.backend.store.find("evaluations", "order_id", order[0].get("id"));
        assertEquals("4", evaluation.get("star"));
        // 621 is the content id stored for the tapped tag.
        assertEquals("621", evaluation.get("content_id"));
    }

    @Test
    public void aRatingWithoutATagIsRefused() throws Exception {
        @SuppressWarnings("unchecked") Map<String, Object>[] order = new Map[1];
        Driver app = rating(order);
        app.click(R.id.tv_pingjia);
        toasts(app, "请选择评价内容");
        // Status stays 4, so the refused rating leaves the order as received.
        assertEquals("4", Orders.status(order[0]));
    }
}
