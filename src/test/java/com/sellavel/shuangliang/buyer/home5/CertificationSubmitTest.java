/*
 * Fills the enterprise certification form for a copied buyer. onTheForm reaches the form and
 * photograph takes each photo through the camera screen. The first test checks the backend's
 * certification row. The second submits after each field to see which message comes next, ending
 * with the backend refusing the credit code.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationSubmitTest {

    /** A new certified buyer (a copy of the seed buyer), logged in through the screens, on the enterprise certification form. */
    static Driver onTheForm(String phone) throws Exception {
        Driver app = Driver.loggedIn(phone, "abc123");
        // The profile tab's header appears asynchronously, so the test waits for it before
        // clicking.
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.rl_header) != null);
        app.click(R.id.rl_header).on(PersonalActivity.class);
        // Waits until the personal screen shows the seeded company name before going on.
        app.until(screen -> ((TextView) screen.findViewById(R.id.tv_compty_name)).getText().toString().equals("绍兴柯桥织造有限公司"));
        // Grants camera and storage permissions up front so the camera screen can open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        return app.click(R.id.cl_certification).on(CertificationSubmitActivity.class).quiet();
    }

    /** Takes a photo with the camera for the picture of this id, and lets the app upload it to the image server. */
    static void photograph(Driver app, int picture) throws Exception {
        Activity form = app.screen;
        // Returning to the same form activity shows that the camera screen finished and handed
        // control back to it.
        app.click(picture).on(CameraActivity.class).returnTo(form).quiet();
    }

    @Test
    public void aBuyerSubmitsTheEnterpriseCertificationWithPhotos() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Driver app = onTheForm(phone);
        Activity form = app.screen;
        // The company field comes prefilled with the account's company name.
        assertEquals("绍兴柯桥织造有限公司", ((TextView) form.findViewById(R.id.et_company)).getText().toString());
        app.type(R.id.et_tax_number, "91330621MA2BKQ7F17").type(R.id.et_res_place, "浙江省绍兴市柯桥区轻纺城大道188号");
        app.type(R.id.et_corporation, "王采购").type(R.id.et_corporation_number, "330621198001011236");
        photograph(app, R.id.iv_zhizhao);
        photograph(app, R.id.iv_certification_corporation_front);
        photograph(app, R.id.iv_certification_corporation_back);
        // Waits for the form to finish after the success message, so the backend row exists before
        // it is read.
        app.click(R.id.tv_sign).says("提交成功，请等待审核").until(screen -> form.isFinishing());

        Map<String, Object> user = app.backend.store.find("users", "mobile", phone);
        Map<String, Object> certification = app.backend.store.find("certifications", "user_id", user.get("id"));
        assertEquals("1", certification.get("status"));
        assertEquals("绍兴柯桥织造有限公司", certification.get("company"));
        assertEquals("91330621MA2BKQ7F17", certification.get("tax_number"));
        assertEquals("330621198001011236", certification.get("corporation_number"));
        // Each of the three photo fields must be non-empty after the three photographs.
        assertFalse(certification.get("business_license").toString().isEmpty());
        assertFalse(certification.get("corporation_front").toString().isEmpty());
        assertFalse(certification.get("corporation_back").toString().isEmpty());
    }

    @Test
    public void theFormAsksForEachFieldAndPhotoAndTheBackendRefusesABadCreditCode() throws Exception {
        Driver app = onTheForm(Driver.newAccountLike("13800000001"));
        app.click(R.id.tv_sign).says("请填写统一社会信用代码");
        app.type(R.id.et_tax_number, "91330621MA2BKQ7F10").click(R.id.tv_sign).says("请填写注册地址");
        app.type(R.id.et_res_place, "浙江省绍兴市柯桥区轻纺城大道188号").click(R.id.tv_sign).says("请上传营业执照").quiet();
        photograph(app, R.id.iv_zhizhao);
        app.click(R.id.tv_sign).says("请填写法人代表姓名");
        // The id number 330621198001011235 differs from the accepted 330621198001011236 only in
        // its last character, and the form rejects it.
        app.type(R.id.et_corporation, "王采购").type(R.id.et_corporation_number, "330621198001011235").click(R.id.tv_sign).says("请填写正确法人代表身份证号码");
        app.type(R.id.et_corporation_number, "330621198001011236").click(R.id.tv_sign).says("请上传法人代表身份证正面").quiet();
        photograph(app, R.id.iv_certification_corporation_front);
        app.click(R.id.tv_sign).says("请上传法人代表身份证反面").quiet();
        photograph(app, R.id.iv_certification_corporation_back);
        // With every field filled the form submits, and this message comes from the backend, which
        // refuses the code ending in 0 typed earlier; the first test's code ends in 7.
        app.click(R.id.tv_sign).says("统一社会信用代码不正确");
    }
}
