/*
 * Tests a customer's transaction records on a fresh supplier copy. Seed order 5971 is moved to
 * three days ago so it falls inside the week tab. Totals are then checked for all records, the
 * week, a keyword search within the week, and a picked date range, before an order's detail is
 * opened. total() finds the TransactionRecordFragment of a tab type, or the one made for picked
 * dates. It runs the app until that fragment's total shows the expected text.
 */
package com.sellavel.shuangliang.store.home4;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home5.OrderDetialStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Job D8: a customer's transaction records by period, keyword and date range, into an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest {

    /** Runs the app until the records list of this tab (or, with -1, of the picked days) shows this total. */
    static void total(Driver app, int type, String expected) throws Exception {
        // A one-element array lets the lambda keep the view it found between checks.
        TextView[] total = new TextView[1];
        app.until(screen -> {
            for (Fragment records : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // Fragments made for picked dates carry isChoseTime; they are kept out of typed
                // matches, so a period tab is never confused with the date-range list.
                boolean picked = records instanceof TransactionRecordFragment && records.getArguments().getBoolean("isChoseTime");
                // Fragments whose view is not yet created are skipped; if several match, the last
                // one in the manager's list wins.
                if (records instanceof TransactionRecordFragment && records.getView() != null && (type < 0 ? picked : !picked && records.getArguments().getInt("type") == type)) {
                    total[0] = records.getView().findViewById(R.id.total_price);
                }
            }
            return total[0] != null && expected.equals(total[0].getText().toString());
        });
    }

    @Test
    public void aSupplierReadsACustomersRecordsAndOpensAnOrder() throws Exception {
        String phone = Customers.newSupplier();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is written in this fixed zone, so the three-day shift does not depend on the
        // machine's zone.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Map<String, Object> recent = Customers.order(phone, "5971");
        // 3 × 86,400,000 ms is three days back, inside the "一周" period.
        recent.put("order_time", format.format(new Date(System.currentTimeMillis() - 3 * 86_400_000L)));
        recent.put("pay_time", recent.get("order_time"));

        Driver app = Driver.loggedIn(phone, "abc123").click(R.id.tv_tab4).clickIn("滨江服饰", R.id.item).on(AccountInfoActivity.class);
        app.click(R.id.ll_transaction_record).on(TransactionRecordActivity.class);
        Activity records = app.screen;
        // All: 3100 + 1500 + 4000, less the refunded 1650.
        total(app, 0, "6950.00");
        app.tap("一周");
        total(app, 1, "4600.00");
        app.click(R.id.img_search).search(R.id.et_input, "帆布");
        total(app, 1, "1500.00");

        app.click(R.id.ll_chose_time).on(ChoseTimeActivity.class);
        // The displayed range checked below reads 2024-02-01, so pick takes months counted from 1.
        app.click(R.id.tv_start_time).pick(2024, 2, 1).press("确认");
        app.click(R.id.tv_end_time).pick(2024, 3, 31).press("确认");
        app.click(R.id.tv_comit).returnTo(records);
        assertEquals("2024-02-01至2024-03-31", ((TextView) app.screen.findViewById(R.id.tv_chose_time)).getText().toString());
        // Type -1 selects the picked-dates list; in this range the total is 4000.00.
        total(app, -1, "4000.00");
        app.clickIn("牛仔布", R.id.item_goods).on(OrderDetialStoreActivity.class).sees("实付：4020.00元");
        // The detail receives the order id in the "str" extra, and it must be the supplier's copy
        // of seed 5973, not the seed order.
        assertEquals(Customers.order(phone, "5973").get("id"), app.screen.getIntent().getStringExtra("str"));
    }
}
