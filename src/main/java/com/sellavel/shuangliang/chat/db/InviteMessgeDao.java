/*
 * Mirrors the pending-message table's names as constants and forwards save, list and delete calls
 * to the shared ChatDBManager, which does the database work under its lock.
 */
package com.sellavel.shuangliang.chat.db;

import android.content.Context;

import com.sellavel.shuangliang.chat.lib.bean.Message;

import java.util.List;

public class InviteMessgeDao {
    static final String TABLE_NAME = DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME;
    static final String TABLE_HISTORY_NAME = DbOpenHelper.HISTORY_TABLE_NAME;
    static final String COLUMN_NAME_ID = DbOpenHelper.COLUMN_NAME_ID;
    static final String COLUMN_NAME_CUSTOM_ID = DbOpenHelper.COLUMN_NAME_CUSTOM_ID;
    static final String COLUMN_NAME_MSG_ID = DbOpenHelper.COLUMN_MSG_ID;
    static final String COLUMN_NAME_SEND = DbOpenHelper.COLUMN_NAME_SEND;
    static final String COLUMN_NAME_TARGET = DbOpenHelper.COLUMN_NAME_TARGET;
    static final String COLUMN_NAME_MSG = DbOpenHelper.COLUMN_NAME_MSG;
    public static final String COLUMN_NAME_STATUS = DbOpenHelper.COLUMN_NAME_STATUS;
    public static final String COLUMN_NAME_TYPE = DbOpenHelper.COLUMN_NAME_TYPE;

    static final String COLUMN_NAME_TIME = DbOpenHelper.COLUMN_NAME_TIME;


    public InviteMessgeDao(Context context) {
    }

    /**
     * save message
     */
    public Integer saveMessage(Message message) {
        // Resolves the manager on every call, so it follows a manager rebuilt after closeDB;
        // returns the new row id or -1.
        return ChatDBManager.getInstance().saveMessage(message);
    }

    public List<Message> getMessagesList() {
        return ChatDBManager.getInstance().getMessagesList();
    }

    /**
     * delete message
     */
    public void deleteMessage(String uid) {
        ChatDBManager.getInstance().deleteMessage(uid);
    }
}
