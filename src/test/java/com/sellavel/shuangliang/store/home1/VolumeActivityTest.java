/*
 * Opens the turnover screen and its wallet details as the seed supplier and checks figures the
 * backend derives from the seed's sales and wallet rows. The test only reads, so it uses the seed
 * account itself rather than a copy. After the totals and the turnover rows, the details screen's
 * second and third tabs are checked to keep income and spending apart.
 */
package com.sellavel.shuangliang.store.home1;

import android.app.Activity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G6: the turnover statistics from the supplier's sales, and the wallet details by tab (all, income, spending). */
@RunWith(RobolectricTestRunner.class)
public class VolumeActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aSupplierSeesItsTurnoverAndItsWalletDetails() throws Exception {
        Driver app = Driver.loggedIn(Suppliers.SEED, "abc123");
        // Waiting for the first turnover row's text also ensures the screen's figures have loaded
        // before they are read.
        app.click(R.id.tv_tab1).click(R.id.ll_trans).on(VolumeActivity.class).sees("成交额：1220.00");
        assertEquals("4910.00", text(app.screen, R.id.tv_money));
        assertEquals("4", text(app.screen, R.id.tv_liulan_num));
        assertEquals("450", text(app.screen, R.id.tv_jiaoyi_money));
        // Three list rows carry a turnover line.
        assertEquals(3, app.listTexts(R.id.recycler).stream().filter(text -> text.startsWith("成交额：")).count());

        app.click(R.id.tv_mingxi).on(VolumeDetailActivity.class).sees("-1140.00");
        assertTrue(app.listTexts(R.id.recycler).contains("+2520.00"));
        // The second tab holds income only, so the wait is on the -1140.00 spending row leaving
        // the list.
        app.click(R.id.tv_item2).until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler), "-1140.00"));
        Set<String> income = app.listTexts(R.id.recycler);
        assertTrue(income.contains("收款(月结)"));
        assertTrue(income.contains("+1220.00"));
        // The third tab lists spending, including withdrawals, and not the +2520.00 income row
        // seen on the first tab.
        app.click(R.id.tv_item3).sees("提现");
        assertFalse(app.listTexts(R.id.recycler).contains("+2520.00"));
    }
}
