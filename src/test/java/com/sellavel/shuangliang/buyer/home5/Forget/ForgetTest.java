/*
 * Tests the forgotten-password path reached from the account-check screen. forgetting types the
 * account and moves through LoginNextActivity into ForgetActivity, so each test begins there. A
 * code is requested and read back from the backend's record of sent codes. The first test enters
 * it and ends on the main screen with the new password stored; the second shows that a short phone
 * number and an off-by-one code both leave the user on the forget screen.
 */
package com.sellavel.shuangliang.buyer.home5.Forget;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.Login.LoginNextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetTest {

    private static Driver forgetting(String account) throws Exception {
        Driver app = Driver.start();
        app.type(R.id.et_zhanghao, account).click(R.id.tv_start).on(LoginNextActivity.class);
        return app.click(R.id.tv_wangjimima).on(ForgetActivity.class);
    }

    @Test
    public void aBuyerSetsANewPasswordWithTheCodeAndIsLoggedIn() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Driver app = forgetting(phone);
        app.click(R.id.tv_yzm).says("验证码已发送");
        // sentCode reads the code the backend recorded for this phone, under the same kind "2"
        // used for the reset code in the next test.
        app.type(R.id.et_yzm, app.backend.store.sentCode(phone, "2")).click(R.id.tv_next).on(ResetPawActivity.class);
        app.type(R.id.et_pwd1, "newpass1").type(R.id.et_pwd2, "newpass1").click(R.id.tv_next).on(MainActivity.class);
        assertEquals("newpass1", app.backend.store.find("users", "mobile", phone).get("password"));
    }

    @Test
    public void aBadPhoneAndAWrongCodeAreRefused() throws Exception {
        Driver app = forgetting("越城纺织");
        // A ten-digit number is refused before any code is sent; quiet is called between the
        // messages so each says check reads its own.
        app.type(R.id.et_phone, "1380000000").click(R.id.tv_yzm).says("请输入正确手机号").quiet();
        app.type(R.id.et_phone, "13800000002").click(R.id.tv_yzm).says("验证码已发送").quiet();
        String sent = app.backend.store.sentCode("13800000002", "2");
        // The wrong code is the sent one plus one, wrapped to six digits: 123456 gives 123457 and
        // 999999 gives 000000, so it always differs from the sent code.
        String wrong = String.format("%06d", (Integer.parseInt(sent) + 1) % 1000000);
        app.type(R.id.et_yzm, wrong).click(R.id.tv_next).says("验证码错误");
        assertTrue(app.screen instanceof ForgetActivity);
    }
}
