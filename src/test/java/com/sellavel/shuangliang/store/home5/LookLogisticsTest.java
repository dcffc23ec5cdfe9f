/*
 * Follows a buyer from the My tab's in-transit orders to the logistics screen of one order. A new
 * account gets a copy of seed order 5832 carrying its id, and the row paid 1620.00 is opened. The
 * list of stops is then checked for its count and its first entry.
 */
package com.sellavel.shuangliang.store.home5;

import android.support.v7.widget.RecyclerView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;
import com.sellavel.shuangliang.buyer.home5.AllOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job O7: the buyer tracks a shipped order (LookLogisticsActivity), its latest stop first. */
@RunWith(RobolectricTestRunner.class)
public class LookLogisticsTest {

    @Test
    public void aBuyerTracksAShippedOrder() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        Orders.copy("5832", Orders.id(phone), "401");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("运送中").click(R.id.tv_order_item3).on(AllOrderActivity.class);
        Orders.rowOnPage(app, "实付：1620.00元").findViewById(R.id.tv_chaxun).performClick();
        app.on(LookLogisticsActivity.class).sees("快件已到达：中国轻纺城西市场");
        RecyclerView stops = app.screen.findViewById(R.id.recycler);
        // Child 0 is the top stop drawn, so finding the courier and the 15:45 time there shows
        // that the latest stop comes first.
        assertEquals(3, stops.getAdapter().getItemCount());
        assertTrue(Driver.showsText(stops.getChildAt(0), "配送人员：陆师傅"));
        assertTrue(Driver.showsText(stops.getChildAt(0), "15:45"));
    }
}
