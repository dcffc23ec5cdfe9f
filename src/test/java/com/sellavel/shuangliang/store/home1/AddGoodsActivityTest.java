/*
 * Drives a supplier adding a goods. addSpec and editSpec open the spec sub-forms and return to the
 * add form captured on entry. The main test adds three specs, deletes one and edits another twice,
 * then uploads a photo through the image picker, picks a category and saves. It checks the backend
 * goods row and its two spec rows. The second test checks the save checks in order: a goods name,
 * then a spec, then a spec name, each reported by a toast and none storing a goods.
 */
package com.sellavel.shuangliang.store.home1;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job G3: add a goods with a photo (picked and uploaded), a category and specs; the add form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsActivityTest {

    /** In the spec form, fills in a spec and, when given, picks its import answer (0 无信息, 1 是, 2 否), and saves it. */
    static void addSpec(Driver app, String name, String brand, String inventory, int imported) throws Exception {
        // The add form is captured first, so returnTo can check that saving lands back on this
        // same activity.
        Activity form = app.screen;
        app.click(R.id.ll_product_sku).on(AddGoodsSkuActivity.class);
        app.type(R.id.et_product_sku, name).type(R.id.et_product_brand, brand).type(R.id.et_product_num, inventory);
        // A negative answer leaves the import picker untouched; the tests pass -1 for that.
        if (imported >= 0) {
            app.click(R.id.ll_product_jinkou).pick(imported);
        }
        app.click(R.id.tv_save).returnTo(form).sees(name);
    }

    /** In the add form, opens the spec showing this name, types this brand and saves it. */
    static void editSpec(Driver app, String name, String brand) throws Exception {
        Activity form = app.screen;
        app.clickIn(name, R.id.content).on(AddGoodsSku2Activity.class).type(R.id.et_product_brand, brand).click(R.id.tv_save).returnTo(form);
    }

    @Test
    public void aSupplierAddsAGoodsWithAPhotoACategoryAndSpecs() throws Exception {
        // Camera and storage permissions are granted up front so the image picker can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = Suppliers.newSupplier();
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity main = app.click(R.id.tv_tab1).sees("印花雪纺").screen;
        Activity form = app.click(R.id.ll_add).on(AddGoodsActivity.class).screen;
        app.type(R.id.et_product_name, "阻燃窗帘布").type(R.id.et_remark, "现货");
        addSpec(app, "本白 160cm", "湖塘", "800", 2);
        // An empty inventory is stored as "0".
        addSpec(app, "浅灰 160cm", "湖塘", "", -1);
        // A spec deleted again goes alone; a spec opened twice keeps its import answer.
        addSpec(app, "米黄 160cm", "湖塘", "", -1);
        // tv_function on the spec edit screen deletes the spec, so only two spec rows reach the
        // backend.
        app.clickIn("米黄 160cm", R.id.content).on(AddGoodsSku2Activity.class).click(R.id.tv_function).returnTo(form);
        editSpec(app, "本白 160cm", "湖塘");
        // The second edit's brand is the one stored.
        editSpec(app, "本白 160cm", "湖塘纺织");

        // The upload count is taken before the tap, so the wait below passes only on exactly one
        // new upload.
        int uploads = Backend.running().store.table("uploads").size();
        app.screen.findViewById(R.id.item_publishTask_image).performClick();
        app.on(ImageGridActivity.class).returnTo(form).until(screen -> Backend.running().store.table("uploads").size() == uploads + 1).quiet();
        app.click(R.id.ll_product_type).on(GoodsChoseTypeActivity.class).clickIn("汗布", R.id.tv_content).returnTo(form);
        // The chosen category shows on the add form before saving.
        assertEquals("汗布", ((TextView) form.findViewById(R.id.tv_product_type)).getText().toString());

        app.click(R.id.tv_save).returnTo(main).sees("阻燃窗帘布");
        Map<String, Object> goods = Suppliers.goods(phone, "阻燃窗帘布");
        // The backend stores an initial letter for the goods name, here Z.
        assertEquals("Z", goods.get("initial"));
        assertEquals("现货", goods.get("remark"));
        assertEquals(Suppliers.classify(phone, "汗布").get("id"), goods.get("classify_id"));
        List<Map<String, Object>> uploaded = Backend.running().store.table("uploads");
        // The goods image is the name of the newest upload row.
        assertEquals(uploaded.get(uploaded.size() - 1).get("name"), goods.get("goods_img"));
        List<Map<String, Object>> specs = Backend.running().store.where("specifications", "goods_id", goods.get("id"));
        // The specs come back with the second-added one first and the first-added one second.
        assertEquals(2, specs.size());
        assertEquals("浅灰 160cm", specs.get(0).get("specification_name"));
        assertEquals("2", specs.get(0).get("is_import"));
        assertEquals("0", specs.get(0).get("inventory"));
        assertEquals("本白 160cm", specs.get(1).get("specification_name"));
        assertEquals("0", specs.get(1).get("is_import"));
        assertEquals("湖塘纺织", specs.get(1).get("brand"));
        assertEquals("800", specs.get(1).get("inventory"));
    }

    @Test
    public void theFormWantsAGoodsNameASpecAndASpecName() throws Exception {
        String phone = Suppliers.newSupplier();
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab1).click(R.id.ll_add).on(AddGoodsActivity.class);
        // With no goods name, saving reports the name check first.
        app.click(R.id.tv_save).says("请输入产品名称").quiet();
        // With a name but no spec, saving reports the spec check.
        app.type(R.id.et_product_name, "竹节棉布").click(R.id.tv_save).says("请添加产品规格").quiet();
        app.click(R.id.ll_product_sku).on(AddGoodsSkuActivity.class);
        app.type(R.id.et_product_brand, "湖塘").click(R.id.tv_save).says("请输入商品规格");
        // A spec without a name keeps its screen open, and no goods is stored.
        assertTrue(app.screen instanceof AddGoodsSkuActivity);
        assertNull(Suppliers.goods(phone, "竹节棉布"));
    }
}
