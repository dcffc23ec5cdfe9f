/*
 * Withdraws from a new supplier's wallet to a bank card copied from the seed supplier, then checks
 * the new balance and the wallet record written. It also covers the forgotten-PIN path and the
 * form's refusals. atWithdraw checks the 8000.00 balance on the My tab and again on the supplier
 * wallet before opening the form, so the amounts asserted later start from a known total.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home5.WalletStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

/** Job M4: withdraw to a bound bank card with the pay PIN (a supplier's wallet offers it); the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** A new supplier like 13800000002 (8000.00 in the wallet), on the withdrawal form. */
    private static Driver atWithdraw(String phone) throws Exception {
        Driver app = Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:8000.00元");
        return app.click(R.id.tv_user_py).on(WalletStoreActivity.class).sees("售后冻结：0.00,  可提现：8000.00")
                .click(R.id.cl_tixian).on(TiXianInputActivity.class);
    }

    @Test
    public void aSupplierWithdrawsToTheBoundCard() throws Exception {
        String phone = Driver.newAccountLike("13800000002");
        Store store = Backend.running().store;
        Map<String, Object> user = store.find("users", "mobile", phone);
        // The card is copied before the form opens, so the form shows its masked number ending in
        // 4568.
        Map<String, Object> card = Driver.copyRows("bank_cards", "user_id", "2", user.get("id")).get(0);
        Driver app = atWithdraw(phone).sees("**** **** **** 4568").sees("提现申请提交后1-3个工作日内到账，请核对银行卡信息");
        Activity form = app.screen;
        // The six presses enter the PIN 123456. The test then waits for the form to finish as the
        // sign that the withdrawal went through.
        app.type(R.id.et_input, "300").click(R.id.tv_queren).press("1", "2", "3", "4", "5", "6").until(screen -> form.isFinishing());

        // 8000.00 − 300 = 7700.00. The wallet record stores 300.00 with cate "2" and points at the
        // copied card's id.
        assertEquals("7700.00", user.get("money"));
        Map<String, Object> record = store.where("wallet_records", "user_id", user.get("id")).get(0);
        assertEquals("300.00", record.get("amount"));
        assertEquals("2", record.get("cate"));
        assertEquals(card.get("id"), record.get("bank_id"));
    }

    @Test
    public void aForgottenPinIsSetAnewWithACode() throws Exception {
        String phone = Driver.newAccountLike("13800000002");
        Driver.copyRows("bank_cards", "user_id", "2", Backend.running().store.find("users", "mobile", phone).get("id"));
        Driver app = atWithdraw(phone).sees("**** **** **** 4568");
        // Tapping 忘记密码？ in the PIN dialog leads to the code screen for a forgotten pay PIN, where
        // a valid code opens the PIN entry.
        app.type(R.id.et_input, "300").click(R.id.tv_queren).tapInDialog("忘记密码？").on(SendCodeActivity.class).sees("忘记支付密码");
        app.click(R.id.tv_yzm).says("验证码已发送");
        app.type(R.id.et_yzm, app.backend.store.sentCode(phone, "5")).click(R.id.tv_next).on(WithdrawPwdActivity.class);
    }

    @Test
    public void theFormAsksForACardThenAnAmount() throws Exception {
        String phone = Driver.newAccountLike("13800000002");
        Driver app = atWithdraw(phone);
        Activity form = app.screen;
        // No card is on record when the form opens, so confirming is first refused with 请选择银行卡.
        app.click(R.id.tv_queren).says("请选择银行卡").quiet();
        // The card is added to the store only now. Picking it from the card list brings the test
        // back to the form, where the missing amount is reported next.
        Driver.copyRows("bank_cards", "user_id", "2", Backend.running().store.find("users", "mobile", phone).get("id"));
        app.click(R.id.tv_card_empty).on(BankCardListActivity.class).clickIn("中国工商银行", R.id.item).returnTo(form);
        app.click(R.id.tv_queren).says("请输入提现金额");
    }
}
