/*
 * Holds one chat socket frame, with the action fixed at construction and the ticket and msg set
 * afterwards.
 */
package com.sellavel.shuangliang.service.chat;

/**
 * 聊天 socket 的一帧：{action, ticket, msg, extension}
 */
public class DataContent {
    private int action;  //ChatSocketAction
    private String ticket;  //登录聊天服务器得到的票据
    private String msg;  //消息内容（json）
    private String extension;  //附加内容

    public DataContent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * There is no setter for extension here, so a frame built with the constructor returns null.
     */
    public String getExtension() {
        return extension;
    }
}
