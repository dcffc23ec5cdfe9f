/*
 * Exercises supplier search for a new buyer. A search stores its keyword in the backend, and the
 * keyword shows as history when the screen is reopened. Clearing the history empties the backend
 * rows, and an unmatched keyword shows the empty-list text.
 */
package com.sellavel.shuangliang.buyer.home1;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Buyers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job B3: search suppliers (SearchActivity) with the hot list, the keyword history and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aBuyerSearchesWithHistoryAndHotList() throws Exception {
        String phone = Buyers.newBuyer();
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity main = app.screen;
        app.click(R.id.tv_input).on(SearchActivity.class);
        // Before anything is typed the screen already lists a supplier, which the test reads as
        // the hot list having loaded.
        app.sees("滨海布业");
        app.search(R.id.search_et_input, "拉链").sees("钱清辅料");
        Object id = Driver.user(phone).get("id");
        assertEquals("拉链", Backend.running().store.where("keywords", "user_id", id).get(0).get("keyword"));

        // Going back to home and opening the search again must show the stored keyword as history.
        app.click(R.id.search_back).returnTo(main).click(R.id.tv_input).on(SearchActivity.class).sees("拉链");
        app.click(R.id.search_delete).says("已清空历史记录");
        assertTrue(Backend.running().store.where("keywords", "user_id", id).isEmpty());
    }

    @Test
    public void aSearchThatMatchesNoSupplierSaysSo() throws Exception {
        Driver app = Driver.loggedIn(Buyers.newBuyer(), "abc123");
        app.click(R.id.tv_input).on(SearchActivity.class).sees("滨海布业");
        // A keyword that matches no supplier must show 暂无商家 rather than an empty list.
        app.search(R.id.search_et_input, "无此商家").sees("暂无商家");
    }
}
