/*
 * Takes one goods of a fresh seed copy through the detail screen, the edit form, the spec editor
 * and the spec-add screen, then deletes it, checking the backend rows after each change. The goods
 * row and its first two spec rows are fetched once at the start and read again after the edits.
 * Each screen that hands control back is kept in a local variable so the test can wait for the
 * return to it. Every UI step is followed by a wait on a stored field or a shown text, since the
 * screens save without blocking the test. text() reads a TextView's text; spec() looks up a spec
 * row by its id.
 */
package com.sellavel.shuangliang.store.home1;

import android.app.Activity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job G4: view a goods, edit it and its specs (edit, add, delete), and delete it. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailEditActivityTest {

    /**
     * The view with this id has to be a TextView; any other type fails the cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Looks the row up again by id, for the spec added during the test whose row is only known
     * after the add.
     */
    private static Map<String, Object> spec(String id) {
        return Backend.running().store.find("specifications", "id", id);
    }

    @Test
    public void aSupplierEditsAGoodsAndItsSpecsAndDeletesIt() throws Exception {
        String phone = Suppliers.newSupplier();
        Map<String, Object> goods = Suppliers.goods(phone, "印花雪纺");
        // rose and blue are the first and second spec rows of this goods in the order the store
        // returns them; the names follow the spec texts tapped later.
        Map<String, Object> rose = Backend.running().store.where("specifications", "goods_id", goods.get("id")).get(0);
        Map<String, Object> blue = Backend.running().store.where("specifications", "goods_id", goods.get("id")).get(1);
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity main = app.click(R.id.tv_tab1).sees("印花雪纺").screen;
        app.clickIn("印花雪纺", R.id.item).on(GoodDetailEditActivity.class).sees("春夏款");
        Activity detail = app.screen;
        assertEquals("雪纺", text(detail, R.id.tv_fenlei));
        // Tapping a spec on the detail screen switches the stock field to that spec's inventory,
        // 2000 here.
        app.clickIn("天蓝 150cm", R.id.tv_sku_name).until(screen -> text(detail, R.id.tv_stock).equals("2000"));

        // form is kept because the type picker, the spec editor and the spec-add screen all return
        // to it.
        Activity form = app.click(R.id.ll_bianji_guige).on(EditGoodsActivity.class).sees("玫红 150cm").screen;
        app.type(R.id.et_product_name, "雪纺印花").type(R.id.et_remark, "秋冬款");
        app.click(R.id.ll_product_type).on(GoodsChoseTypeActivity.class).clickIn("牛津布", R.id.tv_content).returnTo(form);
        app.click(R.id.tv_save).returnTo(detail).sees("秋冬款");
        assertEquals("雪纺印花", goods.get("goods_name"));
        // The stored initial changes along with the new name; the letter index on the home tab
        // reads this field.
        assertEquals("X", goods.get("initial"));
        assertEquals(Suppliers.classify(phone, "牛津布").get("id"), goods.get("classify_id"));

        form = app.click(R.id.ll_bianji_guige).on(EditGoodsActivity.class).sees("玫红 150cm").screen;
        app.clickIn("玫红 150cm", R.id.content).on(EditGoodsSkuActivity.class).type(R.id.et_product_num, "2500");
        // The inventory is compared as the string "2500", the form the backend keeps it in.
        app.click(R.id.tv_save).returnTo(form).until(screen -> "2500".equals(rose.get("inventory")));
        // Editing only the inventory leaves is_import at "0".
        assertEquals("0", rose.get("is_import"));
        // pick(0) takes the first entry of the import picker, which the backend stores as "2" on
        // that spec.
        app.quiet().clickIn("天蓝 150cm", R.id.content).on(EditGoodsSkuActivity.class).click(R.id.ll_product_jinkou).pick(0);
        app.click(R.id.tv_save).returnTo(form).until(screen -> "2".equals(blue.get("is_import")));

        app.quiet().click(R.id.ll_product_sku).on(AddGoodsSku2Activity.class).type(R.id.et_product_sku, "米黄 150cm");
        app.click(R.id.tv_save).returnTo(form).sees("米黄 150cm");
        // The added spec is the third row for this goods, after the two copied ones.
        Map<String, Object> added = Backend.running().store.where("specifications", "goods_id", goods.get("id")).get(2);
        assertEquals("米黄 150cm", added.get("specification_name"));
        app.quiet().clickIn("米黄 150cm", R.id.content).on(EditGoodsSkuActivity.class).click(R.id.tv_function).press("确定");
        // A spec delete sets is_del to "1" and keeps the row, so the row is found again by its id.
        app.returnTo(form).until(screen -> "1".equals(spec(String.valueOf(added.get("id"))).get("is_del")));

        // Finishing the edit form directly is what brings the detail screen back.
        app.screen.finish();
        app.returnTo(detail).click(R.id.img_delete).press("确定").returnTo(main)
                .until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler), "雪纺印花"));
        // Deleting the goods also marks it with is_del "1"; the wait above saw it leave the home
        // list.
        assertEquals("1", goods.get("is_del"));
    }
}
