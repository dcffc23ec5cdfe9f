/*
 * Copies two orders into a new buyer account and opens the to-ship tab of the orders screen from
 * the profile tab. It checks that only the paid order is listed there, then opens its detail,
 * which must show the order number and hide the tv_chaxun view.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.view.View;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;
import com.sellavel.shuangliang.buyer.home4.OrderDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job O1: the buyer's orders by status (AllOrderActivity's tabs) into an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderTest {

    @Test
    public void aBuyerSeesOrdersByStatusAndOpensOne() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        Orders.copy("5831", Orders.id(phone), "401");
        Orders.copy("5832", Orders.id(phone), "401");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("待发货").click(R.id.tv_order_item2).on(AllOrderActivity.class);

        // The "to ship" tab holds the paid order and not the shipped one.
        View toShip = Orders.rowOnPage(app, "实付：4520.00元");
        assertTrue(Driver.showsText(toShip, "真丝双绉"));
        // Asserting null here requires the page to have no row showing the 1620.00 total.
        assertNull(Orders.rowIn(Orders.page(app), "实付：1620.00元"));

        toShip.performClick();
        app.on(OrderDetialActivity.class).sees("绍兴袍江绸布有限公司");
        // The detail screen must show the full order number of the copied order.
        assertTrue(Driver.showsText(app.screen.getWindow().getDecorView(), "D202405200900005831"));
        assertFalse(Orders.shows(app.screen.getWindow().getDecorView(), R.id.tv_chaxun));
    }
}
