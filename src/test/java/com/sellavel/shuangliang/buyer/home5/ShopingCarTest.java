/*
 * Exercises the shopping cart screen against cart rows seeded for a new buyer: changing a
 * quantity, setting a delivery flag, deleting, ticking goods and checking out. The maps returned
 * by Buyers.inCart are read after the screen acts, and the assertions rely on them being the rows
 * the backend changes. The other two tests cover refusals: nothing ticked, a goods taken off sale,
 * and quantities below a limit. They also check that an off-sale goods left unticked does not
 * block checkout.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;
import android.widget.TextView;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Buyers;
import com.sellavel.shuangliang.buyer.ConfirmCarOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job B7: the cart: quantity, urgent or night delivery, delete, tick and check out. */
@RunWith(RobolectricTestRunner.class)
public class ShopingCarTest {

    @Test
    public void aBuyerEditsTheCartAndChecksOut() throws Exception {
        String phone = Buyers.newBuyer();
        Map<String, Object> chiffon = Buyers.inCart(phone, "5101", 100);
        Map<String, Object> oxford = Buyers.inCart(phone, "5105", 60);
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.rl_shopcar).on(ShopingCarActivity.class).sees("涂层牛津布");
        // tv_function is clicked before the per-row controls are used. tv_add then raises the
        // chiffon from 100 to 101, and the shown amount becomes ¥1212.00.
        app.click(R.id.tv_function).clickIn("雪纺印花布", R.id.tv_add).sees("¥1212.00");
        assertEquals("101", chiffon.get("number"));
        // checkBox_edit sets the chiffon's delivery flag. Ticking checkBox_goods on the oxford row
        // marks it for the delete done by tv_comit, after which the row is gone from the carts
        // table.
        app.clickIn("雪纺印花布", R.id.checkBox_edit);
        app.clickIn("涂层牛津布", R.id.checkBox_goods).click(R.id.tv_comit).toast("删除成功");
        assertFalse(Backend.running().store.table("carts").contains(oxford));
        // The stand-in offers urgent delivery by day and night delivery at night; the box says which.
        String flag = ((TextView) app.screen.findViewById(R.id.checkBox_edit)).getText().toString().contains("加急") ? "is_fast" : "is_night";
        // The flag's name depends on whether the checkBox_edit text contains 加急. Clicking
        // tv_function a second time saves the edit (修改成功), after which that flag reads "1" on the
        // chiffon row.
        app.click(R.id.tv_function).toast("修改成功").quiet();
        assertEquals("1", chiffon.get(flag));

        // Ticking only the chiffon shows its 1212.00 total, and tv_comit leads to order
        // confirmation listing it.
        app.clickIn("雪纺印花布", R.id.checkBox_goods).sees("1212.00元");
        app.click(R.id.tv_comit).on(ConfirmCarOrderActivity.class).sees("雪纺印花布");
    }

    @Test
    public void theCartRefusesNoTickAGoodsOffSaleAndTooFew() throws Exception {
        String phone = Buyers.newBuyer();
        // The oxford row's quantity 1 equals this order_num of 1, so pressing minus on it is
        // refused with the last-piece message and the quantity stays at 1.
        Buyers.offer(phone, "5105").put("order_num", "1");
        Map<String, Object> oxford = Buyers.inCart(phone, "5105", 1);
        Map<String, Object> chiffon = Buyers.inCart(phone, "5101", 100);
        // The denim row starts as another chiffon row with quantity 100, then is pointed at a
        // different supplier, goods and spec.
        Map<String, Object> denim = Buyers.inCart(phone, "5101", 100);
        denim.put("supplier_id", "555"); // a goods taken off sale, and its spec
        denim.put("goods_id", "5953");
        denim.put("specification_id", "5964");
        Driver app = Driver.loggedIn(phone, "abc123");
        app.click(R.id.rl_shopcar).on(ShopingCarActivity.class).sees("牛仔布");
        // Each step is refused in turn: checkout with nothing ticked, ticking the off-sale goods,
        // and pressing minus on each row. The final asserts show neither quantity changed.
        app.click(R.id.tv_comit).says("请选择商品").quiet();
        app.clickIn("牛仔布", R.id.checkBox_goods).says("该商品已下架").quiet();
        app.click(R.id.tv_function).clickIn("涂层牛津布", R.id.tv_jian).says("最后一件了！").quiet();
        app.clickIn("雪纺印花布", R.id.tv_jian).says("请您保证采购数量大于您和商家约定的采购量");
        assertEquals("1", oxford.get("number"));
        assertEquals("100", chiffon.get("number"));
    }

    @Test
    public void aGoodsOffSaleLeftUntickedStopsNoCheckout() throws Exception {
        String phone = Buyers.newBuyer();
        Buyers.inCart(phone, "5101", 100);
        Map<String, Object> denim = Buyers.inCart(phone, "5101", 100);
        denim.put("supplier_id", "555"); // a goods taken off sale, and its spec
        denim.put("goods_id", "5953");
        denim.put("specification_id", "5964");
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity car = app.click(R.id.rl_shopcar).on(ShopingCarActivity.class).sees("牛仔布").screen;
        // With the off-sale denim left unticked, checking out the chiffon goes through. After
        // backing out, a second checkout from the same cart screen goes through again, so the tick
        // survives the return.
        app.clickIn("雪纺印花布", R.id.checkBox_goods).click(R.id.tv_comit).on(ConfirmCarOrderActivity.class);
        app.screen.onBackPressed();
        app.returnTo(car).click(R.id.tv_comit).on(ConfirmCarOrderActivity.class);
    }
}
