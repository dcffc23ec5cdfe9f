package com.sellavel.shuangliang.store.home2;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.service.BadgeIntentService;
import com.sellavel.shuangliang.store.home1.Suppliers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

/** Job G7: the supplier's messages tab: bookmark a buyer of a conversation, delete the conversation's order messages. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeFragment2Test {

    @Test
    public void aSupplierBookmarksABuyerAndDeletesAConversation() throws Exception {
        String phone = Suppliers.newSupplier();
        Object id = Driver.user(phone).get("id");
        Driver app = Driver.loggedIn(phone, "abc123");
        // The main screen's counters (in once it sets the launcher badge) reload the messages tab: a person waits for them.
        app.service(BadgeIntentService.class);
        ChatUserBean buyer = new ChatUserBean();
        buyer.setAccountId(501);
        buyer.setAccountName("13800000501");
        buyer.setCompanyShortName("华舍服饰");
        ChatDBManager.getInstance().saveContact(buyer);
        app.click(R.id.tv_tab2).sees("华舍服饰").sees("未成交");

        Store store = Backend.running().store;
        app.clickIn("华舍服饰", R.id.tv_collect).until(screen -> !store.where("collects", "user_id", id).isEmpty()).sees("已收藏");
        assertEquals("501", store.where("collects", "user_id", id).get(0).get("member_id"));

        app.clickIn("华舍服饰", R.id.btnDelete).until(screen -> !store.where("order_info_removals", "user_id", id).isEmpty());
        Map<String, Object> removal = store.where("order_info_removals", "user_id", id).get(0);
        assertEquals("501", removal.get("member_id"));
    }
}
