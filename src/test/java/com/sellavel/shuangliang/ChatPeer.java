package com.sellavel.shuangliang;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Another person in the chat, on another phone: logs in to the chat web server and talks over the chat socket in
 * the frames the app's SocketServer speaks ({action, ticket, msg, extension}), keeping each frame it receives.
 */
public final class ChatPeer {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String SERVER = System.getProperty("shuangliang.server", "http://127.0.0.1:8090/");

    public final String accountId;
    private final String ticket;
    private final WebSocket socket;
    /** The frames received, oldest first. */
    public final List<JsonObject> frames = new CopyOnWriteArrayList<>();

    private ChatPeer(String accountId, String ticket) throws Exception {
        this.accountId = accountId;
        this.ticket = ticket;
        CountDownLatch connected = new CountDownLatch(1);
        socket = CLIENT.newWebSocket(new Request.Builder().url(SERVER.replaceFirst("^http", "ws") + "chat").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (text.equals("connect suc.")) {
                    connected.countDown();
                } else {
                    frames.add(JsonParser.parseString(text).getAsJsonObject());
                }
            }
        });
        frame(1, null);
        if (!connected.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the chat socket did not take the login");
        }
    }

    /** Logs the account (a phone and its short name) in to the chat and connects its socket. */
    public static ChatPeer login(String phone, String shortName) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("accountName", phone);
        body.addProperty("shortName", shortName);
        body.addProperty("image", "");
        try (Response response = CLIENT.newCall(new Request.Builder().url(SERVER + "login/in")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            return new ChatPeer(data.get("accountId").getAsString(), data.get("ticket").getAsString());
        }
    }

    /** Sends a message (1 text, 2 image URL, 4 custom JSON) to the account. */
    public void send(String targetId, int msgType, String body) {
        JsonObject msg = new JsonObject();
        msg.addProperty("clientMsgId", java.util.UUID.randomUUID().toString());
        msg.addProperty("sendId", accountId);
        msg.addProperty("targetId", targetId);
        msg.addProperty("msgType", msgType);
        msg.addProperty("body", body);
        msg.addProperty("time", System.currentTimeMillis());
        frame(3, msg.toString());
    }

    /** Takes back one of its own messages. */
    public void recall(String msgId) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", msgId);
        frame(7, msg.toString());
    }

    /** The message (msg) of the last frame received with this action, or null. */
    public JsonObject last(int action) {
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i).get("action").getAsInt() == action && frames.get(i).has("msg")) {
                return JsonParser.parseString(frames.get(i).get("msg").getAsString()).getAsJsonObject();
            }
        }
        return null;
    }

    public void close() {
        socket.close(1000, "bye");
    }

    private void frame(int action, String msg) {
        JsonObject frame = new JsonObject();
        frame.addProperty("action", action);
        frame.addProperty("ticket", ticket);
        frame.addProperty("msg", msg);
        socket.send(frame.toString());
    }
}
