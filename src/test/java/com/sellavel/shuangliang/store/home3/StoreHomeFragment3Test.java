package com.sellavel.shuangliang.store.home3;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreHomeFragment3Test {

    /**
     * A new supplier like the seed one (13800000002) with copies of its pickup addresses, saved recipients and
     * dispatch orders (statuses 7, 5, 3, 0, 1 in the order of their seed ids 321 to 325); returns its phone.
     */
    public static String newSupplier() {
        String phone = Driver.newAccountLike("13800000002");
        Object id = Driver.user(phone).get("id");
        // The dispatch screens ask for the location and storage on start: granted, as a person would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Driver.copyRows("addresses", "user_id", "2", id);
        Driver.copyRows("issuing_addresses", "user_id", "2", id);
        Driver.copyRows("dispatch_orders", "user_id", "2", id);
        return phone;
    }

    /** The new supplier's copy of a seed dispatch order (321 to 325): the copies were made in the seed's order. */
    public static Map<String, Object> order(String phone, String seedId) {
        Store store = Backend.running().store;
        synchronized (store) {
            int index = store.where("dispatch_orders", "user_id", "2").indexOf(store.find("dispatch_orders", "id", seedId));
            return store.where("dispatch_orders", "user_id", Driver.user(phone).get("id")).get(index);
        }
    }

    /** The dispatch tab of the supplier's main screen. */
    public static StoreHomeFragment3 tab(Driver app) {
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) app.screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoreHomeFragment3) {
                return (StoreHomeFragment3) fragment;
            }
        }
        throw new AssertionError("no dispatch tab");
    }

    @Test
    public void theDispatchTabShowsItsStatusStripAndSearchesAndDeletesSavedRecipients() throws Exception {
        String phone = newSupplier();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        order(phone, "321").put("status", "4");
        order(phone, "321").put("create_at", now);
        order(phone, "322").put("create_at", now);
        Driver app = Driver.loggedIn(phone, "abc123");

        app.click(R.id.tv_tab3).sees("收件人：张老板").sees("收件人：刘经理");
        app.sees("配送中的代发（3）").sees("月已配送37公里，运费合计165.32元");
        View tab = tab(app).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_order_unpay).getVisibility());
        tab.findViewById(R.id.img_search).performClick();
        EditText input = tab.findViewById(R.id.et_input);
        // Robolectric keeps the activity's focused view apart: the tap into the search field gives it the focus.
        input.requestFocus();
        shadowOf(app.screen).setCurrentFocus(input);
        input.setText("钱清");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = tab.findViewById(R.id.recycler);
        app.until(screen -> Driver.showsText(list, "收件人：张老板") && !Driver.showsText(list, "收件人：刘经理"));

        app.clickIn("收件人：张老板", R.id.tv_delete).says("删除成功");
        // The list reloads with the search still on: nothing else matches it.
        app.until(screen -> Driver.showsText(tab, "暂无代发"));
        for (Map<String, Object> saved : Backend.running().store.where("issuing_addresses", "user_id", Driver.user(phone).get("id"))) {
            assertEquals("张老板".equals(saved.get("username")) ? "1" : "0", saved.get("is_del"));
        }
    }
}
