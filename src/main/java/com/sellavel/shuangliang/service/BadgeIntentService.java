/*
 * Sets the app-icon badge through ShortcutBadger on IntentService's worker thread, one intent at a
 * time, using the "badgeCount" extra. For the one manufacturer matched by name, the count is
 * attached to a notification that is posted and opens StartActivity when tapped. On every other
 * device only the badge count is set, and the notification that was built is never shown.
 */
package com.sellavel.shuangliang.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.StartActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {
    /**
     * The ID is reset on every intent, so the same IDs are used each time.
     */
    private int notificationId = 0;
    private NotificationManager mNotificationManager;
    Notification.Builder builder = null;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The manager is assigned before super.onStart, which queues the intent for the worker
        // thread, so onHandleIntent normally finds it set. If it is still null, onHandleIntent
        // returns without doing anything.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationId = 0;
        if (intent != null) {
            // A missing extra gives a count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            Log.d("====添加应用角标====", "badgeCount: " + badgeCount);
            if (mNotificationManager == null) {
                return;
            }
            // 因为ID每次都是0，这里保险起见还是将之前的给取消掉
            mNotificationManager.cancel(notificationId);
            notificationId++;

            builder = new Notification.Builder(getApplicationContext());
            builder.setContentTitle("上大路");
            builder.setContentText("您有新消息");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setAutoCancel(true);
            // 点击通知打开启动页
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setClass(this, StartActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates a single
            // PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            // This assignment replaces whatever flags the builder set, leaving FLAG_AUTO_CANCEL as
            // the only flag.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // 小米的角标需要随通知一起发出，其他机型直接设置角标数
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
                mNotificationManager.notify(notificationId, notification);
            }
            else {
                // No notification is posted in this branch; only the launcher badge number
                // changes.
                ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
            }
        }
    }
}
