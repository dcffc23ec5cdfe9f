/*
 * Moves a copied account to a new phone number through the security screens. A code is sent to the
 * old phone, then the password is confirmed, then a code is sent to the new phone. The flow ends
 * on the login screen with the new number filled in and stored for the user.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void aBuyerMovesTheAccountToANewPhone() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        // Swaps the first three digits for 137, so a phone 13812345678 gives 13712345678.
        String newPhone = "137" + phone.substring(3);
        Driver app = Driver.loggedIn(phone, "abc123");
        Map<String, Object> user = app.backend.store.find("users", "mobile", phone);
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.my_info_security) != null);
        app.click(R.id.my_info_security).on(AccountAndSecurityActivity.class);
        app.click(R.id.security_change_phone).on(SendCodeActivity.class);
        app.click(R.id.tv_yzm).says("验证码已发送").quiet();
        app.type(R.id.et_yzm, app.backend.store.sentCode(phone, "7")).click(R.id.tv_next).on(ChangePhoneActivity.class);
        app.type(R.id.et_zhanghao, "abc123").click(R.id.change_phone_button).on(BindPhoneActivity.class);
        app.type(R.id.et_zhanghao, newPhone).click(R.id.tv_yzm).says("验证码已发送");
        app.type(R.id.et_yzm, app.backend.store.sentCode(newPhone, "3")).click(R.id.tv_next).on(LoginActivity.class);
        // The user map fetched before the change is the one checked, so the backend must update
        // that same row object.
        assertEquals(newPhone, user.get("mobile"));
        assertEquals(newPhone, ((TextView) app.screen.findViewById(R.id.et_zhanghao)).getText().toString());
    }
}
