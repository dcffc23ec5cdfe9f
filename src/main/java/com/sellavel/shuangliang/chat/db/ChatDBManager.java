/*
 * Stores chat data in a local SQLite database opened through DbOpenHelper: a contact table, a
 * table of pending or failed messages keyed by a client-side id, a history table of messages, and
 * a preference row of "$"-joined id lists. One shared instance wraps one helper, and every method
 * that touches the database is synchronized on it, so reads and writes from different threads run
 * one at a time. Contact writes can carry each contact's messages, which are passed on to the
 * history table. closeDB closes the database and drops the shared instance, so the next
 * getInstance call builds a fresh manager and helper.
 */
package com.sellavel.shuangliang.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.bean.MsgSendStatus;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.Prefer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ChatDBManager {
    /**
     * Created when the class loads, set to null by closeDB and rebuilt lazily by getInstance.
     */
    private static ChatDBManager dbMgr = new ChatDBManager();
    /**
     * Taken once at construction, so a manager keeps the helper that was current when it was
     * built.
     */
    private DbOpenHelper dbHelper;

    private ChatDBManager() {
        dbHelper = DbOpenHelper.getInstance(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Static synchronized, so it locks ChatDBManager.class, the same lock closeDB takes when it
     * clears dbMgr; the null check only matters after closeDB.
     */
    public synchronized static ChatDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new ChatDBManager();
        }
        return dbMgr;
    }

    /*************************************** Uer-table operation ***************************************/

    /**
     * save contact list, replacing the stored contacts and history messages
     */
    synchronized public void saveContactList(List<ChatUserBean> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<Message> list = new ArrayList<>();
        // If the database is not open nothing is deleted or written.
        if (db.isOpen()) {
            // Clearing the table first makes the list a full replacement: contacts absent from
            // contactList are gone afterwards.
            db.delete(DbOpenHelper.USERNAME_TABLE_NAME, null, null);
            for (ChatUserBean user : contactList) {
                ContentValues values = new ContentValues();
                values.put(DbOpenHelper.ID_COLUMN, user.getAccountId());
                // The unread count is always written; null text fields are left out, so those
                // columns stay NULL in the new row.
                values.put(DbOpenHelper.COM_COLUMN, user.getUnReadCount());
                if (user.getCompanyShortName() != null){
                    values.put(DbOpenHelper.SHORTNAME_COLUMN, user.getCompanyShortName());
                }
                if (user.getAccountName() != null){
                    values.put(DbOpenHelper.USERNICK_COLUMN, user.getAccountName());
                }
                if (user.getImage() != null){
                    values.put(DbOpenHelper.AVATAR_COLUMN, user.getImage());
                }
                if (user.getCompanyFullName() != null){
                    values.put(DbOpenHelper.COMNICK_COLUMN, user.getCompanyFullName());
                }
                // replace inserts, or on a repeated userid within the list overwrites the earlier
                // row, so the last entry with a given id wins.
                db.replace(DbOpenHelper.USERNAME_TABLE_NAME, null, values);
                // Messages of all contacts are gathered so the history can be rewritten in one
                // pass once the contacts are stored.
                list.addAll(user.getMessages());
            }
            // History is wiped even when no messages were gathered, so an empty contact list
            // leaves both tables empty.
            db.delete(DbOpenHelper.HISTORY_TABLE_NAME, null, null);
            if (list.size() > 0) {
                // Called while this monitor is held; Java locks are re-entrant, so the nested
                // synchronized call does not block.
                saveMessageHistoryList(list);
            }
        }
    }

    /**
     * get contact Map
     */
    synchronized public Map<Integer, ChatUserBean> getContactMap() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<Integer, ChatUserBean> users = new Hashtable<>();
        if (db.isOpen()) {
            // Reads every contact row; the full-name column written by the save methods is not
            // read back here.
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.USERNAME_TABLE_NAME, null);
            while (cursor.moveToNext()) {
                // The userid column is declared TEXT; getInt converts the stored value to an int,
                // which becomes the map key.
                int userId = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.ID_COLUMN));
                String accountName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.USERNICK_COLUMN));
                String companyShortName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.SHORTNAME_COLUMN));
                String image = cursor.getString(cursor.getColumnIndex(DbOpenHelper.AVATAR_COLUMN));
                int unReadCount = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COM_COLUMN));

                ChatUserBean user = new ChatUserBean();
                user.setAccountId(userId);
                user.setCompanyShortName(companyShortName);
                user.setAccountName(accountName);
                user.setImage(image);
                user.setUnReadCount(unReadCount);

                users.put(userId, user);
            }
            cursor.close();
        }
        // Empty when the table has no rows or the database is not open.
        return users;
    }

    /**
     * get contact list
     */
    synchronized public List<ChatUserBean> getContactList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ChatUserBean> users = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.USERNAME_TABLE_NAME, null);
            // Same row mapping as getContactMap, but kept as a list in the order the cursor
            // returns rows.
            while (cursor.moveToNext()) {
                int userId = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.ID_COLUMN));
                String accountName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.USERNICK_COLUMN));
                String companyShortName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.SHORTNAME_COLUMN));
                String image = cursor.getString(cursor.getColumnIndex(DbOpenHelper.AVATAR_COLUMN));
                int unReadCount = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COM_COLUMN));

                ChatUserBean user = new ChatUserBean();
                user.setAccountId(userId);
                user.setCompanyShortName(companyShortName);
                user.setAccountName(accountName);
                user.setImage(image);
                user.setUnReadCount(unReadCount);

                users.add(user);
            }
            cursor.close();
        }
        return users;
    }

    /**
     * get the contacts' short names, comma separated, without the own nickname
     *
     * @return null if there is none
     */
    synchronized public String getContactNameList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Collects short names, each followed by a comma, despite the variable's name.
        StringBuilder userIds = new StringBuilder();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.USERNAME_TABLE_NAME, null);
            while (cursor.moveToNext()) {

                String companyShortName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.SHORTNAME_COLUMN));

                // Rows without a short name, and the row whose short name equals the current
                // user's nickname from Prefer, are skipped.
                if (companyShortName == null || companyShortName.equals(Prefer.getInstance().getNickname())) {
                    continue;
                }

                userIds.append(companyShortName).append(",");

            }
            cursor.close();
        }

        // Rows A, C, B with own nickname C build "A,B,"; dropping the final comma gives "A,B".
        if (userIds.length() > 0) {
            return userIds.substring(0, userIds.length() - 1);
        }

        return null;
    }


    /**
     * get contact user by short name, an empty user if none
     */
    synchronized public ChatUserBean getContact(String companyShortName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ChatUserBean user = new ChatUserBean();
        if (db.isOpen()) {
            // LIKE with no wildcard in the pattern matches the whole value, ignoring ASCII case in
            // SQLite; any % or _ in the argument still act as wildcards, and a null name is bound
            // as the text "null".
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.USERNAME_TABLE_NAME + " where " +
                    DbOpenHelper.SHORTNAME_COLUMN + " like ?", new String[]{String.valueOf(companyShortName)});
            // When several rows match, each overwrites the same bean, so the last row wins.
            while (cursor.moveToNext()) {
                int userId = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.ID_COLUMN));
                String accountName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.USERNICK_COLUMN));
                String image = cursor.getString(cursor.getColumnIndex(DbOpenHelper.AVATAR_COLUMN));
                int unReadCount = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COM_COLUMN));

                user.setAccountId(userId);
                // The short name is taken from the argument, not from the row, so it keeps the
                // caller's spelling and case.
                user.setCompanyShortName(companyShortName);
                user.setAccountName(accountName);
                user.setImage(image);
                user.setUnReadCount(unReadCount);
            }
            cursor.close();
        }
        return user;
    }

    /**
     * update a contact
     */
    synchronized public void updateContact(String uid, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // uid is compared with the text userid column; values may carry any subset of contact
            // columns.
            db.update(DbOpenHelper.USERNAME_TABLE_NAME, values, DbOpenHelper.ID_COLUMN + " = ?", new String[]{uid});
        }
    }

    /**
     * delete a contact
     */
    synchronized public void deleteContact(String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Only the contact row is removed; messages in the history table stay.
            db.delete(DbOpenHelper.USERNAME_TABLE_NAME, DbOpenHelper.ID_COLUMN + " = ?", new String[]{uid});
        }

    }

    /**
     * 保存会话
     */
    synchronized public void saveContact(ChatUserBean user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Builds the same row shape as saveContactList; since replace deletes the old row, a null
        // field here leaves that column NULL even if the old row had a value.
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.ID_COLUMN, user.getAccountId());
        values.put(DbOpenHelper.COM_COLUMN, user.getUnReadCount());
        if (user.getCompanyShortName() != null){
            values.put(DbOpenHelper.SHORTNAME_COLUMN, user.getCompanyShortName());
        }
        if (user.getAccountName() != null){
            values.put(DbOpenHelper.USERNICK_COLUMN, user.getAccountName());
        }
        if (user.getImage() != null){
            values.put(DbOpenHelper.AVATAR_COLUMN, user.getImage());
        }
        if (user.getCompanyFullName() != null){
            values.put(DbOpenHelper.COMNICK_COLUMN, user.getCompanyFullName());
        }
        // replace keeps one row per userid, overwriting an existing contact with the same id.
        if (db.isOpen()) {
            db.replace(DbOpenHelper.USERNAME_TABLE_NAME, null, values);
        }
        // Unlike saveContactList, history is not cleared first, so these messages are added next
        // to any already stored, repeats included.
        if (user.getMessages() != null && user.getMessages().size() > 0) {
            saveMessageHistoryList(user.getMessages());
        }
    }

    /*************************************** Pref-table operation ***************************************/
    public void setDisabledGroups(List<String> groups) {
        // Stored in the disabled_groups column of the preference table as one "$"-joined string.
        setList(DbOpenHelper.DISABLED_GROUPS, groups);
    }

    public List<String> getDisabledGroups() {
        return getList(DbOpenHelper.DISABLED_GROUPS);
    }

    public void setDisabledIds(List<String> ids) {
        setList(DbOpenHelper.DISABLED_IDS, ids);
    }

    public List<String> getDisabledIds() {
        return getList(DbOpenHelper.DISABLED_IDS);
    }

    synchronized private void setList(String column, List<String> strList) {
        StringBuilder strBuilder = new StringBuilder();

        // Each entry is followed by "$", so ["a","b"] becomes "a$b$" and an empty list becomes an
        // empty string.
        for (String hxId : strList) {
            strBuilder.append(hxId).append("$");
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(column, strBuilder.toString());
            // No where clause: the update writes to every row of the preference table and adds
            // none.
            db.update(DbOpenHelper.PREF_TABLE_NAME, values, null, null);
        }
    }

    synchronized private List<String> getList(String column) {
        String sqlSelect = "select " + column + " from " + DbOpenHelper.PREF_TABLE_NAME;
        Cursor c = dbHelper.getReadableDatabase().rawQuery(sqlSelect, null);
        // A table with no row yields null.
        if (!c.moveToFirst()) {
            c.close();
            return null;
        }

        String strVal = c.getString(0);
        // A null or empty stored value, as written for an empty list, also yields null rather than
        // an empty list.
        if (null == strVal || strVal.equals("")) {
            c.close();
            return null;
        }
        c.close();
        // split drops trailing empty strings, so "a$b$" gives ["a","b"]; an entry that itself
        // contains "$" comes back split in two.
        String[] array = strVal.split("\\$");
        if (array.length > 0) {
            List<String> list = new ArrayList<>();
            Collections.addAll(list, array);
            return list;
        }
        return null;
    }

    /*************************************** history-table operation ***************************************/
    /**
     * save message, unless one with the same client id is stored
     *
     * @return the row id, -1 if nothing was saved
     */
    synchronized public Integer saveMessage(Message message) {
        int id = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {
            // Duplicate check matches the client message id against custom_id with LIKE.
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME +
                    " where " + DbOpenHelper.COLUMN_NAME_CUSTOM_ID + " like ?",
                    new String[]{String.valueOf(message.getClientMsgId())});

            if (cursor.getCount() == 0) {
                ContentValues values = new ContentValues();
                values.put(DbOpenHelper.COLUMN_NAME_SEND, message.getSenderId());
                values.put(DbOpenHelper.COLUMN_NAME_TARGET, message.getTargetId());
                values.put(DbOpenHelper.COLUMN_NAME_CUSTOM_ID, message.getUuid());
                values.put(DbOpenHelper.COLUMN_NAME_MSG, message.getBody());
                values.put(DbOpenHelper.COLUMN_NAME_TIME, message.getTime());
                // Status is stored as the enum ordinal, so reordering MsgSendStatus changes the
                // meaning of rows already saved.
                values.put(DbOpenHelper.COLUMN_NAME_STATUS, message.getSentStatus().ordinal());
                values.put(DbOpenHelper.COLUMN_NAME_TYPE, message.getMsgType());
                db.insert(DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME, null, values);
                KLog.d("DBINFO:保存数据" + message.getBody());
                // last_insert_rowid belongs to the connection, not the table named, and the id
                // column aliases the rowid, so this reads the new id; the query returns one
                // identical row per table row and the first is taken.
                Cursor cursor1 = db.rawQuery("select last_insert_rowid() from " + DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME, null);
                if (cursor1.moveToFirst()) {
                    id = cursor1.getInt(0);
                }
                cursor1.close();
            }
            cursor.close();
        }
        return id;
    }

    synchronized public Integer saveMessageHistoryList(List<Message> messages) {
        int id = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {
            for (Message message : messages) {
                ContentValues values = new ContentValues();
                values.put(DbOpenHelper.COLUMN_NAME_SEND, message.getSenderId());
                values.put(DbOpenHelper.COLUMN_NAME_TARGET, message.getTargetId());
                values.put(DbOpenHelper.COLUMN_MSG_ID, message.getMsgId());
                values.put(DbOpenHelper.COLUMN_NAME_MSG, message.getBody());
                values.put(DbOpenHelper.COLUMN_NAME_TIME, message.getTime());
                values.put(DbOpenHelper.COLUMN_NAME_TYPE, message.getMsgType());
                // Send status and client id are not stored in history; getMessagesHistory rebuilds
                // every status as SENT.
                db.insert(DbOpenHelper.HISTORY_TABLE_NAME, null, values);
            }
        }
        return id;
    }

    /**
     * 保存消息
     */
    synchronized public void saveMessageHistory(Message message) {
        // Single-message form of saveMessageHistoryList, writing the same columns.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(DbOpenHelper.COLUMN_NAME_SEND, message.getSenderId());
            values.put(DbOpenHelper.COLUMN_NAME_TARGET, message.getTargetId());
            values.put(DbOpenHelper.COLUMN_MSG_ID, message.getMsgId());
            values.put(DbOpenHelper.COLUMN_NAME_MSG, message.getBody());
            values.put(DbOpenHelper.COLUMN_NAME_TIME, message.getTime());
            values.put(DbOpenHelper.COLUMN_NAME_TYPE, message.getMsgType());
            db.insert(DbOpenHelper.HISTORY_TABLE_NAME, null, values);
        }
    }

    /**
     * 获取历史消息
     */
    synchronized public List<Message> getMessagesHistory(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Message> messages = new ArrayList<>();

        if (db.isOpen()) {
            // Matches messages the user sent or received, both placeholders bound to the same id,
            // ordered by the time column ascending.
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.HISTORY_TABLE_NAME + " where " +
                    DbOpenHelper.COLUMN_NAME_TARGET + " = ? or " + DbOpenHelper.COLUMN_NAME_SEND + " = ? ORDER BY "
                    + DbOpenHelper.COLUMN_NAME_TIME + " ASC",
                    new String[]{String.valueOf(userId), String.valueOf(userId)});

            while (cursor.moveToNext()) {
                Message message = new Message();
                String msgid = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_MSG_ID));
                String sendId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_SEND));
                String targetName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TARGET));
                String msg = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_MSG));
                long time = cursor.getLong(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TIME));
                int msgType = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TYPE));
                // Status is not read from the row: every history message comes back as SENT.
                int status = MsgSendStatus.SENT.ordinal();

                message.setMsgId(msgid);
                message.setSenderId(sendId);
                message.setTargetId(targetName);
                message.setBody(msg);
                message.setMsgType(msgType);
                message.setTime(time);
                message.setSentStatus(MsgSendStatus.values()[status]);
                messages.add(message);
            }
            cursor.close();
        }
        return messages;
    }

    /**
     * 更新消息
     */
    synchronized public void updateMessage(Message message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String column;
        String value;
        // Messages without a server id are found by client id in custom_id; once msgId is set,
        // msg_id is the key. With msgId empty and client id "c1", the row whose custom_id is "c1"
        // is updated.
        if (TextUtils.isEmpty(message.getMsgId())) {
            column = DbOpenHelper.COLUMN_NAME_CUSTOM_ID;
            value = message.getClientMsgId();
        } else {
            column = DbOpenHelper.COLUMN_MSG_ID;
            value = message.getMsgId();
        }
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.COLUMN_NAME_SEND, message.getSenderId());
        values.put(DbOpenHelper.COLUMN_NAME_TARGET, message.getTargetId());
        // msg_id is overwritten with the message's value, so a row found by client id takes on the
        // server id here.
        values.put(DbOpenHelper.COLUMN_MSG_ID, message.getMsgId());
        values.put(DbOpenHelper.COLUMN_NAME_MSG, message.getBody());
        values.put(DbOpenHelper.COLUMN_NAME_TIME, message.getTime());
        values.put(DbOpenHelper.COLUMN_NAME_TYPE, message.getMsgType());
        // Status is written only for FAILED; any other status leaves the stored status unchanged.
        if (message.getSentStatus() == MsgSendStatus.FAILED) {
            values.put(DbOpenHelper.COLUMN_NAME_STATUS, MsgSendStatus.FAILED.ordinal());
        }
        if (db.isOpen()) {
            // Only the pending-message table is updated, not the history table.
            db.update(DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME, values, column + " = ?", new String[]{value});
        }
    }

    /**
     * 获取消息
     */
    synchronized public List<Message> getMessagesList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Message> messages = new ArrayList<>();

        if (db.isOpen()) {
            // Returns every row of the pending-message table in cursor order.
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME, null);

            while (cursor.moveToNext()) {
                Message message = new Message();
                String msgid = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_MSG_ID));
                String customId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_CUSTOM_ID));
                String sendId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_SEND));
                String targetName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TARGET));
                String msg = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_MSG));
                long time = cursor.getLong(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TIME));
                int msgType = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TYPE));
                // The stored ordinal is mapped back through MsgSendStatus.values(), so it must lie
                // within that array's range.
                int status = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_STATUS));

                // custom_id is read back into the uuid field, the field saveMessage writes it
                // from.
                message.setUuid(customId);
                message.setMsgId(msgid);
                message.setSenderId(sendId);
                message.setTargetId(targetName);
                message.setBody(msg);
                message.setMsgType(msgType);
                message.setTime(time);
                message.setSentStatus(MsgSendStatus.values()[status]);
                messages.add(message);
            }
            cursor.close();
        }
        return messages;
    }

    /**
     * Loads every pending-message row addressed to targetId and marks each FAILED whatever status
     * is stored; custom_id goes into the client message id.
     */
    synchronized public List<Message> getFailedMessagesList(String targetId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Message> messages = new ArrayList<>();

        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME + " where " + DbOpenHelper.COLUMN_NAME_TARGET +
                    " = ?", new String[]{String.valueOf(targetId)});

            while (cursor.moveToNext()) {
                Message message = new Message();
                String msgId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_MSG_ID));
                String customId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_CUSTOM_ID));
                String senderId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_SEND));
                String targetName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TARGET));
                String body = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_MSG));
                long time = cursor.getLong(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TIME));
                int msgType = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TYPE));
                cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_STATUS));

                message.setClientMsgId(customId);
                message.setMsgId(msgId);
                message.setSenderId(senderId);
                message.setTargetId(targetName);
                message.setBody(body);
                KLog.d("DBINFO:" + body);
                message.setMsgType(msgType);
                message.setTime(time);
                message.setSentStatus(MsgSendStatus.FAILED);
                messages.add(message);
            }
            cursor.close();
        }
        return messages;
    }

    /**
     * 获取失败消息
     */
    synchronized public Message getFailedMessages(String uid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A new Message is returned even with no match; with several LIKE matches, the last row's
        // fields win.
        Message message = new Message();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME + " where " +
                    DbOpenHelper.COLUMN_NAME_CUSTOM_ID + " like ?", new String[]{String.valueOf(uid)});

            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_MSG_ID));
                String messageId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_CUSTOM_ID));
                String senderId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_SEND));
                String targetName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TARGET));
                String body = cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_MSG));
                long time = cursor.getLong(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TIME));
                int msgType = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TYPE));
                int status = cursor.getInt(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_STATUS));

                message.setClientMsgId(messageId);
                message.setMsgId(msgId);
                message.setSenderId(senderId);
                message.setTargetId(targetName);
                message.setBody(body);
                message.setTime(time);
                KLog.d("DBINFO:" + body);
                message.setMsgType(msgType);
                message.setSentStatus(MsgSendStatus.values()[status]);
            }
            cursor.close();
        }
        return message;
    }

    /**
     * delete a message
     */
    synchronized public void deleteMessage(String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Exact match on custom_id, unlike the LIKE lookups used elsewhere; history rows are
            // not touched.
            db.delete(DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME, DbOpenHelper.COLUMN_NAME_CUSTOM_ID + " = ?", new String[]{uid});
        }
    }


    /**
     * close db
     */
    synchronized public void closeDB() {
        // Closes the helper's database and clears the helper's own shared instance too.
        if (dbHelper != null) {
            dbHelper.closeDB();
        }

        // Takes the class lock that getInstance uses, so a concurrent getInstance sees either the
        // old manager or null and then builds a new one.
        synchronized (ChatDBManager.class) {
            dbMgr = null;
        }
    }

    /**
     * 清除失败消息
     */
    synchronized public void clearFailMessage() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes every pending-message row; SQLite keeps the AUTOINCREMENT counter, so new
            // ids continue above the old highest.
            db.execSQL("delete from " + DbOpenHelper.INIVTE_MESSAGE_TABLE_NAME);
        }
    }

    /**
     * 清除历史消息
     */
    synchronized public void clearHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes all history rows; contacts and pending messages stay.
            db.execSQL("delete from " + DbOpenHelper.HISTORY_TABLE_NAME);
        }
    }

    /**
     * 清除用户
     */
    synchronized public void clearUser() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes contacts only; messages in the other tables remain.
            db.execSQL("delete from " + DbOpenHelper.USERNAME_TABLE_NAME);
        }
    }

}
