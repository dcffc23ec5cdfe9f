/*
 * Changes the password of a copied account. The security screen confirms the current password,
 * then sets a new one, which sends the app to login and is stored as the user's password.
 */
package com.sellavel.shuangliang.buyer.home5;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangePassWordTest {

    @Test
    public void aBuyerConfirmsThePasswordThenSetsANewOne() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.my_info_security) != null);
        app.click(R.id.my_info_security).on(AccountAndSecurityActivity.class);
        // The password entry opens ChangePhoneActivity, the same confirm-password screen the phone
        // change passes through.
        app.click(R.id.security_password_set).on(ChangePhoneActivity.class);
        app.type(R.id.et_zhanghao, "abc123").click(R.id.change_phone_button).on(ChangePassWordActivity.class);
        app.type(R.id.change_pass_word, "newpass2").type(R.id.change_pass_word_confirm, "newpass2");
        app.click(R.id.change_pass_word_button).on(LoginActivity.class);
        // The backend keeps the password as typed, so the new value must equal the stored one.
        assertEquals("newpass2", app.backend.store.find("users", "mobile", phone).get("password"));
    }
}
