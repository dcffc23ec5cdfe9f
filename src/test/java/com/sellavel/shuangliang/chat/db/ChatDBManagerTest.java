/*
 * Saves a contact whose embedded history arrives out of time order, plus one loose message for the
 * same conversation and one for another, then reads the conversation back through ChatDBManager.
 * The test checks that the history comes back sorted by time and holds only that peer's
 * conversation. It also checks that the unread count lives on the contact, found by short name,
 * and that saving the contact again with a count of zero leaves the messages in place.
 */
package com.sellavel.shuangliang.chat.db;

import com.google.gson.Gson;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.lib.bean.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatDBManagerTest {

    @Test
    public void aConversationKeepsItsMessagesInTimeOrderAndItsUnreadCount() throws Exception {
        // Called before getInstance, so the manager below is obtained only after this step.
        Driver.newProcess();
        ChatDBManager db = ChatDBManager.getInstance();
        // A contact as friend/add gives it: its history comes in any order; another conversation's message beside it.
        ChatUserBean contact = new Gson().fromJson("{\"accountId\":1102,\"accountName\":\"13800000002\",\"companyShortName\":\"越城纺织\","
                + "\"unReadCount\":2,\"messages\":["
                + "{\"msgId\":\"3\",\"sendId\":\"1102\",\"targetId\":\"1101\",\"msgType\":1,\"body\":\"下午发货\",\"time\":1797484430000},"
                + "{\"msgId\":\"1\",\"sendId\":\"1101\",\"targetId\":\"1102\",\"msgType\":1,\"body\":\"有现货吗\",\"time\":1797484410000}]}", ChatUserBean.class);
        db.saveContact(contact);
        // The sender is 1103, so this message belongs to another conversation; its time,
        // 1797484415000, falls between two messages of 1102, so a time-only query would wrongly
        // place it in the middle.
        Message other = new Gson().fromJson("{\"msgId\":\"9\",\"sendId\":\"1103\",\"targetId\":\"1101\",\"msgType\":1,\"body\":\"别的会话\",\"time\":1797484415000}", Message.class);
        db.saveMessageHistory(other);
        // Its time of 1797484420000 lies between the contact's messages at 410000 and 430000, so
        // sorting must put it second.
        Message answer = new Gson().fromJson("{\"msgId\":\"2\",\"sendId\":\"1102\",\"targetId\":\"1101\",\"msgType\":1,\"body\":\"有的\",\"time\":1797484420000}", Message.class);
        db.saveMessageHistory(answer);

        List<String> bodies = new ArrayList<>();
        // Messages in both directions come back for peer 1102: msgId 1 is sent to 1102 and msgId 3
        // is sent by 1102.
        for (Message message : db.getMessagesHistory("1102")) {
            bodies.add(message.getBody());
        }
        assertEquals(Arrays.asList("有现货吗", "有的", "下午发货"), bodies);
        assertEquals(2, db.getContact("越城纺织").getUnReadCount());

        // Read, as the chat screen marks it: the count goes, the history stays.
        ChatUserBean read = db.getContact("越城纺织");
        read.setUnReadCount(0);
        db.saveContact(read);
        assertEquals(0, db.getContact("越城纺织").getUnReadCount());
        // Three is the two embedded messages plus the answer; message 9 stays out.
        assertEquals(3, db.getMessagesHistory("1102").size());
    }
}
