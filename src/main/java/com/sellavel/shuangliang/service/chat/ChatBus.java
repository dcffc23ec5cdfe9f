/*
 * Carries one chat event on the EventBus: an action code fixed at construction plus an optional
 * message text, which stays null until setMessage is called.
 */
package com.sellavel.shuangliang.service.chat;

/**
 * 聊天页与 SocketServer 之间经 EventBus 传递的事件：动作（ChatSocketAction）和消息内容
 */
public class ChatBus {
    private int chatAction;
    private String message;

    public ChatBus(int chatAction) {
        this.chatAction = chatAction;
    }

    public int getChatAction() {
        return chatAction;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
