package com.sellavel.shuangliang.buyer.home5.Invoice;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job M7: invoices of the logistics wallet by month: ask for April's dispatch freight and top-ups, cancel one while it
 * is asked, and once the market issued the other, read its movements.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Test
    public void aBuyerAsksForInvoicesCancelsOneAndReadsTheIssuedOne() throws Exception {
        String phone = Driver.newAccountLike("13800000450");
        Store store = Backend.running().store;
        Object id = store.find("users", "mobile", phone).get("id");
        Driver.copyRows("logistics_records", "user_id", "450", id);
        Driver.copyRows("invoice_infos", "user_id", "450", id);
        Driver app = Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("钱包余额:2000.00元");
        app.click(R.id.tv_user_invoice).on(WriteInvoiceActivity.class);

        app.click(R.id.iv_time).pick(2024, 4).sees("2024年04月代发消费：165.32元").sees("2024年04月物流充值：490.00元");
        // Filtered to one kind, the month shows that kind alone.
        app.click(R.id.iv_status).pick(2).quiet();
        assertTrue(Driver.showsText(app.screen.getWindow().getDecorView(), "2024年04月代发消费：165.32元"));
        assertFalse(Driver.showsText(app.screen.getWindow().getDecorView(), "2024年04月物流充值：490.00元"));
        app.click(R.id.iv_status).pick(0).sees("2024年04月物流充值：490.00元");
        // The toast is read until it goes: a toast shown within 1.5 s of another is closed with that one.
        app.clickBeside("2024年04月代发消费", R.id.iv_consume_choose).clickBeside("2024年04月物流充值", R.id.iv_recharge_choose)
                .sees("开票合计：¥655.32").tap("确认开票").tapInDialog("确定").says("开票申请已提交").quiet();
        List<Map<String, Object>> invoices = store.where("invoices", "user_id", id);
        assertEquals(2, invoices.size());
        assertEquals("165.32", invoices.get(0).get("money"));
        assertEquals("1", invoices.get(0).get("status"));

        slid(app.tap("开票中")).clickIn("物流充值（2024-04）", R.id.iv_invoice_choose).tap("取消开票").tapInDialog("确定").says("已取消开票");
        invoices = store.where("invoices", "user_id", id);
        assertEquals(1, invoices.size());
        assertEquals("1", invoices.get(0).get("type"));

        // The market issues the invoice asked for.
        invoices.get(0).put("status", "4");
        String month = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
        slid(app.tap("已开票")).clickBeside(month, R.id.iv_time).pick(2024, 4);
        // The tabs keep their neighbours laid out beside the one shown: the row is tapped on the issued tab.
        app.until(screen -> shownTab(screen).findViewById(R.id.tv_invoice_num) != null);
        View row = shownTab(app.screen).findViewById(R.id.tv_invoice_num);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        app.on(InvoiceDetailList.class).sees("¥71.93").sees("¥93.39");
    }

    /** Runs the tabs' slide to the chosen page as the screen's frames would (the test runner draws none), until it shows. */
    private static Driver slid(Driver app) throws Exception {
        ViewPager tabs = app.screen.findViewById(R.id.vp_invoice);
        return app.until(screen -> {
            tabs.computeScroll();
            return tabs.getScrollX() == tabs.getCurrentItem() * tabs.getWidth();
        });
    }

    private static View shownTab(Activity screen) {
        ViewPager tabs = screen.findViewById(R.id.vp_invoice);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getLeft() == tabs.getScrollX()) {
                return tabs.getChildAt(i);
            }
        }
        return tabs;
    }
}
