/*
 * Checks the seeded buyer's home supplier list under three filters. The default tab lists all five
 * seed suppliers, the traded tab keeps only suppliers with past deals, and the area tab narrows
 * the list to one industrial area.
 */
package com.sellavel.shuangliang.buyer.home1;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job B1: the home screen's suppliers by tab (all, traded with) and by industrial area. */
@RunWith(RobolectricTestRunner.class)
public class SuppliersTest {

    @Test
    public void aBuyerBrowsesSuppliersByTabAndArea() throws Exception {
        Driver app = Driver.loggedIn("13800000001", "abc123");
        app.sees("越城纺织");
        Set<String> all = app.listTexts(R.id.recycler11);
        assertTrue(all.containsAll(java.util.Arrays.asList("越城纺织", "滨海布业", "钱清辅料", "轻纺家纺", "雪纺印花布")));

        app.click(R.id.tv_item3).sees("钱清辅料");
        Set<String> traded = app.listTexts(R.id.recycler11);
        assertTrue(traded.contains("越城纺织"));
        assertFalse(traded.contains("滨海布业"));

        // The area tab opens a picker; choosing an area and waiting for one of its goods confirms
        // the filtered list has loaded.
        app.click(R.id.tv_item4).clickIn("滨海工业区", R.id.tv_content).sees("涂层牛津布");
        Set<String> inArea = app.listTexts(R.id.recycler11);
        assertTrue(inArea.contains("滨海布业"));
        assertFalse(inArea.contains("越城纺织"));
    }
}
