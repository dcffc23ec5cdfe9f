/*
 * Holds one chat partner for the chat screens: account id and name, company names, avatar image,
 * unread count and the past messages with that partner. Fields keep Java defaults, 0 for the ints
 * and null for the strings and the list, until a setter or other code fills them.
 */
package com.sellavel.shuangliang.chat.bean;

import com.sellavel.shuangliang.chat.lib.bean.Message;

import java.util.List;

/**
 * 聊天对象（friend/add 返回的 data），连同与他的历史消息
 */
public class ChatUserBean {
    private int accountId;
    private String accountName;
    private String companyShortName;
    private String companyFullName;
    private String image;
    private int unReadCount;
    private List<Message> messages;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public String getCompanyFullName() {
        return companyFullName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean's history.
     */
    public List<Message> getMessages() {
        return messages;
    }
}
