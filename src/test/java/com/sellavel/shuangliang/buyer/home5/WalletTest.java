/*
 * Reads a new buyer's wallet and statements from the My tab, after copying the seed account's
 * wallet and logistics records onto the new user. The logistics points' statement is checked as a
 * list of texts, newest first, and then filtered by its second tab. The wallet's own statement is
 * checked for the 2000.00 top-up and for an empty third tab.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home5.StoreWuLiuWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job M2: the wallet with its statement, by income and expense, and the logistics points' statement. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** A new buyer like 13800000450 (a 2000.00 top-up; logistics top-ups and freight), logged in on the My tab. */
    private static Driver myTab() throws Exception {
        String phone = Driver.newAccountLike("13800000450");
        // Rows belonging to user 450 are copied under the new user's id, so the new account
        // carries the seed's history.
        Object id = Backend.running().store.find("users", "mobile", phone).get("id");
        Driver.copyRows("wallet_records", "user_id", "450", id);
        Driver.copyRows("logistics_records", "user_id", "450", id);
        return Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:2000.00元");
    }

    private static List<String> movements(Driver app) throws Exception {
        // The texts are copied into a new list before the income and expense labels are removed.
        // removeAll drops every occurrence of them, leaving only amounts, times and balances.
        List<String> texts = new ArrayList<>(app.listTexts(R.id.recycler));
        texts.removeAll(Arrays.asList("收入", "支出"));
        return texts;
    }

    @Test
    public void aBuyerReadsTheWalletAndTheStatements() throws Exception {
        Driver app = myTab();
        Activity main = app.screen;
        // The balances follow the amounts from the oldest: 2000, then 2000 − 719 = 1281, then 1281
        // + 500 = 1781, then 1781 − 934 = 847, the figure shown at the top.
        app.click(R.id.tv_use_reeive).on(StoreWuLiuWalletActivity.class).click(R.id.tv_mingxi).on(WelletDetailActivity.class).sees("余额：847");
        // Newest first, each with the points left after it.
        assertEquals(Arrays.asList("-934", "2024-04-20 17:10:00", "余额：847", "+500", "2024-04-15 09:00:00", "余额：1781", "-719",
                "2024-04-12 18:20:00", "余额：1281", "+2000", "2024-03-28 10:00:00", "余额：2000"), movements(app));
        // After the second tab is chosen, the -719 movement must no longer be shown anywhere on
        // the screen.
        app.click(R.id.tv_item2).until(screen -> !Driver.showsText(screen.getWindow().getDecorView(), "-719"));
        app.click(R.id.ib_back).returnTo(main);

        app.click(R.id.tv_user_py).on(WalletActivity.class).sees("售后冻结：0.00,  可提现：2000.00");
        // The wallet statement shows the top-up with its way of payment, and its third tab shows
        // no records.
        app.click(R.id.tv_mingxi).on(WelletDetailActivity.class).sees("+2000.00").sees("充值").sees("微信");
        app.click(R.id.tv_item3).sees("暂无记录");
    }
}
