/*
 * Logs in as the seeded supplier, opens a goods's detail and then the list of customers who bought
 * a spec. The test checks the first row's company, unit price, quantity, amount, last-deal time,
 * tv_yuejie marker and a refund text in the list. It then filters by the letter Q, searches by
 * name, and opens a customer's profile.
 */
package com.sellavel.shuangliang.store.home1;

import android.view.View;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home4.AccountInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job G5: the customers who bought a goods' spec, by letter and search, into a customer's profile. */
@RunWith(RobolectricTestRunner.class)
public class BuyedAccountActivityTest {

    @Test
    public void aSupplierSeesWhoBoughtASpecAndOpensOne() throws Exception {
        Driver app = Driver.loggedIn(Suppliers.SEED, "abc123");
        app.click(R.id.tv_tab1).clickIn("印花雪纺", R.id.item).on(GoodDetailEditActivity.class).sees("玫红 150cm");
        app.click(R.id.tv_look).on(BuyedAccountActivity.class).sees("钱清制衣");
        // Child 0 of the recycler is the first visible row.
        View first = ((android.support.v7.widget.RecyclerView) app.screen.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("华舍服饰", ((TextView) first.findViewById(R.id.tv_compty_name)).getText().toString());
        // Unit price and amount are shown with two decimals, as 12.00 and 3400.00, while the
        // quantity stays 300.
        assertEquals("12.00", ((TextView) first.findViewById(R.id.tv_oneprice)).getText().toString());
        assertEquals("300", ((TextView) first.findViewById(R.id.tv_chengjiao_num)).getText().toString());
        assertEquals("3400.00", ((TextView) first.findViewById(R.id.tv_chengjiao_money)).getText().toString());
        // The time carries its label prefix in the same text view.
        assertEquals("上次成交：2024-05-20 14:01:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        // The tv_yuejie marker is visible on this row.
        assertTrue(first.findViewById(R.id.tv_yuejie).isShown());
        assertTrue(Driver.showsText(app.screen.findViewById(R.id.recycler), "有退款"));

        // Tapping the letter Q removes the other customer from the list.
        app.clickIn("Q", R.id.tv_zimu).until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler), "华舍服饰"));
        app.click(R.id.tv_function).on(BuyedAccountSearchActivity.class).sees("钱清制衣");
        // The search waits until the first customer leaves the results, then finds the second.
        app.search(R.id.et_input, "华舍").until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler), "钱清制衣")).sees("华舍服饰");
        app.clickIn("华舍服饰", R.id.item).on(AccountInfoActivity.class);
        // The profile is started with the str extra set to "501".
        assertEquals("501", app.screen.getIntent().getStringExtra("str"));
    }
}
