/*
 * Registers new accounts from the login screen. An unknown phone number opens a role popup, the
 * chosen role leads to the registration form, and after a password and an SMS code the app moves
 * on to that role's certification screen. The tests check the stored role and password, the
 * agreement page behind the first clickable span of the rules text, and the refusal of passwords
 * that differ or break the rule.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.store.home5.RealNameShangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    /** From the login screen, a new phone and the role picked in the popup (R.id.ll_qiye buyer, R.id.ll_store supplier). */
    private static Driver registering(String phone, int role) throws Exception {
        // Entering an unknown number and starting makes the app show a popup. The role view is
        // clicked inside that popup's content, and only then is the registration screen expected.
        Driver app = Driver.start();
        app.type(R.id.et_zhanghao, phone).click(R.id.tv_start);
        app.until(screen -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(role).performClick();
        return app.on(RegistActivity.class);
    }

    /**
     * Robolectric records the most recently shown popup window. It is read afresh on each call, so
     * the wait in registering sees the popup as soon as it appears.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void register(Driver app, String phone, String password) throws Exception {
        app.click(R.id.switch_btn).type(R.id.et_pwd1, password).type(R.id.et_pwd2, password);
        app.click(R.id.tv_yzm).says("验证码已发送");
        // The code is read back from the backend store by phone and the value "1", the value this
        // file passes for registration, so no real SMS is needed.
        app.type(R.id.et_yzm, app.backend.store.sentCode(phone, "1")).click(R.id.tv_next);
    }

    @Test
    public void aBuyerReadsTheRulesAndRegistersThenGoesOnToCertification() throws Exception {
        Driver app = registering("13700000011", R.id.ll_qiye);
        Activity regist = app.screen;
        // The first ClickableSpan of the agreement text is clicked directly, because a span has no
        // view of its own to click.
        TextView rules = app.screen.findViewById(R.id.tv_xieyi);
        ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(rules);
        app.on(WebViewActivity.class);
        // The URL last loaded into the web view is fetched and read whole. The \A delimiter makes
        // the Scanner return the entire stream as one token, and that text must name the
        // registration agreement.
        String url = shadowOf((WebView) app.screen.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("注册协议"));
        }
        // The web screen is finished and app.screen is set back by hand to the registration
        // activity kept earlier, so the following steps act on that form.
        app.screen.finish();
        app.screen = regist;

        register(app, "13700000011", "pass1234");
        app.on(RealNameQiActivity.class);
        Map<String, Object> user = app.backend.store.find("users", "mobile", "13700000011");
        // cate is "1" for the ll_qiye role here and "2" for ll_store in the next test. The
        // password is stored exactly as typed.
        assertEquals("1", user.get("cate"));
        assertEquals("pass1234", user.get("password"));
    }

    @Test
    public void aSupplierRegistersThenGoesOnToCertification() throws Exception {
        Driver app = registering("13700000012", R.id.ll_store);
        register(app, "13700000012", "pass1234");
        app.on(RealNameShangActivity.class);
        assertEquals("2", app.backend.store.find("users", "mobile", "13700000012").get("cate"));
    }

    @Test
    public void passwordsThatDifferOrBreakTheRuleAreRefused() throws Exception {
        Driver app = registering("13700000013", R.id.ll_qiye);
        app.click(R.id.switch_btn).type(R.id.et_yzm, "123456");
        // Mismatched passwords are refused first. "password" has no digit and "pass12345678" has
        // twelve characters, so both break the six-to-ten letters-and-digits rule.
        app.type(R.id.et_pwd1, "pass1234").type(R.id.et_pwd2, "pass1235").click(R.id.tv_next).says("两次密码不一致").quiet();
        app.type(R.id.et_pwd1, "password").type(R.id.et_pwd2, "password").click(R.id.tv_next).says("请输入6-10位英文加数字密码").quiet();
        app.type(R.id.et_pwd1, "pass12345678").type(R.id.et_pwd2, "pass12345678").click(R.id.tv_next).says("请输入6-10位英文加数字密码");
        // After every refusal, no users row exists for this number.
        assertEquals(null, app.backend.store.find("users", "mobile", "13700000013"));
    }
}
