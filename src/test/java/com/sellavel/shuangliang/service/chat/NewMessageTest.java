/*
 * Covers how incoming chat messages reach a user whose chat socket is connected. The buyer and
 * supplier tests each open a first chat (from the supplier search or from a customer profile),
 * send a message, and wait until it is stored. They then return to the main screen and call
 * answersReachTheTab, which checks the notification and the messages tab. The third test checks
 * per-conversation unread badges on the supplier's tab and that opening a chat clears them. The
 * helper `online` must run after login, because it reads the chat user id from Prefer. `kept`
 * polls the chat database and `unread` polls a tab row's badge.
 */
package com.sellavel.shuangliang.service.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sellavel.shuangliang.ChatPeer;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home1.SearchActivity;
import com.sellavel.shuangliang.chat.ChatActivity;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.store.home4.AccountInfoActivity;
import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ChatSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {

    @Test
    public void aNewMessageRaisesANotificationAndRefreshesTheBuyersMessagesTab() throws Exception {
        Driver app = Driver.loggedIn(Driver.newAccountLike("13800000001"), "abc123");
        Activity main = app.screen;
        // Called after login, because online reads this user's chat id from Prefer before the peer
        // logs in.
        ChatPeer supplier = online(app, "13800000002", "越城纺织");

        // A first chat, from the supplier search.
        app.click(R.id.tv_input).on(SearchActivity.class);
        Activity search = app.screen;
        app.search(R.id.search_et_input, "越城纺织").clickIn("越城纺织", R.id.item).on(ChatActivity.class);
        app.type(R.id.et_content, "有新花型吗").tap("发送");
        // Leaving before the message is kept would let the tab be checked before the conversation
        // exists in the database.
        app.until(screen -> kept(supplier, "有新花型吗"));
        // Each returnTo names the exact activity captured earlier, so the back path must retrace
        // search and then main.
        app.click(R.id.ib_back).returnTo(search).click(R.id.search_back).returnTo(main);
        answersReachTheTab(app, main, supplier, "有新花型吗");
    }

    @Test
    public void aNewMessageRaisesANotificationAndRefreshesTheSuppliersMessagesTab() throws Exception {
        Driver app = Driver.loggedIn("13800000002", "abc123");
        Activity main = app.screen;
        ChatPeer buyer = online(app, "13800000001", "柯桥织造");

        // A first chat, from the customer's profile.
        app.click(R.id.tv_tab4).clickIn("柯桥织造", R.id.item).on(AccountInfoActivity.class).sees("绍兴柯桥织造有限公司");
        Activity profile = app.screen;
        app.click(R.id.tv_chat).on(ChatActivity.class);
        app.type(R.id.et_content, "您要的布已备好").tap("发送");
        app.until(screen -> kept(buyer, "您要的布已备好"));
        app.click(R.id.ib_back).returnTo(profile).click(R.id.ib_back).returnTo(main);
        answersReachTheTab(app, main, buyer, "您要的布已备好");
    }

    @Test
    public void messagesToClosedChatsWaitOnTheSuppliersTabWithTheirUnreadCounts() throws Exception {
        // Created before the supplier logs in, so this buyer exists but has never chatted with the
        // supplier.
        String newBuyer = Driver.newAccountLike("13800000001");
        Driver app = Driver.loggedIn("13800000002", "abc123");
        Activity main = app.screen;
        ChatPeer buyer = online(app, "13800000001", "柯桥织造");
        String me = Prefer.getInstance().getChatUserId();
        app.click(R.id.tv_tab4).clickIn("柯桥织造", R.id.item).on(AccountInfoActivity.class).sees("绍兴柯桥织造有限公司");
        Activity profile = app.screen;
        app.click(R.id.tv_chat).on(ChatActivity.class).type(R.id.et_content, "您要的布已备好").tap("发送");
        app.until(screen -> kept(buyer, "您要的布已备好"));
        // The conversation must already be on tab 2 before the buyer writes, so the new messages
        // update an existing row.
        app.click(R.id.ib_back).returnTo(profile).click(R.id.ib_back).returnTo(main).click(R.id.tv_tab2).sees("柯桥织造");

        // With their chats closed: two messages from the buyer, one from a buyer never chatted with.
        buyer.send(me, 1, "明天来提货");
        app.sees("明天来提货");
        // A second message in the same closed chat raises that row's badge to 2.
        buyer.send(me, 1, "再要两卷");
        unread(app, "再要两卷", "2");
        // The stranger logs in under its own short name, read from the backend's abbname field for
        // that account.
        ChatPeer stranger = ChatPeer.login(newBuyer, (String) Driver.user(newBuyer).get("abbname"));
        stranger.send(me, 1, "有现货吗");
        // A conversation with no prior chat appears as its own row with a badge of 1.
        unread(app, "有现货吗", "1");
        // The row is found by its last message; the chat also shows the earlier unread one.
        app.clickIn("再要两卷", R.id.ll_all).on(ChatActivity.class).sees("明天来提货");
        app.click(R.id.ib_back).returnTo(main);
        // A null count means the badge is gone while the row, found by its last text, still shows.
        unread(app, "再要两卷", null);
        app.clickIn("有现货吗", R.id.ll_all).on(ChatActivity.class).sees("有现货吗");
        app.click(R.id.ib_back).returnTo(main);
        unread(app, "有现货吗", null);
        // The stranger's conversation is stored under its accountId with exactly the one message
        // it sent.
        assertEquals(1, ChatDBManager.getInstance().getMessagesHistory(stranger.accountId).size());
    }

    /** Runs the app until the messages tab's row with this last message shows this unread count (null: none). */
    private static void unread(Driver app, String last, String count) throws Exception {
        app.until(screen -> {
            android.view.View badge = Driver.inRow(screen.getWindow().getDecorView(), last, R.id.tv_news_num);
            // For null, the row's text must still be on screen, so the check cannot pass just
            // because the row is missing.
            return count == null ? badge == null && Driver.showsText(screen.getWindow().getDecorView(), last)
                    : badge != null && count.equals(((android.widget.TextView) badge).getText().toString());
        });
    }

    /** Whether the chat database keeps this message of the conversation with the peer (once it was acknowledged). */
    private static boolean kept(ChatPeer peer, String body) {
        // The history is read by the peer's accountId, which covers messages in both directions.
        for (Message message : ChatDBManager.getInstance().getMessagesHistory(peer.accountId)) {
            if (body.equals(message.getBody())) {
                return true;
            }
        }
        return false;
    }

    /** The user's chat socket is connected; the peer (a phone and short name) logs in on another phone. */
    private static ChatPeer online(Driver app, String phone, String shortName) throws Exception {
        app.service(SocketServer.class);
        // Waits until the test socket reports this user online, so the peer below can reach them.
        app.until(screen -> ChatSocket.online(Prefer.getInstance().getChatUserId()));
        return ChatPeer.login(phone, shortName);
    }

    /**
     * The messages tab shows the conversation with the last message sent; back in the chat from there, the peer's
     * answers are announced, and the tab behind shows them already.
     */
    private static void answersReachTheTab(Driver app, Activity main, ChatPeer peer, String sent) throws Exception {
        String me = Prefer.getInstance().getChatUserId();
        // The tab's row for this conversation is found by the last message sent.
        app.click(R.id.tv_tab2).sees(sent);
        app.clickIn(sent, R.id.ll_all).on(ChatActivity.class);
        peer.send(me, 1, "今天到了三款");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls the shadow NotificationManager for the notification posted under tag ChatServer
        // with this id.
        app.until(screen -> shadowOf(notifications).getNotification("ChatServer", 0x155) != null);
        Notification notification = shadowOf(notifications).getNotification("ChatServer", 0x155);
        assertEquals("发来一条消息", shadowOf(notification).getContentText());
        // The notification's channel must be registered with the manager.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        // The chat opened from the tab shows the answer as well as announcing it.
        app.sees("今天到了三款");
        peer.send(me, 1, "下午发样品");
        // Either answer on the main screen's view is accepted, since the row may already show the
        // later one as its last message.
        app.until(screen -> Driver.showsText(main.getWindow().getDecorView(), "今天到了三款")
                || Driver.showsText(main.getWindow().getDecorView(), "下午发样品"));
    }
}
