/*
 * Keeps one OkHttp WebSocket to the chat server open as an Android service and bridges it to
 * EventBus. On open, it sends a CONNECT frame carrying the stored chat ticket. Outgoing actions
 * arrive as ChatBus events and are sent as JSON DataContent frames. Incoming frames go through
 * dealWithJson, which turns them into database writes, broadcasts, notifications and ChatBus
 * posts. A failure or a server-side close sets CONNECT_FAIL and schedules a reconnect with a
 * growing delay. The volatile mDestroyed flag stops all of this once onDestroy runs. On API 26 and
 * above the service runs in the foreground.
 */
package com.sellavel.shuangliang.service.chat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.bean.MsgBody;
import com.sellavel.shuangliang.service.chat.logging.Level;
import com.sellavel.shuangliang.service.chat.logging.LoggingInterceptor;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.platform.Platform;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SocketServer extends Service {

    private final static String CHANNEL_NAME = "ChatSocket";
    private final static String TAG = "ChatServer";
    /**
     * NOTIFY_ID is used both as the notification ID (together with TAG) and as the PendingIntent
     * request code. As a result, each chat notification replaces the previous one.
     */
    protected static int NOTIFY_ID = 0x155;
    protected static final long[] VIBRATION_PATTERN = {0, 180, 80, 120};
    protected Ringtone ringtone = null;
    /**
     * Time of the last vibrateAndPlayTone call that got past the throttle. Calls less than 1000 ms
     * after it return at once.
     */
    protected long lastNotifyTime;
    protected AudioManager audioManager;
    /**
     * Indexes 0 to 5 hold the text for each message kind that sendChatNotification recognises.
     * Index 6 is the fallback for any unrecognised type.
     */
    protected String[] msgs = {"发来一条消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一条订单消息", "发来一条发票信息", "未知类型"};

    WebSocket mSocket;
    /**
     * onEventPostThread and onStartCommand read this to decide between sending and reconnecting.
     * reconnect() acts only on CONNECT_FAIL and moves the status straight to CONNECTING, so a
     * later call with no new failure schedules nothing.
     */
    private WsStatus mStatus;
    /**
     * A field initializer runs when the service is constructed, which Android does on the main
     * thread. Reconnect tasks therefore run on the main looper, while listener callbacks run on
     * OkHttp's threads.
     */
    private Handler mHandler = new Handler();
    private int reconnectCount = 0;//重连次数
    private long minInterval = 3000;//重连最小时间
    private long maxInterval = 60000;//重连最大时间
    /**
     * Volatile because it is written in onDestroy and read from OkHttp callback threads and from
     * the reconnect task.
     */
    private volatile boolean mDestroyed = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        KLog.i("MyService onCreate");
        // CONNECTING is set before the first attempt. Because reconnect() acts only on
        // CONNECT_FAIL, an onStartCommand arriving while this attempt is pending does not queue a
        // second connection.
        setStatus(WsStatus.CONNECTING);
        connectWS();
        // Registration happens after connectWS starts, but the socket only opens later. Events
        // that arrive before then get a SERVER_DISCONNECT reply.
        EventBus.getDefault().register(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creates both notification channels and enters the foreground. It runs again in every
            // onStartCommand, reusing foreground ID 1.
            sendNotification();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.i("MyService onStartCommand");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendNotification();
        }
        // A reconnect is requested only when there is no open socket. reconnect() itself still
        // does nothing unless the last attempt failed.
        if (mSocket == null || mStatus != WsStatus.CONNECT_SUCCESS) {
            reconnect();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        KLog.i("MyService onDestroy");
        // The flag is set first, so callbacks triggered by the close below, and any queued
        // reconnect task, return without reconnecting.
        mDestroyed = true;
        cancelReconnect();
        if (mSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            mSocket.close(1000, null);
        }
        EventBus.getDefault().unregister(this);
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Each connectWS call creates a new listener. Every callback here runs on an OkHttp thread and
     * changes the service's shared fields.
     */
    private class EchoWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // A connection that completes after onDestroy is closed straight away and never stored
            // in mSocket.
            if (mDestroyed) {
                webSocket.close(1000, null);
                return;
            }
            // mSocket is assigned only here. Until the first open it stays null, and
            // onEventPostThread treats the service as disconnected.
            mSocket = webSocket;
            KLog.d("连接成功！");
            setStatus(WsStatus.CONNECT_SUCCESS);
            // Clears any pending retry and resets reconnectCount to 0, so the next run of failures
            // starts again at the 3000 ms delay.
            cancelReconnect();
            String ticket = Prefer.getInstance().getChatTicket();
            if (TextUtils.isEmpty(ticket)) {
                // With no ticket, the service stops itself. Because mSocket was already set above,
                // onDestroy closes this socket.
                stopSelf();
                return;
            }
            // The CONNECT frame carries action 1 and the ticket, as built by getBaseContent.
            DataContent content = getBaseContent(ChatSocketAction.CONNECT);
            KLog.d("send Data: action " + content.getAction());
            mSocket.send(dataTrans(content));
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            KLog.d("receive bytes:" + bytes.hex());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            KLog.d("receive text:" + text);
            // The literal text "connect suc." is ignored. Every other text frame must be valid
            // DataContent JSON.
            if (!text.equals("connect suc.")) {
                dealWithJson(text);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // onClosed does not reconnect; retrying is left to onClosing and onFailure.
            KLog.d("closed:" + reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // A close started by the server counts as a failure and schedules a retry. After
            // onDestroy, reconnect() returns immediately.
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
            KLog.d("closing:" + reason);

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // Both a failed handshake and a dropped connection end up here. After onDestroy,
            // reconnect() returns immediately.
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
            KLog.d("failure:" + t.getMessage());
        }
    }

    private void connectWS() {
        Request request = new Request.Builder()
                .url(com.sellavel.shuangliang.utils.Url.Chat_netty)
                .build();
        EchoWebSocketListener listener = new EchoWebSocketListener();
        OkHttpClient client = getClient();
        // The connection is made asynchronously. Its outcome arrives only through the listener,
        // which sets mSocket on success.
        client.newWebSocket(request, listener);
    }

    @Subscribe
    public void onEventPostThread(ChatBus data) {
        KLog.d("接收消息：" + new Gson().toJson(data));
        // The frame is built before the connection check, and the ticket is read from Prefer again
        // for each event.
        DataContent content = getBaseContent(data.getChatAction());
        if (mStatus != WsStatus.CONNECT_SUCCESS || mSocket == null) {
            if (data.getChatAction() != ChatSocketAction.CLOSE && data.getChatAction() != ChatSocketAction.SERVER_DISCONNECT)
                EventBus.getDefault().post(new ChatBus(ChatSocketAction.SERVER_DISCONNECT));
            return;
        }
        switch (data.getChatAction()) {
            // KEEPALIVE and CHAT_RESPONSE send nothing, and codes with no case are ignored. Each
            // sending case below copies the ChatBus message into msg.
            case ChatSocketAction.KEEPALIVE:
                break;
            case ChatSocketAction.CLOSE:
                // stopSelf leads to onDestroy, which closes the socket and cancels reconnecting.
                stopSelf();
                break;
            case ChatSocketAction.CHAT_RESPONSE:
                break;
            case ChatSocketAction.SIGN:
                content.setMsg(data.getMessage());
                KLog.d("已读WS消息：" + data.getMessage());
                mSocket.send(dataTrans(content));
                break;
            case ChatSocketAction.READY:
                content.setMsg(data.getMessage());
                KLog.d("获取未读消息：" + data.getMessage());
                mSocket.send(dataTrans(content));
                break;
            case ChatSocketAction.CHAT_SEND:
                content.setMsg(data.getMessage());
                KLog.d("发送WS消息：" + data.getMessage());
                mSocket.send(dataTrans(content));
                break;
            case ChatSocketAction.RECALL:
                content.setMsg(data.getMessage());
                KLog.d("撤回WS消息：" + data.getMessage());
                mSocket.send(dataTrans(content));
                break;
        }
    }

    private OkHttpClient getClient() {
        // A new client is built on every connect. The 3-second connect and write timeouts end in
        // onFailure, which then retries. pingInterval makes OkHttp send WebSocket pings every
        // minute. The logging interceptor is built with loggable(false).
        return new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor
                        .Builder()//构建者模式
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.HEADERS) //打印的等级
                        .log(Platform.INFO) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .addHeader("log-header", "I am the log request header.") // 添加打印头
                        .build()
                )
                .connectTimeout(3, TimeUnit.SECONDS)//连接时长为3秒钟
                .writeTimeout(3, TimeUnit.SECONDS)//写入时间为3秒钟
                .retryOnConnectionFailure(true)
                .pingInterval(1, TimeUnit.MINUTES)
                .build();
    }

    private DataContent getBaseContent(int action) {
        DataContent content = new DataContent(action);
        // The ticket is read on every call, so frames always carry the currently stored value.
        content.setTicket(Prefer.getInstance().getChatTicket());
        return content;
    }

    private String dataTrans(DataContent content) {
        return new Gson().toJson(content);
    }

    /**
     * 处理服务器返回的数据
     */
    private void dealWithJson(String str) {
        // Incoming frames are dispatched by action. Action codes without a case are dropped.
        DataContent data = new Gson().fromJson(str, DataContent.class);
        switch (data.getAction()) {
            case ChatSocketAction.KEEPALIVE:
                break;
            case ChatSocketAction.CHAT_RESPONSE:
                ChatBus bus = new ChatBus(ChatSocketAction.CHAT_RESPONSE);
                bus.setMessage(data.getMsg());
                EventBus.getDefault().post(bus);
                break;
            case ChatSocketAction.CHAT_SEND:
                // The message is stored before the broadcast, the notification and the bus post.
                // Receivers that read the chat database therefore find the message and the
                // increased unread count.
                keepMessage(data);
                BroadCastReceiverUtil.sendBroadcast(getBaseContext(),
                        "com.leiapp.constants.chat_new_message", "message", str);
                ChatBus chatBus = new ChatBus(ChatSocketAction.RECEIVE_CHAT);
                chatBus.setMessage(data.getMsg());
                sendChatNotification(data.getMsg());
                EventBus.getDefault().post(chatBus);
                break;
            case ChatSocketAction.READY:
                ChatBus readyBus = new ChatBus(ChatSocketAction.RECEIVE_READY);
                // Offline-unread replies carry their payload in extension, not msg, and that
                // extension becomes the bus message.
                readyBus.setMessage(data.getExtension());
                EventBus.getDefault().post(readyBus);
                break;
            case ChatSocketAction.RECALL:
                ChatBus recallBus;
                // An empty extension selects RECEIVE_RECALL_POST with msg. A non-empty one selects
                // RECEIVE_RECALL_MY with the extension itself.
                if (TextUtils.isEmpty(data.getExtension())) {
                    recallBus = new ChatBus(ChatSocketAction.RECEIVE_RECALL_POST);
                    recallBus.setMessage(data.getMsg());
                } else {
                    recallBus = new ChatBus(ChatSocketAction.RECEIVE_RECALL_MY);
                    recallBus.setMessage(data.getExtension());
                }
                EventBus.getDefault().post(recallBus);
                break;
            case ChatSocketAction.CLOSE:
                break;
        }
    }

    /**
     * 收到的消息存进聊天库，会话未读数加一（打开聊天时清零）；新的联系人按消息带来的资料存
     */
    private void keepMessage(DataContent data) {
        // The contact cache is keyed by int, so senderId must parse as an integer. If it does not,
        // NumberFormatException is thrown out through dealWithJson into the listener callback.
        Message message = new Gson().fromJson(data.getMsg(), Message.class);
        ChatUserBean contact = ChatDBManager.getInstance().getContactMap().get(Integer.parseInt(message.getSenderId()));
        if (contact == null) {
            // Only a contact not already in the cache is built from the frame's extension JSON.
            contact = new Gson().fromJson(data.getExtension(), ChatUserBean.class);
        }
        // For example, a cached contact with an unread count of 2 is saved with 3. The contact is
        // saved before the message.
        contact.setUnReadCount(contact.getUnReadCount() + 1);
        ChatDBManager.getInstance().saveContact(contact);
        ChatDBManager.getInstance().saveMessageHistory(message);
    }

    private void sendNotification() {
        // Two channels are created. The second one, "com.sellavel.shuangliang.chat", is the
        // channel that sendChatNotification posts to. It therefore has to exist before chat
        // notifications on API 26 and above, which is why onCreate calls this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.sellavel.shuangliang",
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            manager.createNotificationChannel(new NotificationChannel("com.sellavel.shuangliang.chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH));
            Notification.Builder builder = new Notification.Builder(getApplicationContext(),
                    "com.sellavel.shuangliang");
            builder.setContentText("聊天服务");
            // Foreground ID 1 is used on every call, so repeated calls update the same foreground
            // notification.
            startForeground(1, builder.build());
        }
    }


    private void sendChatNotification(String chatStr) {
        Message message = new Gson().fromJson(chatStr, Message.class);
        NotificationManager nmr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // These are two fixed raw-resource sound URIs in this package; the second one is used for
        // order messages.
        final Uri msgUri = Uri.parse("android.resource://" + getPackageName() + "/2131755011");
        final Uri orderUri = Uri.parse("android.resource://" + getPackageName() + "/2131755010");

        String msgType = msgs[6];
        boolean isOrder = false;
        int type = message.getMsgType();
        // msgType 1, 2 and 3 map to msgs[0], msgs[1] and msgs[2]. Type 4 reads customType from the
        // body. Any other type keeps msgs[6].
        switch (type) {
            case 1:// 文本
                msgType = msgs[0];
                break;
            case 2:// 图片
                msgType = msgs[1];
                break;
            case 3:// 语音
                msgType = msgs[2];
                break;
            case 4:// 自定义
                MsgBody body = new Gson().fromJson(message.getBody(), MsgBody.class);
                // "location" gives msgs[3], "goods_house" gives msgs[4] and marks the message as
                // an order, "invoice" gives msgs[5], and anything else gives msgs[6].
                switch (body.getCustomType()) {
                    case "location":
                        msgType = msgs[3];
                        break;
                    case "goods_house":
                        msgType = msgs[4];
                        isOrder = true;
                        break;
                    case "invoice":
                        msgType = msgs[5];
                        break;
                    default:
                        msgType = msgs[6];
                        break;
                }
                break;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.sellavel.shuangliang.chat")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).setContentText(msgType);
        KLog.d("发送通知，是否是订单：" + isOrder);
        if (isOrder) {
            builder.setSound(orderUri);
        } else {
            builder.setSound(msgUri);
        }
        Intent intent;
        // User type "2" opens Main2Activity on tap; any other value, including a missing one,
        // opens MainActivity.
        if (TextUtils.equals("2", Prefer.getInstance().getUserType())) {
            intent = new Intent(this, Main2Activity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
        // its target each time.
        PendingIntent piIntent = PendingIntent.getActivity(this, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(piIntent);
        Notification noti = builder.build();
        // A fixed tag and ID mean each new chat message replaces the previous notification instead
        // of adding another.
        nmr.notify(TAG, NOTIFY_ID, noti);
    }


    public enum WsStatus {
        CONNECT_SUCCESS,
        CONNECT_FAIL,
        CONNECTING
    }

    private void setStatus(WsStatus status) {
        this.mStatus = status;
    }

    private WsStatus getStatus() {
        return mStatus;
    }

    /**
     * Public, and safe to call repeatedly. With no network it resets reconnectCount to 0 and
     * schedules nothing, so the next attempt waits for another call. It also returns early once
     * the service is destroyed.
     */
    public void reconnect() {
        if (mDestroyed) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            reconnectCount = 0;
            KLog.d("重连失败网络不可用");
            return;
        }

        KLog.d("网络可用，进行重连");
        if (getStatus() == WsStatus.CONNECT_FAIL) {
            reconnectCount++;
            setStatus(WsStatus.CONNECTING);
            long reconnectTime = minInterval;
            // The first three attempts wait 3000 ms. After that the delay is 3000 × (count − 2),
            // capped at 60000. For example, attempt 4 waits 6000 ms, attempt 5 waits 9000 ms, and
            // attempt 22 and later wait 60000 ms.
            if (reconnectCount > 3) {
                long temp = minInterval * (reconnectCount - 2);
                reconnectTime = temp > maxInterval ? maxInterval : temp;
            }
            KLog.d("准备开始第" + reconnectCount + "次重连,重连间隔" + reconnectTime);
            // The task runs on mHandler's looper, not on the OkHttp thread that called this
            // method.
            mHandler.postDelayed(mReconnectTask, reconnectTime);
        }
    }

    private void cancelReconnect() {
        // Resetting the count here restarts the backoff at 3000 ms for the next failure.
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            // The flag is checked again because the task may already have been queued when the
            // service was destroyed.
            if (!mDestroyed) {
                connectWS();
            }
        }
    };

    public void vibrateAndPlayTone(boolean isOrder) {
        // Throttles to one sound per second. For example, calls at 0 ms and 1200 ms play, while a
        // call at 600 ms returns.
        if ((System.currentTimeMillis() - lastNotifyTime) < 1000) return;
        try {
            // The time is recorded before the silent-mode check, so a call made while silent also
            // starts the one-second window.
            lastNotifyTime = System.currentTimeMillis();
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                KLog.e("in slient mode now");
                return;
            }

            Uri newNotificationTone;
            Uri defaultRingtoneUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final Uri msgUri = Uri.parse("android.resource://" + getPackageName() + "/2131755011");
            final Uri orderUri = Uri.parse("android.resource://" + getPackageName() + "/2131755010");
            if (isOrder) {
                newNotificationTone = orderUri;
            } else {
                newNotificationTone = msgUri;
            }
            ringtone = RingtoneManager.getRingtone(getApplicationContext(),
                    newNotificationTone);
            // getRingtone may return null for a URI it cannot resolve, and in that case nothing
            // plays.
            if (ringtone == null) {
                KLog.d("cant find ringtone at:"
                        + newNotificationTone.getPath());
                return;
            }
            // A ringtone that is already playing is not restarted.
            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;
                ringtone.play();

                // on samsung devices, stop the ringtone after 3s
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    // A separate thread sleeps for 3000 ms and then stops the ringtone if it is
                    // still playing, without blocking the caller.
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isInChatRoom() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task's top activity is examined. If the list is empty, both names stay
        // null and the method returns false.
        List<ActivityManager.RunningTaskInfo> tasksInfo = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        String curAppTaskPackgeName = null, curAppTaskClassName = null, packageName = "com.sellavel.shuangliang";
        if (tasksInfo.size() > 0) {
            curAppTaskPackgeName = tasksInfo.get(0).topActivity.getPackageName();
            curAppTaskClassName = tasksInfo.get(0).topActivity.getClassName();
        }
        KLog.d("curAppTaskPackgeName = " + curAppTaskPackgeName + "  curAppTaskClassName = " + curAppTaskClassName);
        // Returns true only when the top activity is in this package and its class name contains
        // "ChatActivity".
        if (packageName.equals(curAppTaskPackgeName) && curAppTaskClassName != null
                && curAppTaskClassName.indexOf("ChatActivity") != -1) {
            return true;
        }
        return false;
    }
}
