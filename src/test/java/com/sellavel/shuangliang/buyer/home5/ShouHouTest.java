/*
 * Copies two orders for a new buyer, one given a confirm_time, and opens the after-sales list from
 * the My tab. It files a return for the order totalling 3000.00 and then opens that order's
 * after-sales detail. Afterwards the received order's status reads "10" and its refund row has
 * type "2", which ties the row clicked to that order.
 */
package com.sellavel.shuangliang.buyer.home5;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Job O5: the after-sales list (ShouHouActivity): ask to return a received order, see it and its detail. */
@RunWith(RobolectricTestRunner.class)
public class ShouHouTest {

    @Test
    public void aBuyerReturnsAReceivedOrderAndSeesItsAfterSales() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        Map<String, Object> received = Orders.copy("5834", Orders.id(phone), "401", "confirm_time", Orders.now());
        Orders.copy("5835", Orders.id(phone), "401");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("售后").click(R.id.tv_order_item5).on(ShouHouActivity.class).sees("申请退款中");

        android.app.Activity list = app.screen;
        // Rows are found by their text. The after-sales button inside the 3000.00 row opens the
        // form, which asks for a return reason (退货理由).
        Orders.row(app, "总价：3000.00元").findViewById(R.id.tv_shouhou).performClick();
        app.on(RefoundActivity.class).sees("退货理由");
        app.type(R.id.activity_feed_back_editText, "有破洞").click(R.id.tv_comit).returnTo(list);
        // After the form finishes, the list shows the row as a return request, and its item opens
        // the detail showing the reason typed.
        Orders.row(app, "申请退货中").findViewById(R.id.item).performClick();
        app.on(ShouHouDetailActivity.class).sees("原因：有破洞").sees("总价：3000.00元");
        assertEquals("10", Orders.status(received));
        assertEquals("2", app.backend.store.find("refunds", "order_id", received.get("id")).get("type"));
    }
}
