/*
 * Tests a supplier's after-sales list with two seed orders copied to it, the first also tied to
 * the new buyer's id. The supplier agrees to the first order's refund and refuses the second
 * order's return from its detail screen. The test then checks the order, refund and wallet rows.
 */
package com.sellavel.shuangliang.store.home5;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Job D11: the supplier agrees to a refund (StoreShouHouActivity), which pays the buyer back, and refuses a return
 * (StoreShouHouDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreShouHouTest {

    @Test
    public void aSupplierAgreesToARefundAndRefusesAReturn() throws Exception {
        String phone = Driver.newAccountLike("13800000401");
        Map<String, Object> buyer = Driver.user(Driver.newAccountLike("13800000400"));
        // The balance is read before the refund, so the later sum can be compared with it.
        Object balance = buyer.get("money");
        Map<String, Object> refund = Orders.copy("5835", String.valueOf(buyer.get("id")), Orders.id(phone));
        Map<String, Object> giveBack = Orders.copy("5836", "400", Orders.id(phone));
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("售后").click(R.id.tv_order_item5).on(StoreShouHouActivity.class);

        Orders.row(app, "总价：900.00元").findViewById(R.id.tv_shouhou).performClick();
        Orders.said(app.press("确认"), "已同意退款");
        // Agreeing sets the order to 7 and its refund row to 2; the refusal below gives 5 and 3.
        assertEquals("7", Orders.status(refund));
        assertEquals("2", app.backend.store.find("refunds", "order_id", refund.get("id")).get("status"));
        // The paid 920.00 goes back to the buyer's balance, with a refund row (cate 3) in its statement.
        assertEquals(new BigDecimal(String.valueOf(balance)).add(new BigDecimal("920.00")), new BigDecimal(String.valueOf(buyer.get("money"))));
        Map<String, Object> row = app.backend.store.find("wallet_records", "user_id", buyer.get("id"));
        // The record has type 1 and cate 3, with the amount as a string with two decimals.
        assertEquals(Arrays.asList("1", "3", "920.00"), Arrays.asList(row.get("type"), row.get("cate"), row.get("amount")));
        app.quiet().sees("已同意退款");

        Orders.row(app, "总价：960.00元").findViewById(R.id.item).performClick();
        app.on(StoreShouHouDetailActivity.class).sees("原因：色差明显，与样布不符");
        Orders.said(app.click(R.id.tv_tuihuo_jujue).press("确认"), "已拒绝退货");
        assertEquals("5", Orders.status(giveBack));
        assertEquals("3", app.backend.store.find("refunds", "order_id", giveBack.get("id")).get("status"));
    }
}
