/*
 * Tests the supplier certification form and the picker screens it opens. onTheForm writes the
 * account's certification state and license into the backend, logs in and opens the form.
 * clickRow, find and shows locate a list row by its view id and its exact text, scrolling when the
 * row is off screen, and listed tells when a list has drawn rows. The tests fill the form through
 * those pickers, or submit it with fields missing, and then compare what the user row holds.
 */
package com.sellavel.shuangliang.store.home5;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseAddressActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseTypeActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseYinYeCircelActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.StoreJianChenActivity;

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
public class RealNameShangTest {

    /** A new supplier account in this certification state (its phone), logged in through the screens and on the certification form. */
    static Driver onTheForm(String phone, String type, String license) throws Exception {
        Store store = Backend.running().store;
        // Both puts hold the store's lock, so no other code that synchronizes on the same store
        // sees the user half changed.
        synchronized (store) {
            store.find("users", "mobile", phone).put("type", type);
            store.find("users", "mobile", phone).put("business_license", license);
        }
        Driver app = Driver.loggedIn(phone, "abc123");
        return app.click(R.id.ll_renzhen_states).on(RealNameShangActivity.class);
    }

    /** Clicks the row (the view of this id) that shows the text, scrolling the list from its top to find it. */
    static void clickRow(Activity screen, int list, int id, String text) {
        RecyclerView rows = screen.findViewById(list);
        // Scrolling up by the whole content range reaches the top, so each search starts from the
        // first row even if an earlier search scrolled the list.
        rows.scrollBy(0, -rows.computeVerticalScrollRange());
        // Each pass searches the drawn rows and then moves half a screen, so rows at the edges are
        // seen twice rather than skipped. After 20 passes the row counts as absent.
        for (int scrolls = 0; scrolls < 20; scrolls++) {
            View row = find(rows, id, text);
            if (row != null) {
                row.performClick();
                return;
            }
            rows.scrollBy(0, rows.getHeight() / 2);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The search is depth-first, and the first view in drawing order wins if its id matches and
     * its own subtree shows the text. The id must therefore belong to the row or to a container
     * inside it.
     */
    private static View find(View view, int id, String text) {
        if (view.getId() == id && shows(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // This is equality, not contains, so a row that shows more than the text does not
            // match.
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean listed(Activity screen, int list) {
        // This counts the views laid out, not the adapter's items, so it turns true only once rows
        // are drawn after their data arrives.
        return ((RecyclerView) screen.findViewById(list)).getChildCount() > 0;
    }

    @Test
    public void aNewSupplierCertifiesWithCategoriesAndScope() throws Exception {
        Driver app = onTheForm(Driver.newAccountLike("13800000002"), "0", "");
        Activity form = app.screen;
        // Camera and storage are granted first, so the image picker opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The count taken before the pick lets the wait below tell when the chosen license image
        // has reached the backend.
        int uploads = app.backend.store.table("uploads").size();
        app.click(R.id.iv_zhizhao).on(ImageGridActivity.class).returnTo(form);
        app.until(screen -> app.backend.store.table("uploads").size() > uploads);

        app.type(R.id.et_storename, "绍兴柯桥家纺布艺有限公司").click(R.id.ll_store_jianchen).on(StoreJianChenActivity.class);
        app.type(R.id.editText, "柯桥布艺").click(R.id.tv_function).returnTo(form);
        app.type(R.id.et_peoplename, "孙经理").type(R.id.et_peoplephone, "13912345671");
        app.click(R.id.ll_address).pick(0, 0, 1);
        // The area picker works only once an address is picked;
        // theFormAsksForEachMissingFieldInTurn shows it refusing before that.
        app.click(R.id.tv_address_gongyequ).on(RenZhenChoseAddressActivity.class).until(screen -> listed(screen, R.id.recycler));
        clickRow(app.screen, R.id.recycler, R.id.tv_content, "中国轻纺城");
        app.returnTo(form);
        app.type(R.id.et_address, "轻纺城大道188号");

        app.click(R.id.ll_fenlei).on(RenZhenChoseTypeActivity.class).until(screen -> listed(screen, R.id.recycler));
        clickRow(app.screen, R.id.recycler, R.id.tv_title, "家纺布艺");
        // The same list id serves both levels, so the test waits again for rows after the parent
        // tap before it clicks the child.
        app.until(screen -> listed(screen, R.id.recycler));
        clickRow(app.screen, R.id.recycler, R.id.ll_content, "汗布");
        app.until(screen -> listed(screen, R.id.recycler)).click(R.id.tv_function).returnTo(form);
        // Both tests keep 汗布 and id 8 in the same place. Here both come first, in the text and in
        // cate_id 8,3; below both come second, in 雪纺,汗布 and 5,8.
        assertEquals("汗布,家纺布艺", ((TextView) form.findViewById(R.id.tv_fenlei)).getText().toString());

        app.click(R.id.ll_yingyefanwei).on(RenZhenChoseYinYeCircelActivity.class);
        app.type(R.id.et_fanwei, "家纺面料").click(R.id.tv_addfanwei).click(R.id.tv_function).returnTo(form);

        app.click(R.id.tv_sign).says("提交成功，请等待审核").until(screen -> form.isFinishing());
        Map<String, Object> user = app.backend.store.find("users", "abbname", "柯桥布艺");
        // Submitting moves the type from 0 to 1 and stores the filled fields, with the country
        // taken from the picked address.
        assertEquals("1", user.get("type"));
        assertEquals("绍兴柯桥家纺布艺有限公司", user.get("company"));
        assertEquals("柯桥区", user.get("country"));
        assertEquals("1", user.get("industrial_id"));
        assertEquals("8,3", user.get("cate_id"));
        assertEquals("家纺面料", user.get("scope"));
        assertFalse(user.get("business_license").toString().isEmpty());
    }

    @Test
    public void aRefusedSupplierResubmitsTheCategoriesAsLoaded() throws Exception {
        String phone = Driver.newAccountLike("13800000002");
        // Type 3 is the state this test treats as refused. The form then loads the earlier
        // categories, and they are sent again untouched.
        Driver app = onTheForm(phone, "3", "1001_license.jpg");
        Activity form = app.screen;
        app.until(screen -> ((TextView) screen.findViewById(R.id.tv_fenlei)).getText().toString().equals("雪纺,汗布"));
        app.click(R.id.tv_sign).says("提交成功，请等待审核").until(screen -> form.isFinishing());
        Map<String, Object> user = app.backend.store.find("users", "mobile", phone);
        assertEquals("1", user.get("type"));
        assertEquals("5,8", user.get("cate_id"));
    }

    @Test
    public void theFormAsksForEachMissingFieldInTurn() throws Exception {
        Driver app = onTheForm(Driver.newAccountLike("13800000002"), "0", "");
        // Each tap names only the first missing field in form order, so filling that field moves
        // the message on to the next one.
        app.click(R.id.tv_sign).says("请填写商铺全称");
        app.type(R.id.et_storename, "绍兴柯桥家纺布艺有限公司").click(R.id.tv_sign).says("请填写商铺简称");
        app.type(R.id.et_storebick, "柯桥家纺").click(R.id.tv_sign).says("请填写联系人");
        app.type(R.id.et_peoplename, "孙经理").click(R.id.tv_sign).says("请填写联系人电话");
        app.type(R.id.et_peoplephone, "2391234567").click(R.id.tv_sign).says("请填写正确联系人电话");
        app.type(R.id.et_peoplephone, "13912345671").click(R.id.tv_sign).says("请选择收货地址");
        app.click(R.id.tv_address_gongyequ).says("请先选择地址");
        // These picks differ in the middle index: 0,1,0 lands on a city that is not open yet, and
        // 0,0,1 on one that is.
        app.click(R.id.ll_address).pick(0, 1, 0).says("您好，该城市即将开通，敬请期待");
        app.click(R.id.ll_address).pick(0, 0, 1).click(R.id.tv_sign).says("请选择工业区");
    }

    @Test
    public void theCategoryAndScopeScreensRefuseAnEmptyChoice() throws Exception {
        Driver app = onTheForm(Driver.newAccountLike("13800000002"), "0", "");
        Activity form = app.screen;
        app.click(R.id.ll_fenlei).on(RenZhenChoseTypeActivity.class).until(screen -> listed(screen, R.id.recycler));
        app.click(R.id.tv_function).toast("请选择分类");
        app.click(R.id.ib_back).returnTo(form);
        app.click(R.id.ll_yingyefanwei).on(RenZhenChoseYinYeCircelActivity.class);
        app.click(R.id.tv_addfanwei).says("请输入范围");
        // Adding the same scope twice is refused. The one entry is then deleted, so the done tap
        // meets an empty list.
        app.type(R.id.et_fanwei, "家纺面料").click(R.id.tv_addfanwei).type(R.id.et_fanwei, "家纺面料").click(R.id.tv_addfanwei).says("您已经添加过了");
        app.until(screen -> listed(screen, R.id.recycler_scope)).click(R.id.btnDelete).click(R.id.tv_function).says("请添加范围");
    }
}
