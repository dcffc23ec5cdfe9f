/*
 * Drives a certified buyer's company-change flow through the real screens under Robolectric, then
 * reads the backend store to check what was saved. onTheChangeForm goes from login to the change
 * form and returns only once the form shows the current company, so each test starts with the
 * form's data loaded. The first test changes the place on the map, the full name and the short
 * name, then submits. The second test checks the form's refusals.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.Regist.StoreJianChenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RealNameQiChangeTest {

    /** A new certified buyer (a copy of the seed buyer), logged in through the screens, on the change form with its data. */
    static Driver onTheChangeForm(String phone) throws Exception {
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab5).until(screen -> screen.findViewById(R.id.rl_header) != null);
        app.click(R.id.rl_header).on(PersonalActivity.class);
        app.click(R.id.cl_change).on(RealNameQiChangeActivity.class);
        // Waiting for the seed company's full name to appear in et_storename is how the helper
        // knows the form's data has arrived.
        return app.until(screen -> text(screen, R.id.et_storename).equals("绍兴柯桥织造有限公司"));
    }

    /**
     * Reads a view's text by id. If the id is not on that screen, findViewById gives null, and the
     * call then throws a NullPointerException instead of returning an empty string.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCertifiedBuyerMovesAndRenamesTheCompanyForReview() throws Exception {
        String phone = Driver.newAccountLike("13800000001");
        Driver app = onTheChangeForm(phone);
        Activity form = app.screen;

        // The map screen opens with the current full name already in its own search field, and the
        // wait checks this before a new place is typed.
        app.click(R.id.cl_address_info).on(RealNameQiMapChangeActivity.class);
        app.until(map -> text(map, R.id.et_storename).equals("绍兴柯桥织造有限公司"));
        app.type(R.id.et_storename, "柯桥万达广场").mapResults();
        // Confirming on the map and then again with tv_queren must bring the test back to the very
        // form activity it left.
        app.click(R.id.tv_confirm).click(R.id.tv_queren).returnTo(form);

        app.type(R.id.et_storename, "绍兴柯桥万达织造有限公司").click(R.id.ll_store_jianchen).on(StoreJianChenActivity.class);
        app.type(R.id.editText, "万达织造").click(R.id.tv_function).returnTo(form);
        app.click(R.id.tv_sign).says("修改已提交，请等待审核").until(screen -> form.isFinishing());

        // The request is written as an audits row with status "1". The users row keeps type "2"
        // and the old company, so the live profile is unchanged while the change awaits review.
        Map<String, Object> user = app.backend.store.find("users", "mobile", phone);
        Map<String, Object> change = app.backend.store.find("audits", "user_id", user.get("id"));
        assertEquals("1", change.get("status"));
        assertEquals("绍兴柯桥万达织造有限公司", change.get("company"));
        assertEquals("万达织造", change.get("abbname"));
        // Address, industrial area id and latitude were never typed into the form; they come from
        // the place picked on the map.
        assertEquals("金柯桥大道1188号", change.get("address"));
        assertEquals("1", change.get("industrial_id"));
        assertEquals("30.0962", change.get("lat"));
        assertEquals("2", user.get("type"));
        assertEquals("绍兴柯桥织造有限公司", user.get("company"));
    }

    @Test
    public void theChangeKeepsANameAndAFreeShortName() throws Exception {
        Driver app = onTheChangeForm(Driver.newAccountLike("13800000001"));
        // The refusals come in this order: an empty full name, then (with the name restored) an
        // empty short name, then a short name already in use, 越城纺织.
        app.type(R.id.et_storename, "").click(R.id.tv_sign).says("请填写企业全称");
        app.type(R.id.et_storename, "绍兴柯桥织造有限公司").type(R.id.et_storebick, "").click(R.id.tv_sign).says("请填写企业简称");
        app.type(R.id.et_storebick, "越城纺织").click(R.id.tv_sign).says("该简称已被占用");
    }
}
