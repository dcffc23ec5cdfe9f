/*
 * Drives a new buyer through saving a supplier from the home list, finding it under the saved tab,
 * then unsaving it, checking each step against the backend's collects rows for that buyer.
 */
package com.sellavel.shuangliang.buyer.home1;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Buyers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job B4: save a supplier from the home list, find it under "my saved", and forget it. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void aBuyerSavesAndForgetsASupplier() throws Exception {
        String phone = Buyers.newBuyer();
        Object id = Driver.user(phone).get("id");
        Driver app = Driver.loggedIn(phone, "abc123");
        // The save reaches the backend asynchronously, so the test polls until a collects row for
        // the buyer exists before reading it.
        app.clickIn("滨海布业", R.id.tv_collect).until(screen -> !Backend.running().store.where("collects", "user_id", id).isEmpty());
        assertEquals("100", Backend.running().store.where("collects", "user_id", id).get(0).get("member_id"));

        app.toTop(R.id.recycler11).click(R.id.tv_item2).sees("已收藏");
        assertTrue(app.listTexts(R.id.recycler11).contains("滨海布业"));
        // Tapping the same toggle again removes the row; polling for an empty result shows the
        // unsave reached the backend.
        app.clickIn("滨海布业", R.id.tv_collect).until(screen -> Backend.running().store.where("collects", "user_id", id).isEmpty());
    }
}
