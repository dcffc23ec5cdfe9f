package com.sellavel.shuangliang.buyer;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home2.OfferTest;
import com.sellavel.shuangliang.buyer.home5.AllOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job B9: pay an order by balance with the pay PIN; a wrong PIN, too low a balance and WeChat leave it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** A new buyer who bought the offer of 5101 now (1200.00 and 20.00 freight) and reached the pay screen. */
    private static Driver atPay(String phone) throws Exception {
        Driver app = Driver.loggedIn(phone, "abc123");
        OfferTest.openOffer(app, Buyers.offer(phone, "5101")).click(R.id.tv_comit).on(ConfirmOrderActivity.class).sees("收件人：王采购");
        return app.click(R.id.tv_goto_pay).on(PayActivity.class).sees("钱包余额：¥5000.00");
    }

    private static Map<String, Object> order(String phone) {
        return Backend.running().store.where("orders", "user_id", Driver.user(phone).get("id")).get(0);
    }

    @Test
    public void aBuyerPaysByBalanceWithThePin() throws Exception {
        String phone = Buyers.newBuyer();
        Driver app = atPay(phone);
        app.click(R.id.ll_yue).click(R.id.btn_pay).press("1", "2", "3", "4", "5", "6").on(AllOrderActivity.class);
        assertEquals("2", order(phone).get("order_status"));
        assertEquals("3780.00", Driver.user(phone).get("money"));
        Map<String, Object> record = Backend.running().store.where("wallet_records", "user_id", Driver.user(phone).get("id")).get(0);
        assertEquals("1220.00", record.get("amount"));
        assertEquals("4", record.get("cate"));
    }

    @Test
    public void aWrongPinTooLowABalanceAndWeChatLeaveTheOrderUnpaid() throws Exception {
        String phone = Buyers.newBuyer();
        Driver app = atPay(phone);
        app.click(R.id.ll_yue).click(R.id.btn_pay).press("1", "1", "1", "1", "1", "1").toast("支付密码错误");
        Driver.user(phone).put("money", "100.00");
        app.click(R.id.btn_pay).press("1", "2", "3", "4", "5", "6").toast("余额不足");
        // WeChat's SDK finds no WeChat app to pay in: the pay screen stays.
        app.quiet().click(R.id.ll_wx).click(R.id.btn_pay).quiet();
        assertEquals("1", order(phone).get("order_status"));
        assertEquals("100.00", Driver.user(phone).get("money"));
    }
}
