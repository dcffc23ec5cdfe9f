package com.sellavel.shuangliang.buyer.home2;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Buyers;
import com.sellavel.shuangliang.buyer.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Job B6: act on an offer a supplier sent: add it to the cart, or buy it now into ConfirmOrderActivity. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /** Opens the offer as the chat's goods card does (ChatActivity.openGoods), once it shows. */
    public static Driver openOffer(Driver app, Map<String, Object> offer) throws Exception {
        app.screen.startActivity(GoodDetailBuySendGoodActivity.createIntent(app.screen, (String) offer.get("goods_id"),
                (String) offer.get("specification_id"), (String) offer.get("id"), "我是采购商"));
        return app.on(GoodDetailBuySendGoodActivity.class).sees("¥" + offer.get("price"));
    }

    @Test
    public void aBuyerPutsAnOfferInTheCartAndBuysItNow() throws Exception {
        String phone = Buyers.newBuyer();
        Map<String, Object> offer = Buyers.offer(phone, "5101");
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity main = app.screen;
        openOffer(app, offer).click(R.id.tv_add).sees("1212.0元");
        app.click(R.id.tv_addCar).says("加入购物车成功").returnTo(main);
        Map<String, Object> cart = Backend.running().store.where("carts", "user_id", Buyers.user(phone).get("id")).get(0);
        assertEquals("101", cart.get("number"));
        assertEquals("12.00", cart.get("price"));
        assertEquals(offer.get("id"), cart.get("send_id"));

        openOffer(app, offer).click(R.id.tv_comit).on(ConfirmOrderActivity.class).sees("雪纺印花布");
        app.sees("1220.0元");
    }
}
