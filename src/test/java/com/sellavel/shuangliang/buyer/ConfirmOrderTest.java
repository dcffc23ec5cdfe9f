/*
 * Drives a new buyer from the cart through order confirmation to the pay screen. It then checks
 * the order row the backend stored, the spent points and the emptied cart. The buyer starts with
 * 50 logistics points and 100 of spec 5101 in the cart. The buyer first sees the default
 * consignee, switches to another address, and spends all 50 points.
 */
package com.sellavel.shuangliang.buyer;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.AddressActivity;
import com.sellavel.shuangliang.buyer.home5.ShopingCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job B8: confirm an order from the cart to an address picked in AddressActivity, paying freight with logistics points. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @Test
    public void aBuyerConfirmsACartOrderWithAnAddressAndPoints() throws Exception {
        String phone = Buyers.newBuyer();
        Map<String, Object> user = Driver.user(phone);
        // The last check reads logistics_point from this same map, which should drop from 50 to 0.
        user.put("logistics_point", "50");
        Buyers.inCart(phone, "5101", 100);
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.rl_shopcar).on(ShopingCarActivity.class).clickIn("雪纺印花布", R.id.checkBox_goods).click(R.id.tv_comit);
        Activity confirm = app.on(ConfirmCarOrderActivity.class).sees("收件人：王采购").screen;
        // Picking the address returns to the same confirm activity, which must then show the new
        // consignee.
        app.click(R.id.cl_address).on(AddressActivity.class).clickIn("赵仓管", R.id.ll_address).returnTo(confirm).sees("收件人：赵仓管");
        // After all 50 points are spent, the screen shows a total of 1215.00, and the stored
        // total_fee must match it.
        app.type(R.id.et_wuliu, ".").type(R.id.et_wuliu, "50").sees("1215.00元");
        app.click(R.id.tv_goto_pay).on(PayActivity.class);

        // get(0) is this buyer's only order, because the account was created in this test.
        Map<String, Object> order = Backend.running().store.where("orders", "user_id", user.get("id")).get(0);
        assertEquals("1", order.get("order_status"));
        assertEquals("1215.00", order.get("total_fee"));
        assertEquals("赵仓管", order.get("consignee"));
        assertEquals("50", order.get("use_logistics_point"));
        assertEquals("0", user.get("logistics_point"));
        assertTrue(Backend.running().store.where("carts", "user_id", user.get("id")).isEmpty());
    }
}
