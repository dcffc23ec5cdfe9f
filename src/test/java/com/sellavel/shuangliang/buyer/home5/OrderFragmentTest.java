/*
 * Exercises the buyer's order list and order detail against seed orders copied onto a fresh buyer
 * with Orders.copy. Columns such as order_time or confirm_time are optionally overridden with
 * Orders.now(). allOrders opens the full list, and rows are found by their paid-total text, so
 * each seed order is told apart by its amount. The maps returned by copy are read back to check
 * status changes. The tests cover cancel, remind, confirm receipt and pay, plus a table of which
 * buttons each status offers.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.view.View;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;
import com.sellavel.shuangliang.buyer.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job O2 on the order list (OrderFragment): cancel an unpaid order, remind the supplier, confirm receipt, pay an
 * unpaid order through PayActivity; and each action offered only in its status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /** A new buyer, logged in, on the list of all orders. */
    private static Driver allOrders(String phone) throws Exception {
        // Logs in through the screens; waiting for the all-orders text on the tab lets the order
        // button click land on a loaded tab.
        Driver app = Driver.loggedIn(phone, "abc123");
        return app.click(R.id.tv_tab5).sees("全部订单").click(R.id.tv_order).on(AllOrderActivity.class);
    }

    @Test
    public void aBuyerCancelsRemindsAndConfirms() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        // The supplier is a fresh account built like seed user 401, so the message and balance
        // checks read rows only this test changes.
        String supplier = Orders.id(Driver.newAccountLike("13800000401"));
        // order_time is reset to now so the unpaid order is still within its time; without it the
        // row reads expired, as anUnpaidOrderPastItsTimeReadsExpired shows.
        Map<String, Object> unpaid = Orders.copy("5838", Orders.id(phone), supplier, "order_time", Orders.now());
        Map<String, Object> paid = Orders.copy("5831", Orders.id(phone), supplier);
        Map<String, Object> shipped = Orders.copy("5832", Orders.id(phone), supplier);
        Driver app = allOrders(phone);

        Orders.row(app, "实付：660.00元").findViewById(R.id.tv_cancel_order).performClick();
        // press answers the confirm prompt; status 0 is how the cancelled order is stored.
        Orders.said(app.press("确认"), "订单已取消");
        assertEquals("0", Orders.status(unpaid));

        app.quiet();
        Orders.row(app, "实付：4520.00元").findViewById(R.id.tv_cuidan).performClick();
        Orders.said(app, "已提醒商家尽快发货");
        // The reminder is checked on both sides: a reminders row keyed by order id and a system
        // message addressed to the supplier's id.
        assertEquals(1, app.backend.store.where("reminders", "order_id", paid.get("id")).size());
        assertEquals("催单提醒", app.backend.store.where("system_messages", "user_id", supplier).get(0).get("title"));

        app.quiet();
        Orders.row(app, "实付：1620.00元").findViewById(R.id.tv_shouhuo).performClick();
        Orders.said(app.press("确认"), "确认收货成功");
        assertEquals("4", Orders.status(shipped));
        // Confirming receipt sets status 4; the expected 6620.00 equals 5000.00 plus this order's
        // 1620.00 total.
        assertEquals("6620.00", app.backend.store.find("users", "id", supplier).get("money"));
    }

    @Test
    public void aBuyerPaysAnUnpaidOrder() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        // Here the supplier is seed id 401 itself, and only the buyer's balance is checked.
        Map<String, Object> unpaid = Orders.copy("5838", Orders.id(phone), "401", "order_time", Orders.now());
        Driver app = allOrders(phone);
        Orders.row(app, "实付：660.00元").findViewById(R.id.tv_pay).performClick();
        // The wallet shows 6000.00 before paying; paying the 660.00 order leaves the 5340.00
        // checked at the end.
        app.on(PayActivity.class).sees("钱包余额：¥6000.00");
        // Chooses the balance row, then presses 1 to 6 on the keypad that the pay button opens.
        app.click(R.id.ll_yue).click(R.id.btn_pay).press("1", "2", "3", "4", "5", "6");
        // The status is polled rather than read once, since payment may finish after the presses
        // return.
        app.until(screen -> "2".equals(Orders.status(unpaid)));
        assertEquals("5340.00", app.backend.store.find("users", "mobile", phone).get("money"));
    }

    @Test
    public void actionsAreOfferedOnlyInTheirStatus() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        String buyer = Orders.id(phone);
        Orders.copy("5838", buyer, "401", "order_time", Orders.now());
        Orders.copy("5831", buyer, "401");
        Orders.copy("5832", buyer, "401");
        // Order 5834 gets a recent confirm_time, making it the order received lately that offers
        // rating and after-sales; 5837 keeps its seed times and is the order done long ago that
        // offers nothing.
        Orders.copy("5834", buyer, "401", "confirm_time", Orders.now());
        Orders.copy("5837", buyer, "401");
        Driver app = allOrders(phone);
        // Every one of these eight buttons is checked on every row, so a row must show exactly the
        // ones listed for it in offered and hide the rest.
        int[] actions = {R.id.tv_pay, R.id.tv_cancel_order, R.id.tv_cuidan, R.id.tv_tuikuan, R.id.tv_chaxun,
                R.id.tv_shouhuo, R.id.tv_pingjia, R.id.tv_shouhou};
        // For each order (by its total), the actions it offers: unpaid, paid, shipped, received lately, done long ago.
        Object[][] offered = {
                {"实付：660.00元", R.id.tv_pay, R.id.tv_cancel_order},
                {"实付：4520.00元", R.id.tv_cuidan, R.id.tv_tuikuan},
                {"实付：1620.00元", R.id.tv_chaxun, R.id.tv_shouhuo},
                {"实付：3020.00元", R.id.tv_pingjia, R.id.tv_shouhou},
                {"实付：3540.00元"}};
        for (Object[] order : offered) {
            View row = Orders.row(app, (String) order[0]);
            for (int action : actions) {
                boolean expected = false;
                // expected is true only when the action appears after the total in the row's
                // entry; for the 4520.00 row, tv_cuidan and tv_tuikuan are expected shown and the
                // other six hidden, and the 3540.00 row expects all eight hidden.
                for (int i = 1; i < order.length; i++) {
                    expected |= (int) order[i] == action;
                }
                // The message names the total and the button's resource entry name, so a failure
                // points at the exact row and button.
                assertEquals(order[0] + " " + app.screen.getResources().getResourceEntryName(action), expected, Orders.shows(row, action));
            }
        }
        // The detail offers the same: a shipped order is tracked and received, not paid or reminded.
        Orders.row(app, "实付：1620.00元").performClick();
        // The detail is checked once the supplier's company name shows, so its buttons are read
        // after the order has loaded.
        app.on(com.sellavel.shuangliang.buyer.home4.OrderDetialActivity.class).sees("绍兴袍江绸布有限公司");
        View detail = app.screen.getWindow().getDecorView();
        assertTrue(Orders.shows(detail, R.id.tv_shouhuo));
        assertFalse(Orders.shows(detail, R.id.tv_pay) || Orders.shows(detail, R.id.tv_cuidan) || Orders.shows(detail, R.id.tv_cancel_order));
    }

    @Test
    public void anUnpaidOrderPastItsTimeReadsExpired() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        Orders.copy("5838", Orders.id(phone), "401");
        // Without a fresh order_time the seed order's time has passed, and the status text reads
        // the expired label.
        View row = Orders.row(allOrders(phone), "实付：660.00元");
        assertEquals("已过期", ((TextView) row.findViewById(R.id.tv_states)).getText().toString());
    }

    @Test
    public void theDetailShowsTheFreightThatPointsPaid() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        // use_logistics_point and logistics_price are overridden so the detail's points-paid
        // freight field has a known value to show.
        Orders.copy("5832", Orders.id(phone), "401", "use_logistics_point", "50", "logistics_price", "5.00");
        Driver app = allOrders(phone);
        Orders.row(app, "实付：1620.00元").performClick();
        app.on(com.sellavel.shuangliang.buyer.home4.OrderDetialActivity.class).sees("绍兴袍江绸布有限公司");
        assertEquals("5.00元", ((TextView) app.screen.findViewById(R.id.tv_wuliu_use)).getText().toString());
    }
}
