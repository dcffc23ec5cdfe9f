/*
 * Walks a supplier through its My tab in one test: the favourites list with its search and a
 * delete, the rating page, the wallet, the share link and an order shortcut. Each screen is
 * finished before the next one is opened from the saved main activity. A second test shows that a
 * supplier without certification is kept out of the wallet.
 */
package com.sellavel.shuangliang.store.home5;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.home4.Customers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job D12: the supplier's My tab: favourite customers (searched, one forgotten), the rating, the wallet, the share link. */
@RunWith(RobolectricTestRunner.class)
public class StoreMyFragmentTest {

    @Test
    public void aSupplierUsesItsMyTab() throws Exception {
        String phone = Customers.newSupplier();
        Object id = Driver.user(phone).get("id");
        // These are granted up front, so no permission request interrupts the screens opened
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity main = app.screen;
        app.click(R.id.tv_tab5).sees("钱包余额:6000.00元");

        app.click(R.id.tv_my_collect).on(MyCollectStoreActivity.class).sees("湖塘制衣");
        Activity favourites = app.screen;
        app.click(R.id.tv_function).on(MyCollectStoreSearchActivity.class).search(R.id.et_input, "湖塘").sees("湖塘制衣");
        app.screen.finish();
        app.returnTo(favourites).clickIn("湖塘制衣", R.id.btnDelete).sees("您还没有收藏的客户");
        // The delete must also drop the collects row that pairs this supplier with member 551.
        assertTrue(Customers.pair("collects", "user_id", id, "member_id", "551").isEmpty());
        favourites.finish();

        // Ratings 5 and 4; 质量好 given twice.
        app.returnTo(main).click(R.id.tv_pingfen).on(MyPinFenStoreActivity.class).sees("2次");
        // The score is the mean of the two ratings: (5 + 4) / 2 = 4.5.
        assertEquals("4.5", ((TextView) app.screen.findViewById(R.id.tv_num)).getText().toString());
        app.screen.finish();

        app.returnTo(main).click(R.id.tv_user_py).on(WalletStoreActivity.class).sees("总成交额：17260.00元");
        assertEquals("6000.00", ((TextView) app.screen.findViewById(R.id.tv_money)).getText().toString());
        app.screen.finish();

        app.returnTo(main).click(R.id.tv_uer_drawback).tapInDialog(main.getString(R.string.copy_lianjie));
        // The dialog's copy entry puts the link on the clipboard. The test reads it back and
        // fetches it as a real URL, so the backend must be serving at that address.
        String link = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link.endsWith("?invite=" + id));
        try (InputStream in = new URL(link).openStream()) {
            // The \A delimiter makes next() return the whole response body in one piece.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("注册邀请"));
        }

        // The order shortcuts: 待付款 opens its own tab.
        app.click(R.id.tv_order_item2).on(AllOrderStoreActivity.class);
        // Index 1 is the second page of the pager.
        assertEquals(1, ((ViewPager) app.screen.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void anUncertifiedSupplierHasNoWallet() throws Exception {
        String phone = Driver.newAccountLike("13800000555");
        // Type 1 is what a submitted certification leaves in RealNameShangTest, so an account
        // awaiting review still counts as uncertified for the wallet.
        Driver.user(phone).put("type", "1");
        Driver.loggedIn(phone, "abc123").click(R.id.tv_tab5).sees("我的钱包").click(R.id.tv_user_py).says("亲，您还没有完成注册信息认证");
    }
}
