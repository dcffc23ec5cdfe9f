package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import static backend.Call.map;

/**
 * The chat socket of the backend (ws://<server>/chat), speaking the app's SocketServer frames: text frames of JSON
 * {action, ticket, msg, extension}. Each frame's ticket (from the chat web server's login/in) names its account; a
 * frame without a ticket that the server gave closes the socket. Actions: 1 connect (answered with the plain text
 * "connect suc."), 3 a message (msg = the message JSON: msgId,
 * clientMsgId, sendId, targetId, msgType 1 text / 2 image URL / 4 custom JSON body, body, time; answered with 4 and
 * the stored message, and handed to the peer as 3 on its open socket, with the sender as the app keeps a contact in
 * extension), 5 read (msg = a JSON list of
 * msgIds), 6 ready (msg = the peer's account id; answered with 6 and the peer's unread messages as a JSON list in
 * extension), 7 recall (msg = the own message; answered with 7 and the message in extension, the peer gets 7 with it
 * in msg).
 * Messages are kept in the store's table "chat_messages" (id = msgId, send_id, target_id, client_msg_id, msg_type,
 * body, time, is_read "0"/"1") between the accounts of "chat_accounts".
 */
public class ChatSocket extends NanoWSD.WebSocket {
    static final int CONNECT = 1;
    static final int CHAT = 3;
    static final int ACK = 4;
    static final int SIGN = 5;
    static final int READY = 6;
    static final int RECALL = 7;

    /** The socket each account connected last, by account id. */
    private static final Map<String, ChatSocket> BY_ACCOUNT = new ConcurrentHashMap<>();
    private static final Set<ChatSocket> OPEN = ConcurrentHashMap.newKeySet();
    /** Pings the open sockets, so that an idle chat stays connected within the server's read timeout. */
    private static final Timer KEEPALIVE = new Timer("chat-keepalive", true);

    static {
        KEEPALIVE.schedule(new TimerTask() {
            @Override
            public void run() {
                for (ChatSocket socket : OPEN) {
                    try {
                        socket.ping(new byte[0]);
                    } catch (IOException e) {
                        OPEN.remove(socket);
                    }
                }
            }
        }, 2000, 2000);
    }

    private final Store store;

    ChatSocket(Backend backend, NanoHTTPD.IHTTPSession handshake) {
        super(handshake);
        this.store = backend.store;
    }

    /** Whether the chat account is connected: its socket is open. */
    public static boolean online(String accountId) {
        Store store = Backend.running().store;
        synchronized (store) {
            return current(store, accountId) != null;
        }
    }

    /** The account's socket when it is open, else null. */
    private static ChatSocket current(Store store, String accountId) {
        ChatSocket socket = BY_ACCOUNT.get(accountId);
        return socket != null && socket.isOpen() ? socket : null;
    }

    /** Breaks the connection of the account's socket, as a network cut would. */
    public static void drop(String accountId) throws IOException {
        ChatSocket socket = BY_ACCOUNT.remove(accountId);
        if (socket != null) {
            socket.getHandshakeRequest().getInputStream().close();
        }
    }

    @Override
    protected void onOpen() {
        OPEN.add(this);
    }

    @Override
    protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
        OPEN.remove(this);
        BY_ACCOUNT.values().remove(this);
    }

    @Override
    protected void onPong(NanoWSD.WebSocketFrame pong) {
    }

    @Override
    protected void onException(IOException exception) {
    }

    @Override
    protected void onMessage(NanoWSD.WebSocketFrame frame) {
        JsonObject data;
        try {
            data = JsonParser.parseString(frame.getTextPayload()).getAsJsonObject();
        } catch (RuntimeException e) {
            return; // not a frame of this protocol
        }
        synchronized (store) {
            Map<String, Object> account = ChatWeb.account(store, text(data, "ticket"));
            if (account == null) {
                // A missing or unknown ticket: the socket is closed, and the app connects again after its login.
                try {
                    close(NanoWSD.WebSocketFrame.CloseCode.PolicyViolation, "unknown ticket", false);
                } catch (IOException e) {
                    OPEN.remove(this);
                }
                return;
            }
            String me = String.valueOf(account.get("id"));
            BY_ACCOUNT.put(me, this);
            switch (ShopApi.number(text(data, "action"))) {
                case CONNECT:
                    sendText("connect suc.");
                    break;
                case CHAT:
                    chat(me, object(text(data, "msg")));
                    break;
                case SIGN:
                    for (JsonElement id : array(text(data, "msg"))) {
                        Map<String, Object> message = store.find("chat_messages", "id", id.getAsString());
                        if (message != null && me.equals(message.get("target_id"))) {
                            message.put("is_read", "1");
                        }
                    }
                    break;
                case READY: {
                    List<Map<String, Object>> unread = new ArrayList<>();
                    for (Map<String, Object> message : conversation(store, me, text(data, "msg"))) {
                        if (me.equals(message.get("target_id")) && "0".equals(message.get("is_read"))) {
                            unread.add(wire(message));
                        }
                    }
                    send(this, map("action", READY, "extension", Backend.GSON.toJson(unread)));
                    break;
                }
                case RECALL:
                    recall(me, object(text(data, "msg")));
                    break;
                default:
                    break; // 2 keepalive and the rest need no answer
            }
        }
    }

    /** A message from the account: kept, acknowledged to the sender and handed to the peer's open socket. */
    private void chat(String me, JsonObject msg) {
        String target = text(msg, "targetId");
        String type = text(msg, "msgType");
        String body = text(msg, "body");
        if (msg.size() == 0 || !me.equals(text(msg, "sendId")) || me.equals(target)
                || store.find("chat_accounts", "id", target) == null
                || !(type.equals("1") || type.equals("2") || type.equals("4")) || body.isEmpty()
                || type.equals("4") && object(body).size() == 0) {
            return; // not a message this server carries: left unacknowledged, the app shows it as not sent
        }
        String clientMsgId = text(msg, "clientMsgId");
        for (Map<String, Object> sent : store.where("chat_messages", "send_id", me)) {
            if (!clientMsgId.isEmpty() && clientMsgId.equals(sent.get("client_msg_id"))) {
                send(this, map("action", ACK, "msg", Backend.GSON.toJson(wire(sent))));
                return; // a message sent again (a resend) is kept once
            }
        }
        String time = text(msg, "time");
        Map<String, Object> message = store.insert("chat_messages", map("send_id", me, "target_id", target,
                "client_msg_id", clientMsgId, "msg_type", type, "body", body,
                "time", time.matches("\\d+") ? time : String.valueOf(System.currentTimeMillis()), "is_read", "0"));
        String json = Backend.GSON.toJson(wire(message));
        send(this, map("action", ACK, "msg", json));
        send(current(store, target), map("action", CHAT, "msg", json,
                "extension", Backend.GSON.toJson(ChatWeb.contact(store, store.find("chat_accounts", "id", me)))));
    }

    /** Takes back one of the account's own messages, for both sides. */
    private void recall(String me, JsonObject msg) {
        Map<String, Object> message = store.find("chat_messages", "id", text(msg, "msgId"));
        if (message == null || !me.equals(message.get("send_id"))) {
            return;
        }
        store.table("chat_messages").remove(message);
        String json = Backend.GSON.toJson(wire(message));
        send(this, map("action", RECALL, "extension", json));
        send(current(store, String.valueOf(message.get("target_id"))), map("action", RECALL, "msg", json));
    }

    /** The messages between two accounts, oldest first. */
    static List<Map<String, Object>> conversation(Store store, String one, String other) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Map<String, Object> message : store.table("chat_messages")) {
            if (one.equals(message.get("send_id")) && other.equals(message.get("target_id"))
                    || other.equals(message.get("send_id")) && one.equals(message.get("target_id"))) {
                messages.add(message);
            }
        }
        messages.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("time")), Long.parseLong((String) b.get("time"))));
        return messages;
    }

    /** A kept message as the app reads it (chat/lib/bean/Message). */
    static Map<String, Object> wire(Map<String, Object> message) {
        return map("msgId", message.get("id"), "clientMsgId", message.get("client_msg_id"),
                "sendId", message.get("send_id"), "targetId", message.get("target_id"),
                "msgType", Integer.parseInt((String) message.get("msg_type")), "body", message.get("body"),
                "time", Long.parseLong((String) message.get("time")));
    }

    private static void send(ChatSocket socket, Map<String, Object> frame) {
        if (socket != null) {
            socket.sendText(Backend.GSON.toJson(frame));
        }
    }

    private void sendText(String text) {
        try {
            if (isOpen()) {
                send(text);
            }
        } catch (IOException e) {
            OPEN.remove(this);
        }
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static JsonObject object(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonArray array(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }
}
