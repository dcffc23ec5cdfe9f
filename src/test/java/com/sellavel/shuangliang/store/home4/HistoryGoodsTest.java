/*
 * Tests the screens listing what customer 滨江服饰 bought, logged in as the seed supplier. history()
 * walks from the customers tab through the profile to HistoryGoodsActivity. One test opens a goods
 * item's figures, then searches the history. The other checks that an off-sale spec and an
 * off-sale goods item are each refused with a message.
 */
package com.sellavel.shuangliang.store.home4;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job D9: the goods a customer bought (as the seed supplier 齐贤纺织), searched, into one goods' figures per spec. */
@RunWith(RobolectricTestRunner.class)
public class HistoryGoodsTest {

    /**
     * Logs in anew on each call, so both tests start from the main screen.
     */
    static Driver history() throws Exception {
        return Driver.loggedIn("13800000555", "abc123").click(R.id.tv_tab4).clickIn("滨江服饰", R.id.item).on(AccountInfoActivity.class)
                .click(R.id.ll_history_goods).on(HistoryGoodsActivity.class);
    }

    @Test
    public void aSupplierSeesWhatACustomerBoughtAndItsFigures() throws Exception {
        Driver app = history().sees("最近成交价：3.10元");
        Activity history = app.screen;
        app.clickIn("涤纶春亚纺", R.id.item).on(HistoryGoodDetailActivity.class).sees("规格：210T 白色(已下架)");
        app.sees("退款总量：500件").sees("总下单量：1000件").sees("3100.00");

        // The detail screen is finished first so that returnTo(history) can land back on the list.
        app.screen.finish();
        app.returnTo(history).click(R.id.tv_function).on(HistoryGoodsSearchActivity.class).sees("涤纶春亚纺").search(R.id.et_input, "帆布")
                .until(screen -> !Driver.showsText(screen.getWindow().getDecorView(), "涤纶春亚纺")).sees("全棉帆布");
    }

    @Test
    public void specsAndGoodsOffSaleAreRefused() throws Exception {
        // The tap is on a spec label (tv_sku) within the row, not on the row itself.
        Driver app = history().clickIn("210T 白色", R.id.tv_sku).says("该规格已下架").quiet();
        app.click(R.id.tv_function).on(HistoryGoodsSearchActivity.class).sees("涤纶春亚纺").search(R.id.et_input, "牛仔")
                .until(screen -> !Driver.showsText(screen.getWindow().getDecorView(), "涤纶春亚纺")).clickIn("牛仔布", R.id.item).says("该商品已下架");
    }
}
