/*
 * Wraps LocalBroadcastManager so that in-process broadcasts can be sent with zero to two extras
 * and received through a callback interface. A receiver is unregistered by handing back the
 * instance that registration returned.
 */
package com.sellavel.shuangliang.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播：发送、注册、注销都走 LocalBroadcastManager
 */
public class BroadCastReceiverUtil {

    public static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        // Each overload builds a fresh Intent that carries only the action and its extras;
        // delivery stays inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action, String key, int value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action, String key, boolean value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action, String key1, String value1,
                                     String key2, String value2) {
        Intent intent = new Intent(action);
        intent.putExtra(key1, value1);
        // If key2 equals key1, the second putExtra overwrites the first, leaving only value2.
        intent.putExtra(key2, value2);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 注册广播，收到时交给 onReceiveBroadcast
     *
     * @return 注销时传回的接收器
     */
    public static BroadcastReceiver registerBroadcastReceiver(Context context, String[] actions,
                                                              final OnReceiveBroadcast onReceiveBroadcast) {
        // The anonymous receiver holds the listener; with a null listener, incoming broadcasts do
        // nothing instead of throwing.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (onReceiveBroadcast != null) {
                    onReceiveBroadcast.onReceive(context, intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // An empty actions array yields a filter with no actions, so the receiver never fires; a
        // null array throws here.
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        // This exact instance must be passed to unRegisterBroadcastReceiver, because unregistering
        // matches by receiver object.
        return receiver;
    }

    public static void unRegisterBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        // A null context or receiver is a no-op, so teardown code can call this even if
        // registration never happened.
        if (context == null || receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Callback for registerBroadcastReceiver; it gets the context and the Intent of each matching
     * broadcast.
     */
    public interface OnReceiveBroadcast {
        void onReceive(Context context, Intent intent);
    }
}
