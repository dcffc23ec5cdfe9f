/*
 * Logs in as the seeded buyer, picks one category on the category screen and checks that the home
 * list then leaves out suppliers it showed before the filter.
 */
package com.sellavel.shuangliang.buyer.home1;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import static org.junit.Assert.assertFalse;

/** Job B2: filter the home screen's suppliers by category (F1FenLeiActivity). */
@RunWith(RobolectricTestRunner.class)
public class FenLeiTest {

    @Test
    public void aBuyerFiltersSuppliersByCategory() throws Exception {
        Driver app = Driver.loggedIn("13800000001", "abc123");
        // Keeps the home activity so the test can require the category screen to return to that
        // same instance.
        Activity main = app.sees("越城纺织").screen;
        app.click(R.id.tv_fenlei).on(F1FenLeiActivity.class);
        app.clickIn("拉链", R.id.tv_content).click(R.id.tv_comit).returnTo(main).sees("尼龙拉链");
        Set<String> listed = app.listTexts(R.id.recycler11);
        assertFalse(listed.contains("越城纺织"));
        assertFalse(listed.contains("滨海布业"));
    }
}
