/*
 * Walks a buyer who is not yet certified through the company certification form: pin the company
 * on the map, choose a short name, add a contact and a licence photo, then submit. It then checks
 * the fields the backend store saved. onTheForm sets the copied account's type to "0" before
 * logging in, so the login sees it as uncertified. The other tests check the order in which
 * missing fields are reported, the short-name rules and proposals, and the map's refusal of a
 * place outside the industrial areas.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameQiTest {

    /** A new buyer who has not certified yet, logged in through the screens and on the certification form. */
    static Driver onTheForm() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Store store = Backend.running().store;
        // The row in the shared store is changed while holding the store's lock, so the change
        // cannot interleave with other code synchronized on the same store.
        synchronized (store) {
            store.find("users", "mobile", phone).put("type", "0");
        }
        Driver app = Driver.loggedIn(phone, "abc123");
        return app.click(R.id.ll_renzhen_states).on(RealNameQiActivity.class);
    }

    @Test
    public void aNewBuyerCertifiesTheCompanyPinnedOnTheMap() throws Exception {
        Driver app = onTheForm();
        Activity form = app.screen;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The full name typed first is what the map searches for; the map refuses to open without
        // it, as the missing-fields test shows.
        app.type(R.id.et_storename, "中国轻纺城东市场").click(R.id.cl_address_info).on(RealNameQiMapActivity.class);
        app.mapResults();
        // Two confirmations, tv_confirm on the map and then tv_queren, are needed to get back to
        // the same form activity.
        app.click(R.id.tv_confirm).click(R.id.tv_queren).returnTo(form);

        // The search text is then replaced by the real full name, which the short-name screen
        // needs before it opens.
        app.type(R.id.et_storename, "绍兴东市布业有限公司").click(R.id.ll_store_jianchen).on(StoreJianChenActivity.class);
        app.type(R.id.editText, "东市布业").click(R.id.tv_function).returnTo(form);
        app.type(R.id.et_peoplename, "赵东").type(R.id.et_peoplephone, "13912345670");
        app.click(R.id.iv_camera).on(ImageGridActivity.class).returnTo(form);
        // The licence image switching to CENTER_INSIDE is taken as the sign that the picked photo
        // has been set on iv_zhizhao.
        app.until(screen -> ((ImageView) screen.findViewById(R.id.iv_zhizhao)).getScaleType() == ImageView.ScaleType.CENTER_INSIDE);

        app.click(R.id.tv_sign).says("提交成功，请等待审核").until(screen -> form.isFinishing());
        // The saved row is found by its new short name, and its type moves from "0" to "1".
        // Country, address, industrial area id and latitude come from the map pick, not from
        // anything typed.
        Map<String, Object> user = app.backend.store.find("users", "abbname", "东市布业");
        assertEquals("1", user.get("type"));
        assertEquals("绍兴东市布业有限公司", user.get("company"));
        assertEquals("赵东", user.get("name"));
        assertEquals("柯桥区", user.get("country"));
        assertEquals("轻纺城大道188号", user.get("address"));
        assertEquals("1", user.get("industrial_id"));
        assertEquals("30.0872", user.get("lat"));
        // Only the presence of a licence value is checked, not its content.
        assertFalse(user.get("business_license").toString().isEmpty());
    }
    @Test
    public void theFormAsksForEachMissingFieldInTurn() throws Exception {
        // The messages come in a fixed order, each appearing only once every earlier field is
        // filled. The short-name and map entries both need the full name first. A 10-digit phone,
        // 1391234567, is refused as wrong. The 11-digit 13912345670 passes and leaves only the
        // delivery address missing.
        Driver app = onTheForm();
        app.click(R.id.tv_sign).says("请填写企业全称");
        app.click(R.id.ll_store_jianchen).says("请先输入企业全称");
        app.click(R.id.cl_address_info).says("请先填写公司名称");
        app.type(R.id.et_storename, "绍兴东市布业有限公司").click(R.id.tv_sign).says("请填写企业简称");
        app.type(R.id.et_storebick, "东市布业").click(R.id.tv_sign).says("请填写联系人");
        app.type(R.id.et_peoplename, "赵东").click(R.id.tv_sign).says("请填写联系人电话");
        app.type(R.id.et_peoplephone, "1391234567").click(R.id.tv_sign).says("请填写正确联系人电话");
        app.type(R.id.et_peoplephone, "13912345670").click(R.id.tv_sign).says("请选择发货地址");
    }

    @Test
    public void theShortNameMustBeGivenFreeAndOfTwoToEightCharacters() throws Exception {
        Driver app = onTheForm();
        Activity form = app.screen;
        app.type(R.id.et_storename, "绍兴越城纺织新材料有限公司").click(R.id.ll_store_jianchen).on(StoreJianChenActivity.class);
        // An empty short name and the one-character 越 are both refused on the short-name screen
        // itself, which enforces two to eight characters.
        app.type(R.id.editText, "").click(R.id.tv_function).says("请输入企业简称").quiet();
        app.type(R.id.editText, "越").click(R.id.tv_function).says("企业简称为2-8个字").quiet();
        // A name already in use brings up proposals in the flow layout. The wait is needed because
        // the proposals appear after the refusal.
        app.type(R.id.editText, "越城纺织").click(R.id.tv_function).says("该简称已被占用");
        RecyclerView proposals = app.screen.findViewById(R.id.id_flowlayout);
        app.until(screen -> proposals.getChildCount() > 0);
        // Clicking the first proposal, 越城纺织布业 (six characters, within the limit), closes the
        // screen and fills that name into the form's short-name field.
        TextView first = proposals.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("越城纺织布业", first.getText().toString());
        first.performClick();
        app.returnTo(form);
        assertEquals("越城纺织布业", ((TextView) form.findViewById(R.id.et_storebick)).getText().toString());
    }

    @Test
    public void theMapRefusesAPlaceOutsideTheIndustrialAreas() throws Exception {
        Driver app = onTheForm();
        // 鲁迅故里 is searched on the map as a place that lies outside every industrial area.
        app.type(R.id.et_storename, "鲁迅故里").click(R.id.cl_address_info).on(RealNameQiMapActivity.class);
        app.mapResults();
        app.click(R.id.tv_confirm);
        // Confirming such a place shows a hint instead of leaving the map. The second confirmation
        // clears the name field, which in turn blocks choosing a point by hand on cl_location.
        assertEquals("该地址不在服务区域内，请重新选择", ((TextView) app.screen.findViewById(R.id.tv_address_hint)).getText().toString());
        app.click(R.id.tv_queren).says("不在区域内重置");
        assertEquals("", ((TextView) app.screen.findViewById(R.id.et_storename)).getText().toString());
        app.click(R.id.cl_location).says("先输入公司名称，才能手动选点");
    }
}
