/*
 * Gives a copied buyer account three copied orders and opens the deal history from the profile
 * tab. It checks which deals are listed, then searches by a goods name and opens the detail of the
 * deal that remains.
 */
package com.sellavel.shuangliang.buyer.home4;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job O6: the deal history (OrderHistoryActivity with HomeFragment4), searched by name, into a deal's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Test
    public void aBuyerSearchesTheDealsAndOpensOne() throws Exception {
        String phone = Driver.newAccountLike("13800000400");
        Orders.copy("5834", Orders.id(phone), "401");
        Orders.copy("5837", Orders.id(phone), "401");
        Orders.copy("5831", Orders.id(phone), "401");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).sees("全部订单").click(R.id.tv_user_history_order).on(OrderHistoryActivity.class);

        Set<String> deals = app.sees("实付：3540.00元").listTexts(R.id.recycler);
        assertTrue(deals.containsAll(java.util.Arrays.asList("实付：3020.00元", "待评价", "交易完成")));
        // The 4520.00 order must stay out of the history list while the other two deals show.
        assertFalse(deals.contains("实付：4520.00元"));

        // The search waits until the 3540.00 deal disappears, since the old list would otherwise
        // still satisfy the lookup of the remaining row.
        app.click(R.id.img_search).search(R.id.et_input, "春亚纺").until(screen -> !Driver.showsText(screen.getWindow().getDecorView(), "3540.00"));
        android.view.View found = Orders.row(app, "实付：3020.00元");
        assertFalse(Driver.showsText(app.screen.getWindow().getDecorView(), "实付：3540.00元"));
        found.performClick();
        app.on(OrderDetialHistoryActivity.class).sees("绍兴袍江绸布有限公司");
    }
}
