package com.sellavel.shuangliang.buyer.home2;

import android.app.Activity;

import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job M11: the messages tab: the latest system notice, the notices with a detail, one deleted and the rest deleted all
 * at once. (The tab's own code keeps its order-messages entry hidden, so no test opens that screen.)
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** A new buyer like 13800000450, with its three notices (two unread). */
    private static Driver messagesTab(Object[] id) throws Exception {
        String phone = Driver.newAccountLike("13800000450");
        id[0] = Backend.running().store.find("users", "mobile", phone).get("id");
        Driver.copyRows("system_messages", "user_id", "450", id[0]);
        return Driver.loggedIn(phone, "abc123").click(R.id.tv_tab2).sees("五一期间物流配送时间调整");
    }

    @Test
    public void aBuyerReadsAndDeletesTheNotices() throws Exception {
        Object[] id = new Object[1];
        Driver app = messagesTab(id);
        Store store = Backend.running().store;
        Activity list = app.click(R.id.cl_system_news).on(SystemNewsActivity.class).sees("认证审核通过").screen;
        app.clickIn("发票已开具", R.id.content).on(SystemNewsDetailActivity.class).sees("您2024年3月的物流充值发票（¥1960.00）已开具，请注意查收。");
        assertEquals("1", store.where("system_messages", "user_id", id[0]).get(1).get("is_read"));
        app.click(R.id.ib_back).returnTo(list);

        app.clickIn("认证审核通过", R.id.btnDelete).says("删除成功");
        assertEquals(2, store.where("system_messages", "user_id", id[0]).size());
        app.quiet().click(R.id.tv_compile).click(R.id.all_linear).click(R.id.tv_delete).sees("暂无消息");
        assertTrue(store.where("system_messages", "user_id", id[0]).isEmpty());
    }

    @Test
    public void deletingWithNothingTickedIsRefused() throws Exception {
        messagesTab(new Object[1]).click(R.id.cl_system_news).on(SystemNewsActivity.class).sees("认证审核通过")
                .click(R.id.tv_compile).click(R.id.tv_delete).says("请先选择消息");
    }
}
