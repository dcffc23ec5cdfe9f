package com.sellavel.shuangliang.store.home2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home2.SendGoodsActivity;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.store.home1.Suppliers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * Job G8: offers from the chat: the supplier picks a goods and spec from its goods library, quotes and sends it, and
 * resends it from its card; a buyer asks a price on the priced goods card and the supplier accepts it. Each card goes
 * to the chat screen as MyApplication's load-send bean with a broadcast (the chat carries it over the socket).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStocksActivityTest {

    /** The broadcasts of these actions the app sends from now on. */
    static List<Intent> listen(Driver app, String... actions) {
        List<Intent> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app.screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);
        return heard;
    }

    /** The offers and requests between a supplier and a buyer, as sent. */
    static List<Map<String, Object>> offers(Object supplierId, Object buyerId) {
        Store store = Backend.running().store;
        synchronized (store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> send : store.where("send_goods", "supplier_id", supplierId)) {
                if (String.valueOf(buyerId).equals(send.get("purchaser_id"))) {
                    rows.add(send);
                }
            }
            return rows;
        }
    }

    @Test
    public void aSupplierQuotesAGoodsFromItsLibraryAndResendsIt() throws Exception {
        String phone = Suppliers.newSupplier();
        Object id = Suppliers.user(phone).get("id");
        Map<String, Object> goods = Suppliers.goods(phone, "印花雪纺");
        Driver app = Driver.loggedIn(phone, "abc123");
        List<Intent> cards = listen(app, "com.leiapp.constants.update_chat_send_more_again", "com.leiapp.constants.update_chat_send_more");
        app.screen.startActivity(new Intent(app.screen, GoodsStocksActivity.class).putExtra("memberId", "501"));
        app.on(GoodsStocksActivity.class).clickIn("天蓝 150cm", R.id.tv_sku).clickIn("印花雪纺", R.id.item);
        app.on(GoodDetailStoreSendEditActivity.class).sees("暂无成交价");
        app.click(R.id.tv_tianxie);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_input)).setText("13.50");
        price.findViewById(R.id.tv_comit).performClick();
        app.click(R.id.tv_add).click(R.id.tv_send).until(screen -> cards.size() == 1);

        Map<String, Object> offer = offers(id, "501").get(0);
        assertEquals(goods.get("id"), offer.get("goods_id"));
        assertEquals("13.50", offer.get("price"));
        assertEquals("101", offer.get("order_num"));
        assertEquals("1363.50", offer.get("total"));
        assertEquals("2", offer.get("sender"));
        GetSendDoodDetailBean.InfoBean card = MyApplication.getInstance().getLoadSendBean();
        assertEquals(offer.get("id"), card.getSend_id());
        assertEquals("天蓝 150cm", card.getSpecification_name());

        app.screen.startActivity(GoodDetailStoreSendActivity.createIntent(app.screen, (String) offer.get("goods_id"),
                (String) offer.get("specification_id"), (String) offer.get("id"), "501"));
        app.on(GoodDetailStoreSendActivity.class).sees("¥13.5").click(R.id.tv_send).until(screen -> cards.size() == 2);
        assertEquals("com.leiapp.constants.update_chat_send_more", cards.get(1).getAction());
        Map<String, Object> again = offers(id, "501").get(1);
        assertEquals("13.50", again.get("price"));
        assertEquals("101", again.get("order_num"));
        assertEquals(again.get("id"), MyApplication.getInstance().getLoadSendBean().getSend_id());
    }

    @Test
    public void aBuyerAsksAPriceOnTheGoodsCardAndTheSupplierAcceptsIt() throws Exception {
        String phone = Suppliers.newSupplier();
        String id = (String) Suppliers.user(phone).get("id");
        Map<String, Object> goods = Suppliers.goods(phone, "印花雪纺");
        Driver buyer = Driver.loggedIn("13800000501", "abc123");
        buyer.screen.startActivity(new Intent(buyer.screen, SendGoodsActivity.class).putExtra("memberId", id));
        buyer.on(SendGoodsActivity.class).type(R.id.et_product_name, "印花雪纺").type(R.id.et_product_sku, "天蓝 150cm");
        buyer.type(R.id.et_product_price, "11.2").type(R.id.edt_num, "300").click(R.id.tv_save);
        buyer.until(screen -> offers(id, "501").size() == 1);
        Map<String, Object> request = offers(id, "501").get(0);
        assertEquals("1", request.get("sender"));
        assertEquals(goods.get("id"), request.get("goods_id"));
        assertEquals("11.20", request.get("price"));

        MyApplication.getInstance().gotoLoginActivity();
        Driver app = Driver.loggedIn(phone, "abc123");
        List<Intent> cards = listen(app, "com.leiapp.constants.update_chat_send_more_again");
        app.screen.startActivity(GoodDetailStoreConfirmActivity.createIntent(app.screen, (String) request.get("goods_id"),
                (String) request.get("specification_id"), "", "501"));
        app.on(GoodDetailStoreConfirmActivity.class).sees("¥11.20").click(R.id.tv_comit).until(screen -> cards.size() == 1);
        Map<String, Object> offer = offers(id, "501").get(1);
        assertEquals("2", offer.get("sender"));
        assertEquals("11.20", offer.get("price"));
        assertEquals("300", offer.get("order_num"));
        assertEquals(offer.get("id"), MyApplication.getInstance().getLoadSendBean().getSend_id());
    }
}
