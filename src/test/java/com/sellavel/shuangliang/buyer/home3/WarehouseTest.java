/*
 * Follows the seeded buyer from the traded-goods tab into a goods detail screen. It then picks
 * another spec on the spec screen and checks that the detail shows the new spec and no longer
 * shows a last traded price.
 */
package com.sellavel.shuangliang.buyer.home3;

import android.app.Activity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job B5: the traded-goods warehouse into a goods' detail, and another spec picked in ChoseSkuActivity. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {

    /**
     * Reads a TextView's text on the given screen; this throws ClassCastException if the id names
     * another kind of view, and NullPointerException if the screen has no such view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aBuyerOpensATradedGoodsAndPicksASpec() throws Exception {
        Driver app = Driver.loggedIn("13800000001", "abc123");
        app.click(R.id.tv_tab3).sees("最近成交价：12.20元");
        app.clickIn("雪纺印花布", R.id.item).on(GoodDetailBuyerSendActivity.class);
        app.sees("绍兴越城纺织品有限公司");
        Activity detail = app.screen;
        assertEquals("¥12.20元", text(detail, R.id.tv_last_price));
        app.click(R.id.ll_chose_sku).on(ChoseSkuActivity.class);
        app.clickIn("藏青", R.id.tv_sku_name).click(R.id.tv_comfir).returnTo(detail);
        assertEquals("藏青 150cm", text(detail, R.id.tv_sku));
        assertEquals("暂无成交价", text(detail, R.id.tv_last_price));
    }
}
