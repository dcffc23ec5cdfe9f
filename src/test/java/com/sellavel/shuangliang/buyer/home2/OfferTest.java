package com.sellavel.shuangliang.buyer.home2;

import android.app.Activity;

import com.google.gson.Gson;
import com.sellavel.shuangliang.ChatPeer;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.Buyers;
import com.sellavel.shuangliang.buyer.ConfirmOrderActivity;
import com.sellavel.shuangliang.buyer.home1.SearchActivity;
import com.sellavel.shuangliang.chat.ChatActivity;
import com.sellavel.shuangliang.chat.lib.bean.GoodsMsgBody;
import com.sellavel.shuangliang.service.chat.SocketServer;
import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import backend.Backend;
import backend.ChatSocket;
import backend.Store;

import static org.junit.Assert.assertEquals;

/** Job B6: act on an offer a supplier sent as a goods card in the chat: add it to the cart, or buy it now into ConfirmOrderActivity. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /**
     * In the chat with the offer's supplier, opened from the search as a buyer opens it (job C2), once the goods card
     * of the offer that the supplier sends over the chat shows.
     */
    public static Driver inChatWithCard(Driver app, Map<String, Object> offer) throws Exception {
        Store store = Backend.running().store;
        Map<String, Object> supplier = store.find("users", "id", offer.get("supplier_id"));
        String name = (String) supplier.get("abbname");
        ChatPeer peer = ChatPeer.login((String) supplier.get("mobile"), name);
        app.service(SocketServer.class);
        String me = Prefer.getInstance().getChatUserId();
        app.until(screen -> ChatSocket.online(me));
        GoodsMsgBody card = new GoodsMsgBody();
        card.setGoodsName((String) store.find("goods", "id", offer.get("goods_id")).get("goods_name"));
        card.setGoodsID((String) offer.get("goods_id"));
        card.setSpecificationID((String) offer.get("specification_id"));
        card.setSendID((String) offer.get("id"));
        card.setGoodsDes("商品：" + card.getGoodsName() + "\n单价：" + offer.get("price") + "元");
        card.setImgs(new ArrayList<>());
        card.setBuyer(false);
        peer.send(me, 4, new Gson().toJson(card));
        app.click(R.id.tv_input).on(SearchActivity.class);
        return app.search(R.id.search_et_input, name).clickIn(name, R.id.item).on(ChatActivity.class).sees(card.getGoodsName());
    }

    /** Taps the view button of the offer's goods card in the chat (ChatActivity.openGoods), until the offer shows. */
    public static Driver tapCard(Driver app, Map<String, Object> offer) throws Exception {
        String goods = (String) Backend.running().store.find("goods", "id", offer.get("goods_id")).get("goods_name");
        return app.clickIn(goods, R.id.tv_good_checkView).on(GoodDetailBuySendGoodActivity.class).sees("¥" + offer.get("price"));
    }

    /** Opens the offer as a buyer does: from its goods card in the chat with its supplier. */
    public static Driver openOffer(Driver app, Map<String, Object> offer) throws Exception {
        return tapCard(inChatWithCard(app, offer), offer);
    }

    @Test
    public void aBuyerPutsAnOfferInTheCartAndBuysItNow() throws Exception {
        String phone = Buyers.newBuyer();
        Map<String, Object> offer = Buyers.offer(phone, "5101");
        Driver app = Driver.loggedIn(phone, "abc123");
        Activity chat = inChatWithCard(app, offer).screen;
        tapCard(app, offer).click(R.id.tv_add).sees("1212.00元");
        app.click(R.id.tv_addCar).says("加入购物车成功").returnTo(chat);
        Map<String, Object> cart = Backend.running().store.where("carts", "user_id", Driver.user(phone).get("id")).get(0);
        assertEquals("101", cart.get("number"));
        assertEquals("12.00", cart.get("price"));
        assertEquals(offer.get("id"), cart.get("send_id"));

        // An offer that comes without its total still shows whole, its spec's brand too.
        offer.put("total", "");
        tapCard(app, offer).quiet().sees((String) Backend.running().store.find("specifications", "id", offer.get("specification_id")).get("brand"));
        app.click(R.id.tv_comit).on(ConfirmOrderActivity.class).sees("雪纺印花布");
        app.sees("1220.0元").type(R.id.et_wuliu, ".").sees("1220.0元");
    }
}
