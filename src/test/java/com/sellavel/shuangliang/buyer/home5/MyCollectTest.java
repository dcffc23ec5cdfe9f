/*
 * Copies seeded user 1's saved suppliers to a new buyer, then checks the saved list, a search
 * among it, and a delete from the search results against the collects table.
 */
package com.sellavel.shuangliang.buyer.home5;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Buyers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job M9: the saved suppliers with their goods, a search among them, and one forgotten from the search. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    @Test
    public void aBuyerSearchesTheSavedSuppliersAndForgetsOne() throws Exception {
        String phone = Buyers.newBuyer();
        Store store = Backend.running().store;
        Object id = Driver.user(phone).get("id");
        Driver.copyRows("collects", "user_id", "1", id);
        // Changing the returned map changes the stored row, as other store maps are changed in
        // these tests; this row of the second copy then points at member 100.
        Map<String, Object> saved = Driver.copyRows("collects", "user_id", "1", id).get(0);
        saved.put("member_id", "100");
        Driver app = Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:5000.00元");
        app.click(R.id.tv_my_collect).on(MyCollectActivity.class).sees("轻纺家纺").sees("窗帘遮光布").sees("滨海布业");

        // The fabric search must list only the matching supplier; listTexts confirms the other
        // saved supplier is filtered out.
        app.click(R.id.tv_function).on(MyCollectSearchActivity.class).search(R.id.et_input, "牛津布").sees("滨海布业");
        assertFalse(app.listTexts(R.id.recycler).contains("轻纺家纺"));
        // Deleting the only hit empties the results, which then show the no-saved-shops message;
        // the table check shows the delete also removed rows from the store.
        app.clickIn("滨海布业", R.id.btnDelete).sees("您还没有收藏的商铺");
        List<Map<String, Object>> collects = store.where("collects", "user_id", id);
        assertEquals(1, collects.size());
        assertEquals("102", collects.get(0).get("member_id"));
    }
}
