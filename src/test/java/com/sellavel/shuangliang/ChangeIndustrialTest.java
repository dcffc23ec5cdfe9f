/*
 * Covers a supplier account whose chosen industrial zone is gone. The test copies a seed account
 * and its address, sets both to zone 99, and logs in. It answers the prompt that leads to the
 * zone-change screen, picks a zone from the wheel and saves a new street address. It then reads
 * the backend rows the app's request changed. picker and wheel inspect the latest dialog.
 */
package com.sellavel.shuangliang;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangeIndustrialTest {

    /** True when the dialog shown last is a picker (its confirm button shows). */
    public static boolean picker() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The visible confirm text tells a picker apart from other dialogs, such as the app's
        // toast dialog.
        return dialog != null && dialog.isShowing() && Driver.showsText(dialog.getWindow().getDecorView(), "确定");
    }

    /** The labels on the first wheel of the picker shown last. */
    static java.util.List<String> wheel() {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Breadth-first search, so the wheel nearest the dialog's root is found first; the test
        // calls this only after picker() holds.
        while (!(views.peek() instanceof android.widget.NumberPicker)) {
            android.view.View view = views.poll();
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        String[] labels = ((android.widget.NumberPicker) views.peek()).getDisplayedValues();
        // A wheel showing plain numbers has no displayed values, giving an empty list.
        return labels == null ? java.util.Collections.emptyList() : java.util.Arrays.asList(labels);
    }

    @Test
    public void aSupplierWhoseZoneIsGoneUpdatesItsAddressToANewZone() throws Exception {
        String phone = Driver.newAccountLike("13800000002");
        Store store = Backend.running().store;
        Map<String, Object> user = store.find("users", "mobile", phone);
        // Copies the seed account's addresses (user_id 2) to the new account; get(0) needs at
        // least one.
        Map<String, Object> address = Driver.copyRows("addresses", "user_id", "2", user.get("id")).get(0);
        // The zone the supplier chose has closed.
        user.put("industrial_id", "99");
        address.put("industrial_id", "99");

        Driver app = Driver.loggedIn(phone, "abc123");
        app.says("为了更好的为您服务，请更新您的工业区选择").press("确认").on(ChangeIndustrialActivity.class);
        // Waits until the screen has loaded the current region before opening the zone picker.
        app.until(screen -> "浙江省 绍兴市 越城区".equals(((TextView) screen.findViewById(R.id.tv_address)).getText().toString()));
        // The picker names the zones.
        app.click(R.id.tv_address_gongyequ).until(screen -> picker() && wheel().contains("袍江工业区")).pick(1);
        app.type(R.id.et_address, "袍江工业区越东路28号").click(R.id.tv_conform);
        app.until(screen -> screen.isFinishing());

        // user and address are the store's live rows, so these assertions see what the app's save
        // wrote.
        assertEquals("袍江工业区越东路28号", address.get("place"));
        assertEquals("2", address.get("industrial_id"));
        assertEquals("2", user.get("industrial_id"));
        assertEquals("袍江工业区越东路28号", user.get("address"));
    }
}
