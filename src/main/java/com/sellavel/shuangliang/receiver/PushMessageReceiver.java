/*
 * Handles JPush callbacks for the app. Custom pass-through messages are handled only while a user
 * token exists. Each one is mapped to local broadcasts by the "key" field of its extra JSON, and
 * two keys first update the stored RenZhenStatus. Opening a push notification starts
 * SystemNewsActivity in a new task, with the notification's title and content copied into the
 * extras.
 */
package com.sellavel.shuangliang.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.buyer.home2.SystemNewsActivity;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.Prefer;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * 自定义消息回调
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        KLog.e(TAG, "[onMessage] " + customMessage);
        // The message is logged first, then processed. Nothing is returned to the SDK.
        processCustomMessage(context, customMessage);
    }

    /**
     * 极光推送打开点击消息回调
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage
            message) {
        KLog.e(TAG, "[onNotifyMessageOpened] " + message);
        // Any Throwable from building the intent or starting the activity is caught and dropped,
        // so a failed launch never propagates out of the SDK callback.
        try {
            //打开自定义的Activity
            Bundle bundle = new Bundle();
            // Title and content are stored under these two literal keys, so the receiving activity
            // has to read exactly the same strings.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message
                    .notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
            Intent i = new Intent(context, SystemNewsActivity.class);
            // The boolean extra tells SystemNewsActivity that it was opened from a push
            // notification rather than from inside the app.
            i.putExtra("isJipushJump", true);//是否是极光推送打开
            i.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK is needed because the Context given to a receiver is not an
            // Activity, and Android requires this flag to start an activity from such a context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable throwable) {

        }
    }

    /**
     * 处理服务器推送下来的自定义消息
     *
     * @param context       上下文
     * @param customMessage 服务器推送的消息
     */
    private void processCustomMessage(Context context, CustomMessage
            customMessage) {
        // While the token is empty the whole message is skipped. Nothing is broadcast and the log
        // line at the end is not reached either.
        String token = MyApplication.getInstance().getToken();
        if (!token.equals("")) {
            String title = customMessage.title;
            String messages = customMessage.message;
            String extra = customMessage.extra;
            try {
                // The extra must be a JSON object. If parsing throws, the JSONException is caught,
                // no broadcast is sent, but the final log line still runs.
                JSONObject jsonObject = new JSONObject(extra);
                // optString gives an empty string when "key" is absent, so such a message falls
                // through to the final else branch. For example, {"key":"5"} stores status "3" and
                // broadcasts type "3", while {} refreshes cart and news.
                String key = jsonObject.optString("key");
                Log.e("服务订单返回值", "" + key);
                if ("1".equals(key)) {
                    //更新服务订单列表
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_order_list");
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_store_order_list");
                } else if ("3".equals(key) || "4".equals(key)) {
                    //更新服务订单列表
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_order_list");
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_store_order_list");
                } else if ("2".equals(key)) {
                    // The status is written to Prefer before the broadcast goes out, so receivers
                    // that read Prefer already see the new value. Key "2" stores "2" and key "5"
                    // stores "3".
                    Prefer.getInstance().setRenZhenStatus("2");
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_renzhen_states","type","2");
                }else if ("5".equals(key)) {
                    Prefer.getInstance().setRenZhenStatus("3");
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_renzhen_states","type","3");
                }else if ("10".equals(key)) {
                    // Keys "10" and "11" forward the message body itself as the "content" extra
                    // instead of a fixed value.
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_certification_states","content",messages);
                }
                else if ("11".equals(key)) {
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_invoice_states","content",messages);
                } else {//更新购物车和未读消息数量
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_shoping_car");
                    BroadCastReceiverUtil.sendBroadcast(context, "com.leiapp.constants.update_news_num");
                    //更新系统消息列表
                    BroadCastReceiverUtil.sendBroadcast(context,
                            "com.leiapp.constants.update_news_list");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This line runs after both a successful parse and a JSON failure.
            Log.e(TAG, "标题:【" + title + "】，内容：【" + messages +
                    "】，附加参数:【" + extra + "】");
        }
    }
}
