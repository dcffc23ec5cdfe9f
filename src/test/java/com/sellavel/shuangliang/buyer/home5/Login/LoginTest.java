/*
 * Covers the account-then-password login, where the account typed on the first screen leads to the
 * password screen. From there a buyer lands on MainActivity and a supplier on Main2Activity. The
 * buyer test also waits until the backend holds a chat account for the phone whose ticket equals
 * the one saved in Prefer, then checks its display name and id. An empty account is refused on the
 * first screen.
 */
package com.sellavel.shuangliang.buyer.home5.Login;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aBuyerChecksTheAccountThenLogsInWithThePasswordAndIntoTheChat() throws Exception {
        Driver app = Driver.start();
        app.type(R.id.et_zhanghao, "13800000001").click(R.id.tv_start).on(LoginNextActivity.class);
        app.type(R.id.et_pwd, "abc123").click(R.id.tv_denglu).on(MainActivity.class);

        // The chat account may appear only after the main screen shows, so the check polls until
        // the row exists and its ticket matches the saved one; the null check keeps the poll from
        // failing before then.
        app.until(screen -> {
            Map<String, Object> chat = app.backend.store.find("chat_accounts", "accountName", "13800000001");
            return chat != null && chat.get("ticket").equals(Prefer.getInstance().getChatTicket());
        });
        Map<String, Object> chat = app.backend.store.find("chat_accounts", "accountName", "13800000001");
        assertEquals("柯桥织造", chat.get("shortName"));
        assertEquals(chat.get("id"), Prefer.getInstance().getChatUserId());
    }

    @Test
    public void aSupplierLogsInIntoTheSupplierMain() throws Exception {
        Driver app = Driver.start();
        // A supplier logs in by its short company name rather than a phone number.
        app.type(R.id.et_zhanghao, "越城纺织").click(R.id.tv_start).on(LoginNextActivity.class);
        app.type(R.id.et_pwd, "abc123").click(R.id.tv_denglu).on(Main2Activity.class);
    }

    @Test
    public void anEmptyAccountIsAskedFor() throws Exception {
        Driver app = Driver.start();
        app.type(R.id.et_zhanghao, "").click(R.id.tv_start).says("请填写手机号或企业简称");
    }
}
