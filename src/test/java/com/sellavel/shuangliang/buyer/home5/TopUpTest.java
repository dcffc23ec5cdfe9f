/*
 * Opens the top-up input from the wallet and sends two amounts to the payment screen, one with
 * each payment choice. It then checks the recharge rows the backend stored and the user's money
 * against the starting balance. A second test checks that an empty amount and a lone decimal point
 * are both refused.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job M3: top up the wallet through Alipay or WeChat: with no pay app here each ends unpaid, the balance as it was. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private static Driver atTopUp(String phone) throws Exception {
        // The 5000.00 balance on the My tab is checked before any top-up, so the final money
        // assertion compares against a known start.
        return Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:5000.00元").click(R.id.tv_user_py).on(WalletActivity.class)
                .click(R.id.cl_chongzhi).on(ChongZhiInputActivity.class);
    }

    @Test
    public void aTopUpThroughAlipayOrWeChatStaysUnpaid() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Driver app = atTopUp(phone);
        Activity input = app.screen;
        // Each payment returns to the same input screen, so the second amount is typed into it
        // without reopening the wallet.
        app.type(R.id.et_input, "100").click(R.id.tv_queren).on(PayActivity.class);
        app.click(R.id.ll_zhifubao).click(R.id.btn_pay).returnTo(input);
        app.type(R.id.et_input, "50.5").click(R.id.tv_queren).on(PayActivity.class);
        app.click(R.id.ll_wx).click(R.id.btn_pay).returnTo(input);

        Map<String, Object> user = Backend.running().store.find("users", "mobile", phone);
        // Recharges are read in the order the store returns them. The first is the 100 sent with
        // ll_zhifubao (pay_way "1"); the second is the 50.5 sent with ll_wx (pay_way "2"). Each
        // amount is kept with two decimals, so 100 becomes 100.00 and 50.5 becomes 50.50.
        List<Map<String, Object>> recharges = Backend.running().store.where("recharges", "user_id", user.get("id"));
        assertEquals(2, recharges.size());
        assertEquals("100.00", recharges.get(0).get("amount"));
        assertEquals("1", recharges.get(0).get("pay_way"));
        assertEquals("50.50", recharges.get(1).get("amount"));
        assertEquals("2", recharges.get(1).get("pay_way"));
        assertEquals("0", recharges.get(1).get("status"));
        assertEquals("5000.00", user.get("money"));
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        // A lone "." counts as no amount and gets the same message as an empty field.
        Driver app = atTopUp("13800000001").click(R.id.tv_queren).says("请输入充值金额");
        app.quiet().type(R.id.et_input, ".").click(R.id.tv_queren).says("请输入充值金额");
    }
}
