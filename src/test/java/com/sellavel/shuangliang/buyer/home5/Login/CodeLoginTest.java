/*
 * Logs in a seeded supplier account with an SMS code instead of a password: after the account
 * check it requests a code, reads it from the backend's record of sent codes under kind "14", and
 * expects the supplier main screen.
 */
package com.sellavel.shuangliang.buyer.home5.Login;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.store.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    @Test
    public void aSupplierLogsInWithTheCodeSentToThePhone() throws Exception {
        Driver app = Driver.start();
        app.type(R.id.et_zhanghao, "13800000002").click(R.id.tv_start).on(LoginNextActivity.class);
        app.click(R.id.tv_code).on(CodeLoginActivity.class);
        app.click(R.id.tv_yzm).says("验证码已发送");
        String code = app.backend.store.sentCode("13800000002", "14");
        app.type(R.id.et_yzm, code).click(R.id.tv_login).on(Main2Activity.class);
    }
}
