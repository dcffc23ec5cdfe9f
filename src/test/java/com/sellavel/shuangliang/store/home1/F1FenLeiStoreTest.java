/*
 * Drives the supplier's own category screens through the logged-in Driver against the in-process
 * backend, using a fresh copy of the seed supplier from Suppliers.newSupplier so the seed's rows
 * stay unchanged. The first test filters the home tab's goods by a category and resets the filter.
 * It then adds a top category and a subcategory under it, deletes both, and has the delete of a
 * category that still holds goods refused, checking the backend rows through Suppliers.classify
 * after each step. The second test has a blank name refused without adding a row.
 */
package com.sellavel.shuangliang.store.home1;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job G2: the supplier's own goods categories: filter the goods by them, reset the filter, add and delete top and sub categories. */
@RunWith(RobolectricTestRunner.class)
public class F1FenLeiStoreTest {

    @Test
    public void aSupplierFiltersByCategoryResetsAndAddsAndDeletesCategories() throws Exception {
        String phone = Suppliers.newSupplier();
        Driver app = Driver.loggedIn(phone, "abc123");
        // main is kept so later steps can wait for a return to it; seeing a seeded goods name
        // shows the list has loaded before the filter opens.
        Activity main = app.click(R.id.tv_tab1).sees("印花雪纺").screen;

        app.click(R.id.tv_fenlei).on(F1FenLeiStoreActivity.class).clickIn("汗布", R.id.tv_content);
        // The filtered list loads after the return, so the wait is on a goods outside the category
        // leaving the list; asserting at once could read the old list.
        app.click(R.id.tv_comit).returnTo(main).until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler), "印花雪纺"));
        // Two of the copied goods carry the picked category; names() drops spec and button texts
        // so only goods names are compared.
        assertEquals(Arrays.asList("莫代尔汗布", "全棉汗布"), StoreHomeFragment1Test.names(app));
        app.click(R.id.tv_fenlei).on(F1FenLeiStoreActivity.class).sees("梭织面料").click(R.id.tv_reset);
        app.click(R.id.ll_out).returnTo(main).sees("印花雪纺");
        // After the reset, all six copied goods are listed again.
        assertEquals(6, StoreHomeFragment1Test.names(app).size());

        app.click(R.id.tv_fenlei).on(F1FenLeiStoreActivity.class).click(R.id.tv_edit).on(AddOneTypeActivity.class).sees("梭织面料");
        // tops is the top-category screen, kept to return to once the subcategory screen is
        // finished.
        Activity tops = app.screen;
        // Waits on the backend row rather than the list, so the next tap finds the new category.
        app.type(R.id.et_input, "色织布").click(R.id.tv_add).until(screen -> Suppliers.classify(phone, "色织布") != null);
        app.clickIn("色织布", R.id.content).on(AddTwoTypeActivity.class);
        app.type(R.id.et_input, "格子布").click(R.id.tv_add).until(screen -> Suppliers.classify(phone, "格子布") != null);
        // A subcategory is tied to its parent by its parent_id holding the parent's id.
        assertEquals(Suppliers.classify(phone, "色织布").get("id"), Suppliers.classify(phone, "格子布").get("parent_id"));
        app.clickIn("格子布", R.id.btnDelete).until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler_guige), "格子布"));
        assertNull(Suppliers.classify(phone, "格子布"));
        // Finishing the subcategory screen directly is what brings the top-category screen back.
        app.screen.finish();
        // This category still holds copied goods, so its delete is refused with a message and its
        // row stays.
        app.returnTo(tops).quiet().clickIn("梭织面料", R.id.btnDelete).says("该分类下还有商品，不能删除");
        app.quiet().clickIn("色织布", R.id.btnDelete).until(screen -> !Driver.showsText(screen.findViewById(R.id.recycler_guige), "色织布"));
        assertNull(Suppliers.classify(phone, "色织布"));
        assertNotNull(Suppliers.classify(phone, "梭织面料"));
    }

    @Test
    public void aBlankCategoryNameIsRefused() throws Exception {
        String phone = Suppliers.newSupplier();
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.tv_tab1).click(R.id.tv_fenlei).on(F1FenLeiStoreActivity.class).click(R.id.tv_edit).on(AddOneTypeActivity.class);
        app.sees("梭织面料").type(R.id.et_input, "  ").click(R.id.tv_add).says("请输入分类名");
        // Five is the number of category rows copied from the seed, so the refused blank name
        // added none.
        assertEquals(5, backend.Backend.running().store.where("classifies", "supplier_id", Driver.user(phone).get("id")).size());
    }
}
