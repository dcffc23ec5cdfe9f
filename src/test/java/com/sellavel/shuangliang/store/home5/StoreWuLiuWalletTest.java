/*
 * Tests topping up the logistics wallet. The supplier opens it from tab 3 holding 500 points,
 * picks the first amount and pays once by each of two ways. Neither payment completes, so two
 * unpaid recharge rows exist and the points stay as they were.
 */
package com.sellavel.shuangliang.store.home5;

import android.widget.GridView;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home3.StoreHomeFragment3Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StoreWuLiuWalletTest {

    /** Taps the top-up button and, in the pay choice, the way of the view with this id and pay. */
    static void topUpBy(Driver app, int way) throws Exception {
        app.click(R.id.btn_conform).until(screen -> PayFragmentTest.payChoice() != null);
        PayFragmentTest.payChoice().findViewById(way).performClick();
        PayFragmentTest.payChoice().findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void aTopUpOfTheLogisticsWalletThroughAlipayOrWeChatStaysUnpaid() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        Map<String, Object> user = Driver.user(phone);
        user.put("logistics_point", "500");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab3).sees("收件人：张老板");
        StoreHomeFragment3Test.tab(app).getView().findViewById(R.id.tv_wallet).performClick();
        // 500 points read as 50.00 yuan, the same ten points per yuan that the freight payments
        // use.
        app.on(StoreWuLiuWalletActivity.class).sees("可抵扣50.00元");
        assertEquals("500", ((TextView) app.screen.findViewById(R.id.wuliu_wallet_money_tv)).getText().toString());

        GridView options = app.screen.findViewById(R.id.gridView);
        app.until(screen -> options.getChildCount() > 0);
        // Waiting for grid children first makes sure the option view exists; the first option
        // costs 98.00.
        options.performItemClick(options.getChildAt(0), 0, 0);
        assertEquals("98.00元", ((TextView) app.screen.findViewById(R.id.tv_pay_act)).getText().toString());

        topUpBy(app, R.id.ll_zhifubao);
        // Waiting for the first row before the second payment makes the alipay row first, which
        // the index 0 check below relies on.
        app.until(screen -> Backend.running().store.where("logistics_payments", "user_id", user.get("id")).size() == 1).quiet();
        topUpBy(app, R.id.ll_wx);
        DaiFaListTest.toasts(app, "未安装微信，无法使用微信支付");
        List<Map<String, Object>> all = Backend.running().store.where("logistics_payments", "user_id", user.get("id"));
        assertEquals(2, all.size());
        for (Map<String, Object> payment : all) {
            assertEquals("recharge", payment.get("purpose"));
            assertEquals("98.00", payment.get("money"));
            assertEquals("0", payment.get("status"));
        }
        assertEquals("alipay", all.get(0).get("way"));
        // No row is paid, so the balance stays at the 500 set above.
        assertEquals("500", user.get("logistics_point"));
    }
}
