/*
 * Tests the goods cards exchanged in chat between the seed supplier and one buyer. Each login is
 * followed by onTheSocket, which starts the chat service and waits until the backend has the
 * logged-in account online. Each send is checked in two tables: send_goods rows, read by offers(),
 * and chat_messages of msg_type "4", read by cards(), whose sendID has to equal the new offer's
 * id. The counts taken before each send index the new rows, since both tests share the seed
 * accounts. The second test logs the buyer in first and then the supplier in the same app, so one
 * send is seen from both sides.
 */
package com.sellavel.shuangliang.store.home2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellavel.shuangliang.ChatPeer;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home1.SearchActivity;
import com.sellavel.shuangliang.buyer.home2.SendGoodsActivity;
import com.sellavel.shuangliang.chat.ChatActivity;
import com.sellavel.shuangliang.service.chat.SocketServer;
import com.sellavel.shuangliang.store.home1.BuyedAccountActivity;
import com.sellavel.shuangliang.store.home1.GoodDetailEditActivity;
import com.sellavel.shuangliang.store.home1.Suppliers;
import com.sellavel.shuangliang.store.home4.AccountInfoActivity;
import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.ChatSocket;
import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * Job G8: offers in the chat: the supplier, in the chat with a buyer who bought from it, picks a goods and spec from
 * its goods library ("+" menu), quotes and sends it, and resends it from its card; a buyer's price request (发送商品)
 * reaches the chat as a goods card, and the supplier accepts it from that card. The chat carries each card over the
 * socket.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStocksActivityTest {

    /** The app on the chat socket (the chat service started, and connected as the account just logged in). */
    static Driver onTheSocket(Driver app) throws Exception {
        // The service is started first; the wait below can only pass once it has connected.
        app.service(SocketServer.class);
        return app.until(screen -> {
            // The wait needs the chat account for the logged-in phone, that its id is the one the
            // app stored, and the socket reporting it online, so later sends go over a live
            // connection.
            Map<String, Object> account = Backend.running().store.find("chat_accounts", "accountName", Prefer.getInstance().getPhone());
            return account != null && String.valueOf(account.get("id")).equals(Prefer.getInstance().getChatUserId())
                    && ChatSocket.online(Prefer.getInstance().getChatUserId());
        });
    }

    /** As the seed supplier: the chat with 华舍服饰, opened from the profile of a customer who bought its 印花雪纺. */
    static Activity chatWithBuyer(Driver app) throws Exception {
        // The chat with the buyer is reached through the list of customers who bought this goods,
        // then that customer's profile.
        app.click(R.id.tv_tab1).clickIn("印花雪纺", R.id.item).on(GoodDetailEditActivity.class);
        app.click(R.id.tv_look).on(BuyedAccountActivity.class).clickIn("华舍服饰", R.id.item).on(AccountInfoActivity.class).quiet();
        // The chat screen is returned so each send can wait for the return to it.
        return app.click(R.id.tv_chat).on(ChatActivity.class).screen;
    }

    /** The goods cards (message bodies) sent from one chat account to another, oldest first. */
    static List<JsonObject> cards(String from, String to) {
        Store store = Backend.running().store;
        // The list is built under the store's lock, as the other helpers here read the store.
        synchronized (store) {
            List<JsonObject> cards = new ArrayList<>();
            for (Map<String, Object> message : store.where("chat_messages", "send_id", from)) {
                // A goods card is a message of msg_type "4" to this target; its body holds JSON
                // text that is parsed into an object.
                if (to.equals(message.get("target_id")) && "4".equals(message.get("msg_type"))) {
                    cards.add(JsonParser.parseString((String) message.get("body")).getAsJsonObject());
                }
            }
            return cards;
        }
    }

    /** The offers and requests between a supplier and a buyer, as sent. */
    static List<Map<String, Object>> offers(Object supplierId, Object buyerId) {
        Store store = Backend.running().store;
        synchronized (store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> send : store.where("send_goods", "supplier_id", supplierId)) {
                // String.valueOf lets an id passed as a number match the purchaser_id stored as a
                // string.
                if (String.valueOf(buyerId).equals(send.get("purchaser_id"))) {
                    rows.add(send);
                }
            }
            return rows;
        }
    }

    @Test
    public void aSupplierQuotesAGoodsFromItsLibraryAndResendsItFromItsCard() throws Exception {
        Map<String, Object> goods = Suppliers.goods(Suppliers.SEED, "印花雪纺");
        // The buyer's side is a ChatPeer; its accountId is the target of the supplier's cards.
        ChatPeer buyer = ChatPeer.login("13800000501", "华舍服饰");
        Driver app = onTheSocket(Driver.loggedIn(Suppliers.SEED, "abc123"));
        // me is the supplier's chat id, read after onTheSocket has stored it.
        String me = Prefer.getInstance().getChatUserId();
        Activity chat = chatWithBuyer(app);
        // before and sent are the counts of offers and cards already there; the new rows are read
        // at these indexes.
        int before = offers("500", "501").size();
        int sent = cards(me, buyer.accountId).size();
        // The spec is tapped first and then its goods, which opens the send screen for that spec.
        app.click(R.id.ivAdd).tap("商品库").on(GoodsStocksActivity.class).clickIn("天蓝 150cm", R.id.tv_sku).clickIn("印花雪纺", R.id.item);
        // The quantity field is filled once the send screen has loaded the goods; the price is
        // entered only after that.
        app.on(GoodDetailStoreSendEditActivity.class).until(screen -> ((TextView) screen.findViewById(R.id.edt_num)).length() > 0);
        app.click(R.id.tv_tianxie);
        // The price is typed into the dialog shown last and confirmed with its own button.
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_input)).setText("13.50");
        price.findViewById(R.id.tv_comit).performClick();
        // The send is done once one more card from the supplier to the buyer is stored.
        app.click(R.id.tv_add).click(R.id.tv_send).returnTo(chat).until(screen -> cards(me, buyer.accountId).size() == sent + 1);

        Map<String, Object> offer = offers("500", "501").get(before);
        assertEquals(goods.get("id"), offer.get("goods_id"));
        assertEquals("13.50", offer.get("price"));
        assertEquals("101", offer.get("order_num"));
        // The total is quantity times price: 101 × 13.50 = 1363.50.
        assertEquals("1363.50", offer.get("total"));
        // sender "2" marks an offer from the supplier; the buyer's request below has "1".
        assertEquals("2", offer.get("sender"));
        // The card's sendID ties the chat message to the send_goods row just added.
        assertEquals(offer.get("id"), cards(me, buyer.accountId).get(sent).get("sendID").getAsString());

        // Tapping the sent card opens a resend screen showing the quoted price as "¥13.5".
        app.clickIn("天蓝 150cm", R.id.tv_good_checkView).on(GoodDetailStoreSendActivity.class).sees("¥13.5");
        // A resend adds a new offer row and a new card rather than reusing the first.
        app.click(R.id.tv_send).returnTo(chat).until(screen -> cards(me, buyer.accountId).size() == sent + 2);
        Map<String, Object> again = offers("500", "501").get(before + 1);
        assertEquals("13.50", again.get("price"));
        assertEquals("101", again.get("order_num"));
        // The second card points at the second offer's id.
        assertEquals(again.get("id"), cards(me, buyer.accountId).get(sent + 1).get("sendID").getAsString());

        // A price typed, then the goods edited: the card shows its last price again, and that is the price sent.
        Activity card = app.clickIn("天蓝 150cm", R.id.tv_good_checkView).on(GoodDetailStoreSendActivity.class).sees("¥13.5").screen;
        app.click(R.id.tv_tianxie);
        price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_input)).setText("14");
        price.findViewById(R.id.tv_comit).performClick();
        app.sees("¥14").click(R.id.ll_bianji_guige).on(com.sellavel.shuangliang.store.home1.EditGoodsActivity.class).sees("天蓝 150cm");
        app.click(R.id.tv_save).returnTo(card).sees("¥13.5");
        app.click(R.id.tv_send).returnTo(chat).until(screen -> cards(me, buyer.accountId).size() == sent + 3);
        assertEquals("13.50", offers("500", "501").get(before + 2).get("price"));
    }

    @Test
    public void aBuyersPriceRequestReachesTheChatAsACardAndTheSupplierAcceptsItFromThere() throws Exception {
        Map<String, Object> goods = Suppliers.goods(Suppliers.SEED, "印花雪纺");
        // The baseline is taken before the buyer sends, so the request is read at this index.
        int before = offers("500", "501").size();
        Driver buyer = onTheSocket(Driver.loggedIn("13800000501", "abc123"));
        // buyerChat is read after onTheSocket, once the buyer's chat id is stored.
        String buyerChat = Prefer.getInstance().getChatUserId();
        buyer.click(R.id.tv_input).on(SearchActivity.class);
        Activity chat = buyer.search(R.id.search_et_input, "湖塘纺织").clickIn("湖塘纺织", R.id.item).on(ChatActivity.class).screen;
        buyer.click(R.id.ivAdd).tap("发送商品").on(SendGoodsActivity.class).type(R.id.et_product_name, "印花雪纺").type(R.id.et_product_sku, "玫红 150cm");
        // Saving the request form returns to the chat; the send_goods row is read right after.
        buyer.type(R.id.et_product_price, "11.2").type(R.id.edt_num, "300").click(R.id.tv_save).returnTo(chat);
        Map<String, Object> request = offers("500", "501").get(before);
        assertEquals("1", request.get("sender"));
        assertEquals(goods.get("id"), request.get("goods_id"));
        // The price typed as "11.2" is stored with two decimals.
        assertEquals("11.20", request.get("price"));
        // The supplier is not logged in yet, so its chat id comes from the backend's chat_accounts
        // row.
        String supplierChat = String.valueOf(Backend.running().store.find("chat_accounts", "accountName", Suppliers.SEED).get("id"));
        // Waits for the buyer's card to be stored before the app is handed to the supplier.
        buyer.until(screen -> !cards(buyerChat, supplierChat).isEmpty());
        int sent = cards(supplierChat, buyerChat).size();

        // The app goes back to its login screen so the supplier can log in within the same app.
        MyApplication.getInstance().gotoLoginActivity();
        Driver app = onTheSocket(Driver.loggedIn(Suppliers.SEED, "abc123"));
        Activity supplier = chatWithBuyer(app);
        // Tapping the buyer's card opens the confirm screen with the requested price.
        app.clickIn("玫红 150cm", R.id.tv_good_checkView).on(GoodDetailStoreConfirmActivity.class).sees("¥11.20");
        app.click(R.id.tv_comit).returnTo(supplier).until(screen -> cards(supplierChat, buyerChat).size() == sent + 1);
        // Accepting adds a new offer from the supplier with the buyer's price and quantity, 11.20
        // and 300.
        Map<String, Object> offer = offers("500", "501").get(before + 1);
        assertEquals("2", offer.get("sender"));
        assertEquals("11.20", offer.get("price"));
        assertEquals("300", offer.get("order_num"));
        assertEquals(offer.get("id"), cards(supplierChat, buyerChat).get(sent).get("sendID").getAsString());
    }
}
