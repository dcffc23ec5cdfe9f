/*
 * Tests a supplier paying unpaid logistics charges from its list of unpaid records. onTheUnpaid
 * sets the point balance and the status of order 321 before logging in. payBy opens a row's pay
 * choice, waits until the dialog has loaded its wallet line, then taps a way and the pay button.
 * payChoice picks that dialog out of the dialogs shown so far. Each test then reads the backend
 * rows and the user map to see what the chosen way changed.
 */
package com.sellavel.shuangliang.store.home5;

import android.app.Dialog;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home3.StoreHomeFragment3Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    /** A new supplier with this many logistics points and its copy of seed order 321 unpaid (freight 71.93), on its unpaid records. */
    static Driver onTheUnpaid(String phone, String points) throws Exception {
        // Both puts land before the login, so the screens load this balance and this status from
        // the start.
        Driver.user(phone).put("logistics_point", points);
        StoreHomeFragment3Test.order(phone, "321").put("status", "4");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab3).sees("未支付订单");
        StoreHomeFragment3Test.tab(app).getView().findViewById(R.id.tv_order_unpay).performClick();
        return app.on(DaiFaListActivity.class);
    }

    /**
     * Opens the pay choice of the unpaid row showing this text and, once it shows the wallet's balance, chooses the
     * way of the view with this id.
     */
    static void payBy(Driver app, String row, int way) throws Exception {
        app.clickIn(row, R.id.tv_right);
        // The dialog can exist before its balance text is filled, and waiting for that text keeps
        // the taps after the dialog has loaded.
        app.until(screen -> payChoice() != null && Driver.showsText(payChoice().findViewById(R.id.tv_can_money), "物流余额可抵扣"));
        payChoice().findViewById(way).performClick();
        payChoice().findViewById(R.id.btn_pay).performClick();
    }

    /** The pay choice (PayFragment's dialog) shown now, or null; loading dialogs may have come over it since. */
    static Dialog payChoice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shadow list keeps every dialog shown during the test. isShowing skips the ones
            // already closed, and the btn_pay lookup skips the loading dialogs.
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_pay) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aSupplierPaysFreightAndAPriceDifferenceFromTheLogisticsWalletWithThePin() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        Map<String, Object> freight = StoreHomeFragment3Test.order(phone, "321");
        Map<String, Object> difference = StoreHomeFragment3Test.order(phone, "322");
        difference.put("status", "6");
        difference.put("price_difference", "12.50");
        Driver app = onTheUnpaid(phone, "1000");

        // This way fails because the app is missing. A 71.93 payment row is still kept with status
        // 0, and the order stays at status 4.
        payBy(app, "未支付（运费¥71.93）", R.id.ll_wx);
        DaiFaListTest.toasts(app, "未安装微信，无法使用微信支付");
        List<Map<String, Object>> payments = Backend.running().store.where("logistics_payments", "order_id", freight.get("id"));
        assertEquals("71.93", payments.get(0).get("money"));
        assertEquals("0", payments.get(0).get("status"));
        assertEquals("4", freight.get("status"));
        app.quiet();

        payBy(app, "未支付（运费¥71.93）", R.id.ll_yue);
        // The PIN keyboard comes as a later dialog, so the latest dialog is checked for it before
        // the six digits go in.
        app.until(screen -> ShadowDialog.getLatestDialog().findViewById(R.id.keyboard) != null).press("1", "2", "3", "4", "5", "6");
        app.until(screen -> "5".equals(freight.get("status")));
        // Ten points count as one yuan here. The 71.93 freight takes 719 of the 1000 points,
        // leaving 281, and the 12.50 difference later takes 125, leaving 156.
        assertEquals("281", Driver.user(phone).get("logistics_point"));
        app.quiet();

        payBy(app, "未完成（差价¥12.50）", R.id.ll_yue);
        app.until(screen -> ShadowDialog.getLatestDialog().findViewById(R.id.keyboard) != null).press("1", "2", "3", "4", "5", "6");
        app.until(screen -> "7".equals(difference.get("status")));
        assertEquals("156", Driver.user(phone).get("logistics_point"));
    }

    @Test
    public void aPayChoiceOpenWhenThePhoneTurnsClosesAndTheRowIsPaidAfresh() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        Map<String, Object> freight = StoreHomeFragment3Test.order(phone, "321");
        Driver app = onTheUnpaid(phone, "1000");
        // The phone turns while the pay choice shows: it closes, and the row is paid afresh.
        app.clickIn("未支付（运费¥71.93）", R.id.tv_right);
        app.until(screen -> payChoice() != null && Driver.showsText(payChoice().findViewById(R.id.tv_can_money), "物流余额可抵扣"));
        app.recreate().quiet();
        // After recreate, payChoice finds nothing, so the dialog did not survive and the next
        // payBy has to open it again.
        assertNull(payChoice());
        payBy(app, "未支付（运费¥71.93）", R.id.ll_yue);
        app.until(screen -> ShadowDialog.getLatestDialog().findViewById(R.id.keyboard) != null).press("1", "2", "3", "4", "5", "6");
        app.until(screen -> "5".equals(freight.get("status")));
    }

    @Test
    public void theWalletRefusesWhenItsBalanceIsTooLow() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        Driver app = onTheUnpaid(phone, "100");
        payBy(app, "未支付（运费¥71.93）", R.id.ll_yue);
        // 100 points cover only 10.00 of the 71.93 freight, so the order and the balance stay as
        // they were set.
        app.says("钱包余额不足！");
        assertEquals("4", StoreHomeFragment3Test.order(phone, "321").get("status"));
        assertEquals("100", Driver.user(phone).get("logistics_point"));
    }
}
