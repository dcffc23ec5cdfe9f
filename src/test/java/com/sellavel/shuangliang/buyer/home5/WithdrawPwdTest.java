/*
 * Sets a certified buyer's pay PIN from the account and security screen. A code sent to the phone
 * opens the PIN entry, the PIN is entered once and then again on a second screen, and the stored
 * pay_password is checked.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.view.ViewGroup;
import android.widget.EditText;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawPwdTest {

    /**
     * Sets all six digits at once on the first EditText of the PIN grid. The test relies on the
     * screen moving on after that, without any button press.
     */
    private static void typePin(Driver app, String pin) {
        ((EditText) ((ViewGroup) app.screen.findViewById(R.id.gridview_pwd)).getChildAt(0)).setText(pin);
    }

    @Test
    public void aCertifiedBuyerSetsThePayPinWithACode() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.my_info_security) != null);
        app.click(R.id.my_info_security).on(AccountAndSecurityActivity.class);
        app.click(R.id.security_money_password_set).on(SendCodeActivity.class);
        app.click(R.id.tv_yzm).says("验证码已发送");
        // The code is read from the backend by phone and "5", the same value the forgotten-PIN
        // test in WithdrawTest uses on SendCodeActivity.
        app.type(R.id.et_yzm, app.backend.store.sentCode(phone, "5")).click(R.id.tv_next).on(WithdrawPwdActivity.class);
        typePin(app, "654321");
        app.on(WithdrawAgainPwdActivity.class);
        typePin(app, "654321");
        app.click(R.id.btn_confirm).toast("支付密码设置成功");
        // The users row holds the PIN exactly as typed on both screens.
        assertEquals("654321", app.backend.store.find("users", "mobile", phone).get("pay_password"));
    }
}
