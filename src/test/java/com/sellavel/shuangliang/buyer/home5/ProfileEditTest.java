/*
 * Checks editing on PersonalActivity, reached from the My tab's header. The contact phone is
 * changed and stored, empty or short input is refused on the edit screens, and an account with
 * user type 0 is stopped before any edit screen opens. profile waits for the header view and then
 * for the name field to show the seed name, so each test starts on a loaded profile. Tests that
 * change data use a fresh account built like the seed buyer; the refusal test uses the seed buyer
 * and confirms its telephone is unchanged.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job A9: profile edits on PersonalActivity, reached from the My tab's header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /** Logs in through the screens, opens the My tab and from its header the profile, once it shows the user's data. */
    private static Driver profile(String account) throws Exception {
        Driver app = Driver.loggedIn(account, "abc123");
        // The header view exists only once the tab is laid out, so the click waits for it.
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.rl_header) != null);
        app.click(R.id.rl_header).on(PersonalActivity.class);
        return app.until(screen -> text(screen, R.id.tv_fanren_name).equals("王采购"));
    }

    /**
     * Reads a view's text as a String; the id must name a TextView on the screen or the cast
     * fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aBuyerChangesTheContactPhone() throws Exception {
        String account = Driver.newAccountLike("13800000001");
        Driver app = profile(account);
        Activity profile = app.screen;
        app.click(R.id.cl_lianix_way).on(EditContansPhoneActivity.class);
        // Saving returns to the same profile activity rather than a new one; the toast and the
        // refreshed phone field are checked there.
        app.type(R.id.editText, "13912345678").click(R.id.tv_function).returnTo(profile);
        app.toast("修改成功").until(screen -> text(screen, R.id.tv_lianxi_phone).equals("13912345678"));
        assertEquals("13912345678", app.backend.store.find("users", "mobile", account).get("telephone"));
    }

    @Test
    public void theEditScreensRefuseEmptyOrMalformedInput() throws Exception {
        Driver app = profile("13800000001");
        Activity profile = app.screen;
        app.click(R.id.cl_lianix_way).on(EditContansPhoneActivity.class);
        app.type(R.id.editText, "").click(R.id.tv_function).says("编辑内容不可为空");
        // Ten digits, one short of a phone number, is refused as malformed.
        app.type(R.id.editText, "1391234567").click(R.id.tv_function).says("请输入正确手机号");
        app.click(R.id.ib_back).returnTo(profile);
        app.click(R.id.cl_faren_name).on(EditConpanyNameActivity.class);
        app.type(R.id.editText, "").click(R.id.tv_function).says("编辑内容不可为空");
        // The seed buyer's telephone still equals its mobile, so none of the refused edits reached
        // the backend.
        assertEquals("13800000001", app.backend.store.find("users", "mobile", "13800000001").get("telephone"));
    }

    @Test
    public void anUncertifiedUserCannotEditTheProfile() throws Exception {
        String account = Driver.newAccountLike("13800000001");
        // Setting type 0 on the stored row before login makes the account uncertified; the profile
        // still opens, but the contact entry is refused.
        Backend.running().store.find("users", "mobile", account).put("type", "0");
        profile(account).click(R.id.cl_lianix_way).says("亲，您还没有完成注册信息认证");
    }
}
