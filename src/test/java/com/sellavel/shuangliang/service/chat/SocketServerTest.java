/*
 * Exercises the SocketServer service against the test chat socket. The first test checks that an
 * incoming message raises a notification and that the service reconnects after ChatSocket.drop,
 * with a new message notifying again. The second test follows frames from the server. A message
 * sent while the chat is closed goes out as a chat_new_message local broadcast. Opening the chat
 * shows it with a READ_LINE entry just before the last entry and marks its backend row read. Later
 * frames show a new message at once, give an own message SENT status and its server id, and remove
 * a recalled message. The helpers chat and shown read the ChatAdapter's data.
 */
package com.sellavel.shuangliang.service.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.sellavel.shuangliang.ChatPeer;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home1.SearchActivity;
import com.sellavel.shuangliang.chat.ChatActivity;
import com.sellavel.shuangliang.chat.lib.adapter.ChatAdapter;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.bean.MessageType;
import com.sellavel.shuangliang.chat.lib.bean.MsgSendStatus;
import com.sellavel.shuangliang.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ChatSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocketServerTest {

    @Test
    public void aLoggedInBuyerIsOnTheChatSocketAndBackOnItAfterTheConnectionBreaks() throws Exception {
        Driver app = Driver.loggedIn(Driver.newAccountLike("13800000001"), "abc123");
        app.service(SocketServer.class);
        String me = Prefer.getInstance().getChatUserId();
        // The peer sends only after the socket is online.
        app.until(screen -> ChatSocket.online(me));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        ChatPeer supplier = ChatPeer.login("13800000002", "越城纺织");
        supplier.send(me, 1, "你好");
        app.until(screen -> shadowOf(notifications).getNotification("ChatServer", 0x155) != null);
        Notification notification = shadowOf(notifications).getNotification("ChatServer", 0x155);
        assertEquals("发来一条消息", shadowOf(notification).getContentText());

        // The connection breaks: the service connects again by itself.
        ChatSocket.drop(me);
        app.until(screen -> ChatSocket.online(me));
        // Clearing notifications first means the next wait can only pass on a new notification.
        notifications.cancelAll();
        supplier.send(me, 1, "在吗");
        app.until(screen -> shadowOf(notifications).getNotification("ChatServer", 0x155) != null);
    }

    @Test
    public void eachFrameFromTheServerReachesTheChatScreenAndTheLists() throws Exception {
        Driver app = Driver.loggedIn(Driver.newAccountLike("13800000001"), "abc123");
        app.service(SocketServer.class);
        String me = Prefer.getInstance().getChatUserId();
        app.until(screen -> ChatSocket.online(me));
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app.screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The frame arrives as the "message" extra; the check below tolerates a null
                // extra.
                heard.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("com.leiapp.constants.chat_new_message"));

        // A message while the chat is closed: the lists hear of it; the chat shows it after its ready, below the line.
        ChatPeer supplier = ChatPeer.login("13800000002", "越城纺织");
        supplier.send(me, 1, "上午的报价已发您");
        app.until(screen -> heard.stream().anyMatch(frame -> frame != null && frame.contains("上午的报价已发您")));
        app.click(R.id.tv_input).on(SearchActivity.class);
        app.search(R.id.search_et_input, "越城纺织").clickIn("越城纺织", R.id.item).on(ChatActivity.class);
        // The size check guards the index: with [READ_LINE, message], size 2 reads index 0, the
        // line.
        app.until(screen -> {
            List<Message> shown = screen instanceof ChatActivity ? chat(screen).getData() : new ArrayList<>();
            return shown(screen, "上午的报价已发您") != null && shown.size() > 1 && shown.get(shown.size() - 2).getMsgType() == MessageType.READ_LINE;
        });
        // The backend row is looked up by the id the chat shows; the wait below reads this same
        // map on each poll.
        Map<String, Object> kept = app.backend.store.find("chat_messages", "id", shown(app.screen, "上午的报价已发您").getMsgId());
        app.until(screen -> "1".equals(kept.get("is_read")));

        // A new message shows at once.
        supplier.send(me, 1, "今天能发货");
        app.until(screen -> shown(screen, "今天能发货") != null);

        // The acknowledgement gives an own message its server id.
        app.type(R.id.et_content, "好的，下午来提货").tap("发送");
        // SENT marks the acknowledged message.
        app.until(screen -> shown(screen, "好的，下午来提货").getSentStatus() == MsgSendStatus.SENT);
        // The id shown for the own message equals msgId in the peer's last(3) result.
        assertEquals(supplier.last(3).get("msgId").getAsString(), shown(app.screen, "好的，下午来提货").getMsgId());

        // A recalled message goes.
        supplier.recall(shown(app.screen, "今天能发货").getMsgId());
        app.until(screen -> shown(screen, "今天能发货") == null);
    }

    private static ChatAdapter chat(android.app.Activity screen) {
        // The chat list's adapter is a ChatAdapter, whose getData holds the displayed messages in
        // order.
        return (ChatAdapter) ((RecyclerView) screen.findViewById(R.id.rv_chat_list)).getAdapter();
    }

    /** The message with this text the chat screen shows, or null. */
    private static Message shown(android.app.Activity screen, String body) {
        // Non-chat screens give null, so until predicates using shown can run on whatever screen
        // is current.
        if (!(screen instanceof ChatActivity)) {
            return null;
        }
        // The first message with a matching body is returned, so bodies used in the tests must be
        // unique.
        for (Message message : chat(screen).getData()) {
            if (body.equals(message.getBody())) {
                return message;
            }
        }
        return null;
    }
}
