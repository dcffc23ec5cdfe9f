/*
 * Tests the dispatch records screen of a fresh supplier made by
 * StoreHomeFragment3Test.newSupplier. onTheRecords opens it from the dispatch tab, and page finds
 * a tab's RecyclerView by its DaiFaOrderFragment type. act taps a button in a row, confirms if
 * asked, and waits for both the toast and a reload of the all-records adapter. The test takes each
 * status's actions in turn, checks the return and post tabs, then opens a paid order's detail and
 * its tracking.
 */
package com.sellavel.shuangliang.store.home5;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home3.StoreHomeFragment3Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DaiFaListTest {

    /** A new supplier (StoreHomeFragment3Test.newSupplier) on its dispatch records. */
    static Driver onTheRecords(String phone) throws Exception {
        Driver app = Driver.loggedIn(phone, "abc123");
        // Waits for a saved recipient before using the tab, so its view exists when tv_history is
        // looked up.
        app.click(R.id.tv_tab3).sees("收件人：张老板");
        StoreHomeFragment3Test.tab(app).getView().findViewById(R.id.tv_history).performClick();
        return app.on(DaiFaListActivity.class);
    }

    /** Runs the app until the last toast (the system's, not the app's dialog) contains this. */
    static void toasts(Driver app, String text) throws Exception {
        // The toast text is null until the first toast, so it is checked before contains.
        app.until(screen -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
    }

    /**
     * Clicks the button of this id in the row showing the text (confirming with the button showing confirm, if
     * any), runs the app until it toasts this and has reloaded the list of all records.
     */
    static void act(Driver app, String row, int id, String confirm, String toast) throws Exception {
        // The adapter is taken before the click, so the observer is in place for the reload the
        // action triggers; if the all tab has no view yet, page gives a plain View and this cast
        // throws.
        RecyclerView.Adapter<?> list = ((RecyclerView) page(app.screen, DaiFaListActivity.TYPE_ALL)).getAdapter();
        int[] reloads = {0};
        // Counts only onChanged, which notifyDataSetChanged fires; item-range notifications would
        // not raise the count.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        };
        list.registerAdapterDataObserver(observer);
        app.clickIn(row, id);
        if (confirm != null) {
            app.press(confirm);
        }
        toasts(app, toast);
        // The toast comes first and the reload after it, so the next act starts from the list with
        // the new statuses.
        app.until(screen -> reloads[0] > 0);
        // Removed so that each act counts only its own reloads.
        list.unregisterAdapterDataObserver(observer);
    }

    /** The list of the records' tab of this type (DaiFaListActivity.TYPE_...). */
    static View page(Activity screen, int type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DaiFaOrderFragment && fragment.getArguments().getInt("type") == type && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler);
            }
        }
        // A blank view when no matching tab has a view yet, so showsText finds nothing and until
        // keeps running.
        return new View(screen);
    }

    @Test
    public void theRecordsListByTabAndTakeTheActionsOfEachStatusIntoDetailAndTracking() throws Exception {
        String phone = StoreHomeFragment3Test.newSupplier();
        Map<String, Object> refused = StoreHomeFragment3Test.order(phone, "325");
        refused.put("send_type", "2");
        // Copies seed 322's tracks onto its copy, giving the tracking screen at the end steps to
        // show.
        Driver.copyRows("dispatch_tracks", "order_id", "322", StoreHomeFragment3Test.order(phone, "322").get("id"));
        Driver app = onTheRecords(phone);
        // The list reads from its top: newest first.
        app.sees("已拒绝").sees("未受理").sees("已受理（运费¥171.08）").sees("已支付（运费¥93.39）").sees("已完成");
        ((RecyclerView) page(app.screen, DaiFaListActivity.TYPE_ALL)).scrollToPosition(0);

        // The store's own row, so the asserts below read what each action wrote.
        Map<String, Object> unaccepted = StoreHomeFragment3Test.order(phone, "324");
        act(app, "未受理", R.id.tv_right, null, "已提醒平台尽快受理");
        assertEquals("1", unaccepted.get("reminders"));
        // After the cancel, the row shows "已取消", which the next act looks for.
        act(app, "未受理", R.id.tv_left, "确定", "订单已取消");
        assertEquals("2", unaccepted.get("status"));
        act(app, "已取消", R.id.tv_right, "确定", "删除成功");
        assertEquals("1", unaccepted.get("is_del"));
        // Seed 323 is the accepted order these two actions act on.
        act(app, "已受理", R.id.tv_right, null, "已提醒司机尽快取货");
        act(app, "已受理", R.id.tv_left, null, "已通知平台取消订单");
        assertEquals("1", StoreHomeFragment3Test.order(phone, "323").get("cancel_asked"));

        ((ViewPager) app.screen.findViewById(R.id.vp)).setCurrentItem(2);
        // Page index 2 holds the return tab and index 1 the post tab; each wait ends once the
        // matching list shows its row.
        app.until(screen -> Driver.showsText(page(screen, DaiFaListActivity.TYPE_RETURN), "已拒绝"));
        ((ViewPager) app.screen.findViewById(R.id.vp)).setCurrentItem(1);
        app.until(screen -> Driver.showsText(page(screen, DaiFaListActivity.TYPE_POST), "已受理"));
        // The refused order does not appear under the post tab.
        assertFalse(Driver.showsText(page(app.screen, DaiFaListActivity.TYPE_POST), "已拒绝"));

        // The paid order opens on its detail, and tv_right there leads to its tracking.
        app.clickIn("已支付", R.id.item).on(DaiFaDetailActivity.class).sees("小面包车").sees("¥93.39");
        app.click(R.id.tv_right).on(LookLogisticsDaiFaActivity.class).sees("快件已到达：中国轻纺城轻纺城大道188号, 配送人员：周师傅");
    }
}
