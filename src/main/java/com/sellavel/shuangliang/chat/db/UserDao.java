package com.sellavel.shuangliang.chat.db;

import android.content.ContentValues;
import android.content.Context;

import com.sellavel.shuangliang.chat.bean.ChatUserBean;

import java.util.List;
import java.util.Map;

/**
 * 用户数据库访问类
 */
public class UserDao {
    /**
     * Names of the preference table and the columns that hold the disabled group and id lists.
     */
    public static final String PREF_TABLE_NAME = "pref";
    public static final String COLUMN_NAME_DISABLED_GROUPS = "disabled_groups";
    public static final String COLUMN_NAME_DISABLED_IDS = "disabled_ids";

    public static final String TABLE_NAME = "uers";
    public static final String COLUMN_NAME_ID = "userid";
    public static final String COLUMN_NAME_NICK = "nick";
    public static final String COLUMN_NAME_AVATAR = "avatar";
    public static final String COLUMN_NAME_FULL_NAME = "fullname";
    public static final String COLUMN_NAME_SHORT_NAME = "shortname";
    public static final String COLUMN_NAME_UNREAD = "unread";

    /**
     * The context is not used. Every method below delegates to the shared ChatDBManager instance.
     */
    public UserDao(Context context) {
    }


    /**
     * 保存好友list
     */
    public void saveContactList(List<ChatUserBean> contactList) {
        ChatDBManager.getInstance().saveContactList(contactList);
    }

    /**
     * 获取联系人
     */
    public Map<Integer, ChatUserBean> getContactMap() {
        return ChatDBManager.getInstance().getContactMap();
    }

    /**
     * 删除联系人
     */
    public void deleteContact(String id) {
        ChatDBManager.getInstance().deleteContact(id);
    }

    /**
     * 更新未读信息数量
     */
    public void updateUnreadNum(String id, int unReadNum) {
        ContentValues contentValues = new ContentValues();
        ChatUserBean user = ChatDBManager.getInstance().getContact(id);
        // The argument is an increment, not a total. A stored count of 3 with unReadNum 2 gives 5.
        unReadNum += user.getUnReadCount();
        // The sum goes only into this local ContentValues, which nothing here passes on.
        contentValues.put(COLUMN_NAME_FULL_NAME, unReadNum);

    }

    /**
     * 获取所有联系人的总未读消息数
     */
    public int getTotalUnRead() {
        // An empty contact list gives 0. The sum is an int over every contact's unread count.
        int totalUnRead = 0;
        List<ChatUserBean> mContactList = ChatDBManager.getInstance().getContactList();
        for (ChatUserBean bean : mContactList) {
            totalUnRead += bean.getUnReadCount();
        }
        return totalUnRead;
    }

    /**
     * 保存单个联系人
     */
    public void saveContact(ChatUserBean user) {
        ChatDBManager.getInstance().saveContact(user);
    }

    public void setDisabledGroups(List<String> groups) {
        ChatDBManager.getInstance().setDisabledGroups(groups);
    }

    public List<String> getDisabledGroups() {
        return ChatDBManager.getInstance().getDisabledGroups();
    }

    public void setDisabledIds(List<String> ids) {
        ChatDBManager.getInstance().setDisabledIds(ids);
    }

    public List<String> getDisabledIds() {
        return ChatDBManager.getInstance().getDisabledIds();
    }
}
