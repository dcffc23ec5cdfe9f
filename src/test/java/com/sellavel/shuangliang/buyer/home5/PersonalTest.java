/*
 * Tests two actions on PersonalActivity, reached from the My tab's settings entry: logging out and
 * asking for the account to be deleted. personal waits for the settings view before clicking it.
 * Logout must return to LoginActivity, end the token on the backend and clear it in Prefer.
 * Deletion goes through a confirm dialog and is stored as a new suggestions row for user 1.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Dialog;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.view.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private static Driver personal() throws Exception {
        Driver app = Driver.loggedIn("13800000001", "abc123");
        // The settings view may not exist right after the tab click, so the next click waits for
        // it.
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.tv_setting) != null);
        return app.click(R.id.tv_setting).on(PersonalActivity.class);
    }

    @Test
    public void aBuyerLogsOutAndTheTokenEnds() throws Exception {
        Driver app = personal();
        String token = Prefer.getInstance().getToken();
        app.click(R.id.security_log_out).on(LoginActivity.class);
        // The token saved before logout must no longer map to a user on the backend, and Prefer
        // must then hold an empty string rather than null.
        assertNull(app.backend.store.userByToken(token));
        assertEquals("", Prefer.getInstance().getToken());
    }

    @Test
    public void aBuyerAsksForTheAccountToBeDeleted() throws Exception {
        Driver app = personal();
        // Counting first lets the test find the new row at index before, whatever suggestions user
        // 1 already has.
        int before = app.backend.store.where("suggestions", "user_id", "1").size();
        // The confirm dialog is found as the latest shown dialog once it is a SimpleDialog; its
        // confirm button is then clicked directly.
        app.click(R.id.cl_clear_info).until(screen -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        app.says("信息确认，公司将于3个工作日之内完成注销。");
        List<Map<String, Object>> requests = app.backend.store.where("suggestions", "user_id", "1");
        assertEquals(before + 1, requests.size());
        assertTrue(requests.get(before).get("content").toString().endsWith("申请注销账号"));
    }
}
