package com.sellavel.shuangliang.buyer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Orders for the order tests: new accounts like the seed buyer 13800000400 and supplier 13800000401, copies of their
 * seed orders (stubs/backend/seed-orders.json) for them, and the rows of the order lists as the screens show them.
 */
public final class Orders {
    private Orders() {
    }

    /** The id of the account with this phone. */
    public static String id(String phone) {
        return String.valueOf(Backend.running().store.find("users", "mobile", phone).get("id"));
    }

    /**
     * A copy of a seed order (with its goods, track and after-sales requests) for this buyer and supplier (account
     * ids), with these fields changed; returns the copy.
     */
    public static Map<String, Object> copy(String orderId, String buyerId, String supplierId, String... fieldsAndValues) {
        Store store = Backend.running().store;
        synchronized (store) {
            Map<String, Object> order = store.insert("orders", new LinkedHashMap<>(store.find("orders", "id", orderId)));
            order.put("user_id", buyerId);
            order.put("supplier_id", supplierId);
            for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
                order.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
            }
            Map<String, Object> goods = null;
            for (Map<String, Object> row : Driver.copyRows("order_goods", "order_id", orderId, order.get("id"))) {
                goods = row;
            }
            Driver.copyRows("order_logistics", "order_id", orderId, order.get("id"));
            for (Map<String, Object> row : Driver.copyRows("refunds", "order_id", orderId, order.get("id"))) {
                row.put("order_goods_id", goods.get("id"));
            }
            return order;
        }
    }

    /** The time now as the backend writes it. */
    public static String now() {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new java.util.Date());
    }

    /** The order's status in the backend. */
    public static String status(Map<String, Object> order) {
        Store store = Backend.running().store;
        synchronized (store) {
            return String.valueOf(order.get("order_status"));
        }
    }

    /** The page a pager screen (the order lists' tabs) shows now. */
    public static View page(Driver app) {
        ViewPager pager = app.screen.findViewById(R.id.vp);
        Fragment fragment = ((FragmentActivity) app.screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + pager.getCurrentItem());
        return fragment.getView();
    }

    /** Runs the app until the shown page of a pager screen has a list row showing this text; returns the row. */
    public static View rowOnPage(Driver app, String text) throws Exception {
        View[] row = new View[1];
        app.until(screen -> (row[0] = rowIn(page(app), text)) != null);
        return row[0];
    }

    /** Runs the app until a list row of the screen shows this text (scrolling to it); returns the row. */
    public static View row(Driver app, String text) throws Exception {
        app.sees(text);
        View[] row = new View[1];
        app.until(screen -> (row[0] = rowIn(screen.getWindow().getDecorView(), text)) != null);
        return row[0];
    }

    /**
     * Runs the app until a dialog it showed has said this: the app's dialog toast (BaseActivity.MyToast), even when
     * the list's reload closed it at once.
     */
    public static Driver said(Driver app, String text) throws Exception {
        return app.until(screen -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (says(dialog.getWindow().getDecorView(), text)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean says(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when this view of the row is shown. */
    public static boolean shows(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The outermost list row inside this view that shows a text containing this, or null. */
    public static View rowIn(View view, String text) {
        if (!(view instanceof ViewGroup) || !view.isShown()) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (group instanceof RecyclerView && Driver.inStep((RecyclerView) group) && Driver.showsText(child, text)) {
                return child;
            }
            View found = rowIn(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
