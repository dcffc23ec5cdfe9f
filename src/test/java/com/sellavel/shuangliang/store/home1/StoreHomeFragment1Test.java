/*
 * Checks the supplier home tab's goods list: its default order, the letter index, the two sort
 * toggles and the search screen. names() is shared with other tests of the package: it reads every
 * text in the list and keeps only goods names. The first test inserts visits and a paid order
 * dated a day back before login, so the tab's visitor and turnover counters have data to show. The
 * second test only reads, so it uses the seed supplier unchanged and checks that a blank search
 * leaves the list as it was.
 */
package com.sellavel.shuangliang.store.home1;

import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import backend.Backend;
import backend.Call;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job G1: the supplier's own goods on its home tab, their sort and letter index, and the goods search. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeFragment1Test {

    /** The goods names the list shows, top down. */
    static List<String> names(Driver app) {
        // Order follows the iteration of the set listTexts returns; a name shown twice is kept
        // once.
        List<String> names = new ArrayList<>();
        java.util.Set<String> texts;
        try {
            // listTexts throws a checked exception; wrapping it lets names() be called inside the
            // until() lambdas.
            texts = app.listTexts(R.id.recycler);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (String text : texts) {
            // Spec lines start with "规格", and the delete and expand or collapse labels are button
            // texts, so all of them are dropped.
            if (!text.startsWith("规格") && !text.equals("删除") && !text.equals("展开") && !text.equals("收起")) {
                names.add(text);
            }
        }
        return names;
    }

    @Test
    public void aSupplierSortsAndIndexesItsGoodsAndSearchesThem() throws Exception {
        String phone = Suppliers.newSupplier();
        Object id = Driver.user(phone).get("id");
        // The timestamp is written in the backend's text form and in the Shanghai zone; 24 *
        // 3600_000L is 86,400,000 ms, the same time one day back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String yesterday = format.format(System.currentTimeMillis() - 24 * 3600_000L);
        Store store = Backend.running().store;
        // The inserts run under the store's lock, as the other store helpers of these tests do.
        synchronized (store) {
            // Three visits from two buyers: the counter below shows "2人", so each buyer is counted
            // once.
            for (String buyer : new String[]{"501", "502", "501"}) {
                store.insert("visits", Call.map("supplier_id", id, "user_id", buyer, "visit_time", yesterday));
            }
            // One paid order of 300.00 with order_status "2" gives the turnover shown as
            // "300.00元".
            store.insert("orders", Call.map("supplier_id", id, "user_id", "501", "order_status", "2",
                    "pay_price", "300.00", "pay_time", yesterday));
        }
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab1).sees("印花雪纺");
        assertEquals(Arrays.asList("涤纶色丁", "防水牛津布", "莫代尔汗布", "全棉汗布", "Tencel天丝", "印花雪纺"), names(app));
        assertEquals("2人", ((TextView) app.screen.findViewById(R.id.tv_fangwen_num)).getText().toString());
        assertEquals("300.00元", ((TextView) app.screen.findViewById(R.id.tv_jiaoyi_num)).getText().toString());

        // Tapping the letter M keeps only the goods stored with that initial, one of the six.
        app.clickIn("M", R.id.tv_zimu).until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler), "印花雪纺"));
        assertEquals(Arrays.asList("莫代尔汗布"), names(app));
        // A first tap on this sort lists all six goods again with the same goods first as the
        // default order.
        app.click(R.id.tv_item3).sees("印花雪纺");
        assertEquals("涤纶色丁", names(app).get(0));
        // A second tap on the same sort changes the order so another goods comes first; the wait
        // covers the reload.
        app.click(R.id.tv_item3).until(screen -> names(app).indexOf("Tencel天丝") == 0);
        // The first sort brings back the default order, with all six goods.
        app.click(R.id.tv_item1).until(screen -> names(app).indexOf("涤纶色丁") == 0);
        assertEquals(6, names(app).size());

        app.click(R.id.img_search).on(StoreSearchActivity.class).sees("印花雪纺");
        app.search(R.id.et_input, "汗布").until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler), "印花雪纺"));
        assertEquals(Arrays.asList("莫代尔汗布", "全棉汗布"), names(app));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        Driver app = Driver.loggedIn(Suppliers.SEED, "abc123");
        app.click(R.id.tv_tab1).click(R.id.img_search).on(StoreSearchActivity.class).sees("印花雪纺");
        // A blank keyword is refused with a message and the list keeps what it showed before.
        app.search(R.id.et_input, " ").says("请输入搜索内容");
        assertTrue(Driver.showsText(app.screen.findViewById(R.id.recycler), "印花雪纺"));
    }
}
