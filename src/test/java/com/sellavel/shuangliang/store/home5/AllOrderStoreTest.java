/*
 * Tests a new account copied from 13800000401, with copies of seed orders 5831 and 5832 made for
 * it. The test opens the to-ship tab from the main screen's shortcut and reminds the platform from
 * the list. It then checks that a second reminder from the order's detail is refused, and opens
 * the tracking of the order shown under "运送中".
 */
package com.sellavel.shuangliang.store.home5;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job D10: the supplier's orders by status (the "to ship" shortcut of StoreMyFragment opens that tab of
 * AllOrderStoreActivity), remind the market to ship (once a while), an order's detail and a shipped order's track.
 */
@RunWith(RobolectricTestRunner.class)
public class AllOrderStoreTest {

    @Test
    public void aSupplierRemindsTheMarketAndTracksAnOrder() throws Exception {
        String phone = Driver.newAccountLike("13800000401");
        Map<String, Object> toShip = Orders.copy("5831", "400", Orders.id(phone));
        Orders.copy("5832", "400", Orders.id(phone));
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("待发货").click(R.id.tv_order_item3).on(AllOrderStoreActivity.class);
        Activity orders = app.screen;

        Orders.rowOnPage(app, "实付：4520.00元").findViewById(R.id.tv_tixing).performClick();
        Orders.said(app, "已提醒平台尽快发货");
        // The reminder row is stored against the copied order's id, not the seed's.
        assertEquals("2", app.backend.store.find("reminders", "order_id", toShip.get("id")).get("kind"));
        // The 1620.00 order is not on the to-ship page at all.
        assertNull(Orders.rowIn(Orders.page(app), "实付：1620.00元"));

        app.quiet();
        Orders.rowOnPage(app, "实付：4520.00元").performClick();
        app.on(OrderDetialStoreActivity.class).sees("绍兴齐贤服饰有限公司");
        // A repeat reminder from the detail screen is refused; the count check at the end shows no
        // second row was written.
        Orders.said(app.click(R.id.tv_tixing), "您已提醒过平台，请稍后再试");
        app.screen.finish();
        app.returnTo(orders).quiet();

        // The tab is tapped by its label, after the list screen has been brought back.
        app.tap("运送中");
        Orders.rowOnPage(app, "实付：1620.00元").findViewById(R.id.tv_chaxun).performClick();
        app.on(LookLogisticsActivity.class).sees("快件已到达：袍江工业区越东路66号");
        // Still a single reminders row after both taps.
        assertEquals(1, app.backend.store.where("reminders", "order_id", toShip.get("id")).size());
    }
}
