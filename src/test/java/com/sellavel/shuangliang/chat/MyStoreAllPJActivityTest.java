/*
 * Drives a logged-in buyer from the search screen into a chat with a supplier whose peer has
 * already sent a message, then taps that message's header to open the supplier's ratings screen.
 * The test checks the company name, one tag text, a star value of 4.5, and the order of tag names
 * and counts in the ratings list.
 */
package com.sellavel.shuangliang.chat;

import com.sellavel.shuangliang.ChatPeer;
import com.sellavel.shuangliang.Driver;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.buyer.home1.SearchActivity;
import com.sellavel.shuangliang.service.chat.SocketServer;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.view.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ChatSocket;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyStoreAllPJActivityTest {

    @Test
    public void aBuyerInAChatOpensTheSuppliersRatings() throws Exception {
        Driver app = Driver.loggedIn(Driver.newAccountLike("13800000001"), "abc123");
        app.service(SocketServer.class);
        String me = Prefer.getInstance().getChatUserId();
        // The peer sends only after this wait, so its message goes out while the buyer's socket is
        // connected.
        app.until(screen -> ChatSocket.online(me));
        ChatPeer.login("13800000604", "华舍家纺").send(me, 1, "欢迎选购窗帘布");

        app.click(R.id.tv_input).on(SearchActivity.class);
        app.search(R.id.search_et_input, "华舍家纺").clickIn("华舍家纺", R.id.item).on(ChatActivity.class);
        app.clickIn("欢迎选购窗帘布", R.id.chat_item_header).on(MyStoreAllPJActivity.class).sees("绍兴华舍家纺布艺有限公司");
        app.sees("质量好");
        // The star value is read through the widget's own getStart accessor and compared within
        // 0.01.
        assertEquals(4.5f, ((RatingBar) app.screen.findViewById(R.id.star2)).getStart(), 0.01f);
        // Each tag the supplier was given, most given first, with how often.
        List<String> tags = new ArrayList<>(app.listTexts(R.id.recycler));
        // The first four texts pair each tag with its count, with the tag given twice ahead of the
        // tag given once.
        assertEquals(Arrays.asList("质量好", "2次", "发货快", "1次"), tags.subList(0, 4));
        // The next two texts are tag names with no count text between them.
        assertEquals(Arrays.asList("价格实惠", "服务热情"), tags.subList(4, 6));
    }
}
