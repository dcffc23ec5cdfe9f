/*
 * Listens on the local broadcast manager for eight prefixed app actions, logs a user in, then
 * fires custom push broadcasts whose extra JSON carries a key. The test checks the exact
 * broadcasts each key yields. Key 1 gives the two order-list refreshes, and key 2 gives the
 * certification refresh and stores a status. Key 8 gives the cart, news count and news list
 * refreshes. Finally, an opened-notification broadcast must bring up the system notices screen
 * with the isJipushJump flag set. Every action shares PREFIX, which the receiver strips, so
 * `heard` holds bare names in arrival order.
 */
package com.sellavel.shuangliang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.buyer.home2.SystemNewsActivity;
import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    /**
     * All eight filtered actions share this prefix; the receiver cuts it off by its length.
     */
    private static final String PREFIX = "com.leiapp.constants.";

    @Test
    public void eachPushKeyBecomesItsBroadcastsAndAnOpenedPushShowsTheSystemNotices() throws Exception {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        // More actions are listened for than any push expects, so a stray broadcast would land in
        // `heard` and break the list equality below.
        for (String action : new String[]{"update_order_list", "update_store_order_list", "update_renzhen_states",
                "update_certification_states", "update_invoice_states", "update_shoping_car", "update_news_num", "update_news_list"}) {
            filter.addAction(PREFIX + action);
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction().substring(PREFIX.length()));
            }
        }, filter);
        // The main screen reads its badge counts once it opens and says so with update_news_num.
        Driver app = Driver.loggedIn(Driver.newAccountLike("13800000001"), "abc123");
        // The startup update_news_num is waited for and then cleared, so it cannot be counted
        // against the first push.
        app.until(screen -> heard.contains("update_news_num"));
        heard.clear();

        push(app, "1", "您有新的订单");
        // Each wait is for an exact size and is followed by a list comparison, so the order of the
        // broadcasts matters too.
        app.until(screen -> heard.size() == 2);
        assertEquals(Arrays.asList("update_order_list", "update_store_order_list"), heard);
        heard.clear();
        push(app, "2", "您的认证已通过");
        app.until(screen -> heard.size() == 1);
        assertEquals(Arrays.asList("update_renzhen_states"), heard);
        // After key 2 the stored certification status is "2".
        assertEquals("2", Prefer.getInstance().getRenZhenStatus());
        heard.clear();
        push(app, "8", "您有一条新的系统消息");
        app.until(screen -> heard.size() == 3);
        assertEquals(Arrays.asList("update_shoping_car", "update_news_num", "update_news_list"), heard);

        // An opened notification carries a title and alert text; the package is set so the app's
        // own receiver gets it.
        app.screen.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.screen.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "系统消息")
                .putExtra("cn.jpush.android.ALERT", "您有一条新的系统消息"));
        app.on(SystemNewsActivity.class);
        // The notices screen is started with isJipushJump true, marking an arrival from a push.
        assertTrue(app.screen.getIntent().getBooleanExtra("isJipushJump", false));
    }

    /** A custom push message with this key, as the push service hands it to the app. */
    private static void push(Driver app, String key, String message) {
        // Wraps the key in a JSON object under the EXTRA field, as {"key":"1"} for key 1, and
        // sends it to the app's own package.
        app.screen.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.screen.getPackageName())
                .putExtra("cn.jpush.android.TITLE", "上大路")
                .putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.EXTRA", "{\"key\":\"" + key + "\"}"));
    }
}
