/*
 * Tests monthly settlement for customer 550, each test on its own fresh copy of the seed supplier.
 * The first test reads the agreement page, then turns settlement on and off through
 * MonthlyBalanceActivity. After each change it checks the matching monthly_statements rows. The
 * second test checks the form's refusals for an unticked agreement, an empty PIN and a wrong PIN.
 * It then checks that an account without a pay PIN is sent to SendCodeActivity instead.
 */
package com.sellavel.shuangliang.store.home4;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.buyer.home5.SendCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job D7: a customer settles monthly, then no more, with the pay PIN and the agreement ticked; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyBalanceTest {

    @Test
    public void aSupplierTurnsMonthlySettlementOnAndOff() throws Exception {
        String phone = Customers.newSupplier();
        Object id = Driver.user(phone).get("id");
        Driver app = Driver.loggedIn(phone, "abc123").click(R.id.tv_tab4).clickIn("滨江服饰", R.id.item).on(AccountInfoActivity.class).sees("设置为月结客户");
        Activity profile = app.screen;
        app.click(R.id.ll_monthly_balance).on(MonthlyBalanceActivity.class).sees("开通月结后，双方约定的客户可在每月结算日统一付款");
        Activity form = app.screen;
        app.click(R.id.tv_agreement).on(WebViewActivity.class);
        // Robolectric's WebView does not fetch pages, so the URL it last loaded is opened directly
        // and its text checked for the agreement title.
        String url = shadowOf((WebView) app.screen.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // With the \A delimiter, next() returns the whole stream as a single token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("客户月结协议"));
        }
        app.screen.finish();
        // linearLayout5 ticks the agreement; the second test shows that without it a right PIN is
        // refused with "未同意协议".
        app.returnTo(form).click(R.id.linearLayout5).type(R.id.et_pay_password, "123456").click(R.id.tv_set_monthly).returnTo(profile).sees("已设置为月结客户");
        // Exactly one row for the pair, so turning settlement on writes no duplicate.
        assertTrue(Customers.pair("monthly_statements", "supplier_id", id, "purchaser_id", "550").size() == 1);

        app.click(R.id.ll_monthly_balance).on(MonthlyBalanceActivity.class).sees("将该用户设为不月结");
        // Waits until the profile's label is back to the unset text after the request.
        app.click(R.id.linearLayout5).type(R.id.et_pay_password, "123456").click(R.id.tv_set_monthly).returnTo(profile)
                .until(screen -> "设置为月结客户".equals(((TextView) screen.findViewById(R.id.tv_is_yuejie)).getText().toString()));
        assertTrue(Customers.pair("monthly_statements", "supplier_id", id, "purchaser_id", "550").isEmpty());
    }

    @Test
    public void theAgreementAndTheRightPayPinAreNeeded() throws Exception {
        String phone = Customers.newSupplier();
        Object id = Driver.user(phone).get("id");
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity main = app.screen;
        app.click(R.id.tv_tab4).clickIn("滨江服饰", R.id.item).on(AccountInfoActivity.class).sees("未设置");
        Activity profile = app.screen;
        app.click(R.id.ll_monthly_balance).on(MonthlyBalanceActivity.class);
        // The agreement is not yet ticked, so even the account's right PIN 123456 is refused.
        app.type(R.id.et_pay_password, "123456").click(R.id.tv_set_monthly).says("未同意协议").quiet();
        // Ticks the agreement but leaves the PIN empty, which gives the second refusal.
        app.click(R.id.linearLayout5).type(R.id.et_pay_password, "").click(R.id.tv_set_monthly).says("请输入支付密码").quiet();
        app.type(R.id.et_pay_password, "654321").click(R.id.tv_set_monthly).toast("支付密码错误");
        // None of the three refused attempts left a row behind.
        assertTrue(Customers.pair("monthly_statements", "supplier_id", id, "purchaser_id", "550").isEmpty());

        // Without a pay PIN the supplier is sent to set one first.
        Driver.user(phone).put("pay_password", "");
        // Both the form and the profile are closed, so the profile is opened again after the pay
        // PIN has been cleared.
        app.screen.finish();
        app.returnTo(profile);
        profile.finish();
        app.returnTo(main).clickIn("滨江服饰", R.id.item).on(AccountInfoActivity.class).sees("未设置");
        app.click(R.id.ll_monthly_balance).on(SendCodeActivity.class);
    }
}
