/*
 * Checks that a request made with an outdated login token shows the expiry message and brings the
 * user back to the login screen.
 */
package com.sellavel.shuangliang.buyer.home5;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Test
    public void aStaleTokenTakesTheUserToTheLoginScreen() throws Exception {
        Driver app = Driver.loggedIn("13800000001", "abc123");
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.my_info_security) != null);
        app.click(R.id.my_info_security).on(AccountAndSecurityActivity.class);
        app.click(R.id.security_password_set).on(ChangePhoneActivity.class);
        Store store = app.backend.store;
        // Runs the re-login under the store's monitor so it does not interleave with other code
        // synchronized on the store.
        synchronized (store) { // the account logs in elsewhere: the app's token goes stale
            store.login(store.find("users", "mobile", "13800000001"));
        }
        app.type(R.id.et_zhanghao, "abc123").click(R.id.change_phone_button).says("登录过期，请重新登录!");
        app.on(LoginActivity.class);
    }
}
