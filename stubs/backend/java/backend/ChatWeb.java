package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

/**
 * The chat web server part of the backend (JSON bodies, answers {"code":200,"data":...}): login/in, and friend/add
 * (with the ticket of login/in in the header "ticket"). Its accounts are kept in the store's table "chat_accounts"
 * (accountName = the user's phone, shortName, image, ticket: the newest login's), each login's ticket in "chat_tickets"
 * (ticket, account_id: every login's ticket stays good, as the app may log in twice at once); their messages are the
 * chat socket's (ChatSocket).
 */
class ChatWeb {

    /** Answers a chat web path, or null when the path is not one. */
    static NanoHTTPD.Response serve(Backend backend, String path, Call call) {
        if (path.equals("/login/in")) {
            synchronized (backend.store) {
                return Backend.json(login(backend.store, call));
            }
        }
        if (path.equals("/friend/add")) {
            synchronized (backend.store) {
                return Backend.json(addFriend(backend.store, call));
            }
        }
        return null;
    }

    /** Logs the account in (making it on its first login): a new ticket for the chat socket, and its account id. */
    private static Map<String, Object> login(Store store, Call call) {
        String accountName = call.param("accountName");
        if (accountName.isEmpty() || call.param("shortName").isEmpty()) {
            return Call.map("code", 400, "msg", "账号和昵称不能为空");
        }
        Map<String, Object> account = store.find("chat_accounts", "accountName", accountName);
        if (account == null) {
            account = store.insert("chat_accounts", Call.map("accountName", accountName));
        }
        account.put("shortName", call.param("shortName"));
        account.put("image", call.param("image"));
        account.put("ticket", UUID.randomUUID().toString().replace("-", ""));
        store.insert("chat_tickets", Call.map("ticket", account.get("ticket"), "account_id", String.valueOf(account.get("id"))));
        return Call.map("code", 200, "data", Call.map("ticket", account.get("ticket"), "accountId", account.get("id")));
    }

    /** The account that a login's ticket names, or null. */
    static Map<String, Object> account(Store store, String ticket) {
        Map<String, Object> issued = ticket == null || ticket.isEmpty() ? null : store.find("chat_tickets", "ticket", ticket);
        return issued == null ? null : store.find("chat_accounts", "id", issued.get("account_id"));
    }

    /**
     * The chat account of the short name (made from the market's user of that short name on first use), as the app
     * keeps a contact (chat/bean/ChatUserBean), with the count of its messages not yet read and the other messages
     * between the two.
     */
    private static Map<String, Object> addFriend(Store store, Call call) {
        String ticket = call.session.getHeaders().get("ticket");
        Map<String, Object> me = account(store, ticket);
        if (me == null) {
            return Call.map("code", 401, "msg", "请先登录聊天");
        }
        String shortName = call.param("shortName");
        Map<String, Object> friend = store.find("chat_accounts", "shortName", shortName);
        Map<String, Object> user = store.find("users", "abbname", shortName);
        if (friend == null && user != null && !shortName.isEmpty()) {
            friend = store.insert("chat_accounts", Call.map("accountName", user.get("mobile"), "shortName", shortName,
                    "image", ProfileApi.image(ProfileApi.field(user, "head_img")), "ticket", ""));
        }
        if (friend == null) {
            return Call.map("code", 404, "msg", "该用户不存在");
        }
        if (friend == me) {
            return Call.map("code", 400, "msg", "不能和自己聊天");
        }
        String myId = String.valueOf(me.get("id"));
        int unread = 0;
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Map<String, Object> message : ChatSocket.conversation(store, myId, String.valueOf(friend.get("id")))) {
            if (myId.equals(message.get("target_id")) && "0".equals(message.get("is_read"))) {
                unread++; // unread messages come over the chat socket on its next ready
            } else {
                messages.add(ChatSocket.wire(message));
            }
        }
        Map<String, Object> data = contact(store, friend);
        data.put("unReadCount", unread);
        data.put("messages", messages);
        return Call.map("code", 200, "data", data);
    }

    /** A chat account as the app keeps a contact (chat/bean/ChatUserBean). */
    static Map<String, Object> contact(Store store, Map<String, Object> account) {
        Map<String, Object> owner = store.find("users", "mobile", account.get("accountName"));
        return Call.map("accountId", Integer.parseInt(String.valueOf(account.get("id"))),
                "accountName", account.get("accountName"), "companyShortName", account.get("shortName"),
                "companyFullName", owner == null ? "" : ProfileApi.field(owner, "company"), "image", account.get("image"));
    }
}
