/*
 * Tests chat between a buyer on the app and a supplier played by a ChatPeer on the backend's chat
 * socket. The first test starts the socket service and waits for the app's chat user to come
 * online. It then opens a chat from the search and sends text, a photo, a location and a goods
 * card, checking each in the frames the peer received, and the text also in the app's chat
 * database. The helpers read those frames and that database. The second test checks that opening a
 * chat with one's own shop is refused.
 */
package com.sellavel.shuangliang.chat;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.ChatPeer;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home1.SearchActivity;
import com.sellavel.shuangliang.buyer.home2.BuyerStokesGoodsSearchActivity;
import com.sellavel.shuangliang.buyer.home2.GoodsBuyerStocksActivity;
import com.sellavel.shuangliang.buyer.home3.GoodDetailBuyerSendActivity;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.chat.lib.adapter.ChatAdapter;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.service.chat.SocketServer;
import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ChatSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void aBuyerOpensAChatFromTheSearchAndSendsTextAPhotoALocationAndAGoodsCard() throws Exception {
        // All four permissions are granted up front, because the photo, album and location steps
        // below all run in this one test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Driver app = Driver.loggedIn("13800000001", "abc123");
        app.service(SocketServer.class);
        // The app's chat user must show online on ChatSocket before the peer sends anything, so
        // this wait comes before the supplier logs in and sends.
        app.until(screen -> ChatSocket.online(Prefer.getInstance().getChatUserId()));
        ChatPeer supplier = ChatPeer.login("13800000002", "越城纺织");

        app.click(R.id.tv_input).on(SearchActivity.class);
        app.search(R.id.search_et_input, "越城纺织").clickIn("越城纺织", R.id.item).on(ChatActivity.class);
        Activity chat = app.screen;
        // A message of a kind this app does not know shows as a row of its own.
        supplier.send(Prefer.getInstance().getChatUserId(), 4, "{\"customType\":\"coupon\"}");
        // The unknown message is checked through the chat adapter's data rather than the views, by
        // looking for coupon in any message body.
        app.until(screen -> ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).getAdapter()).getData().stream()
                .anyMatch(message -> message.getBody().contains("coupon"))).quiet();

        app.type(R.id.et_content, "雪纺印花布还有现货吗").tap("发送");
        // Only type-1 messages are looked for here. The msgId taken from the peer's copy is then
        // looked up in the app's database under the supplier's account id.
        app.until(screen -> received(supplier, 1) != null);
        assertEquals("雪纺印花布还有现货吗", received(supplier, 1).get("body").getAsString());
        String msgId = received(supplier, 1).get("msgId").getAsString();
        app.until(screen -> stored(supplier.accountId, msgId));

        app.click(R.id.ivAdd).tap("相册").on(ImageGridActivity.class).returnTo(chat);
        // The photo arrives as a type-2 message whose body is a path under /client/phone/img/.
        app.until(screen -> received(supplier, 2) != null);
        assertTrue(received(supplier, 2).get("body").getAsString().contains("/client/phone/img/"));

        app.click(R.id.ivAdd).tap("位置").on(ActivityMap.class);
        app.until(screen -> screen.findViewById(R.id.btn_location_send).isShown()).click(R.id.btn_location_send).returnTo(chat);
        // The location arrives as a type-4 message, and its parsed body must carry customType
        // location.
        app.until(screen -> received(supplier, 4) != null);
        assertEquals("location", custom(supplier).get("customType").getAsString());

        app.click(R.id.ivAdd).tap("商品库").on(GoodsBuyerStocksActivity.class);
        // In the search, a spec picked keeps its price when the list is scrolled on and more of it loaded.
        Activity stocks = app.screen;
        // Picking the spec 藏青 150cm sets the price shown in the chiffon row. That price is read
        // before scrolling 10,000 pixels, pulling up to load more and going back to the top, and
        // must match after.
        app.click(R.id.tv_function).on(BuyerStokesGoodsSearchActivity.class).search(R.id.et_input, "雪纺").clickIn("藏青 150cm", R.id.tv_sku).quiet();
        String picked = ((TextView) Driver.inRow(app.screen.getWindow().getDecorView(), "产品名：雪纺印花布", R.id.tv_product_price)).getText().toString();
        ((RecyclerView) app.screen.findViewById(R.id.recycler)).scrollBy(0, 10_000);
        pullUp(app.screen.findViewById(R.id.refresh_layout));
        app.quiet().toTop(R.id.recycler).quiet();
        assertEquals(picked, ((TextView) Driver.inRow(app.screen.getWindow().getDecorView(), "产品名：雪纺印花布", R.id.tv_product_price)).getText().toString());
        // The search screen is finished by hand, and the test returns to the goods library, whose
        // item opens the detail used to send the goods card.
        app.screen.finish();
        app.returnTo(stocks).clickIn("雪纺印花布", R.id.item).on(GoodDetailBuyerSendActivity.class).sees("雪纺印花布");
        app.click(R.id.tv_add).click(R.id.tv_fasong).returnTo(chat);
        // The goods card is a type-4 message whose body has goodsName and goodsDes. The total
        // 1232.20 is checked inside goodsDes, and a send_goods_logs row must exist for user 1.
        app.until(screen -> custom(supplier).has("goodsName"));
        assertEquals("雪纺印花布", custom(supplier).get("goodsName").getAsString());
        assertTrue(custom(supplier).get("goodsDes").getAsString().contains("总价：1232.20元"));
        assertFalse(app.backend.store.where("send_goods_logs", "user_id", "1").isEmpty());
    }

    @Test
    public void aChatWithYourselfIsRefusedAsThePagesRefuseIt() throws Exception {
        // 柯桥印染 buys, and sells under the same short name.
        Driver app = Driver.loggedIn("13800000601", "abc123");
        app.click(R.id.tv_input).on(SearchActivity.class);
        // The click on one's own shop is refused with a toast. The search screen stays current,
        // and no chat_accounts row is created with accountName 13800000603.
        app.search(R.id.search_et_input, "柯桥印染").clickIn("柯桥印染", R.id.item).toast("不能和自己聊天");
        assertTrue(app.screen instanceof SearchActivity);
        assertNull(app.backend.store.find("chat_accounts", "accountName", "13800000603"));
    }

    /** Pulls this refresh layout up past its footer, as a person loading more of a list. */
    private static void pullUp(View layout) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The finger
        // goes down at y 400, moves to 300 and then to 0, and lifts there: a 400-pixel upward drag
        // over 30 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** The last message of this type the peer received, or null. */
    private static JsonObject received(ChatPeer peer, int msgType) {
        // Frames are scanned from the last one back, so the newest match wins. Only frames with
        // action 3 are read; their msg field is itself a JSON string, parsed again to read
        // msgType.
        for (int i = peer.frames.size() - 1; i >= 0; i--) {
            JsonObject frame = peer.frames.get(i);
            if (frame.get("action").getAsInt() == 3) {
                JsonObject msg = JsonParser.parseString(frame.get("msg").getAsString()).getAsJsonObject();
                if (msg.get("msgType").getAsInt() == msgType) {
                    return msg;
                }
            }
        }
        return null;
    }

    private static JsonObject custom(ChatPeer peer) {
        JsonObject msg = received(peer, 4);
        // With no type-4 message yet, an empty object is returned, so has() inside a wait reads
        // false instead of failing on null.
        return msg == null ? new JsonObject() : JsonParser.parseString(msg.get("body").getAsString()).getAsJsonObject();
    }

    /** Whether the app's chat database holds this message of the conversation with the peer. */
    private static boolean stored(String peerId, String msgId) {
        // msgId.equals is called on the searched id, so a stored message without an id compares
        // false instead of throwing.
        for (Message message : ChatDBManager.getInstance().getMessagesHistory(peerId)) {
            if (msgId.equals(message.getMsgId())) {
                return true;
            }
        }
        return false;
    }
}
