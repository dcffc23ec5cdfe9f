/*
 * Integer action codes shared by the chat WebSocket service and its EventBus ChatBus events. Some
 * are sent in frames to the server, others are posted only locally by SocketServer.
 */
package com.sellavel.shuangliang.service.chat;

public class ChatSocketAction {
    //保持连接
    public final static int KEEPALIVE = 2;
    /*
     * 聊天消息
     * */
    public final static int CHAT_SEND = 3;
    /*
     * 消息回执
     * */
    public final static int CHAT_RESPONSE = 4;
    /*
     * 客户端签收/消息已读
     * */
    public final static int SIGN = 5;
    /**
     * 客户端获取未读消息
     */
    public final static int READY = 6;
    /**
     * 消息撤回
     */
    public final static int RECALL = 7;
    /**
     * 聊天
     */
    public static final int RECEIVE_CHAT = 13;
    /**
     * 获取离线未读成功
     */
    public static final int RECEIVE_READY = 16;
    /**
     * 关闭聊天服务
     */
    public final static int CLOSE = 404;
    /**
     * 连接成功
     */
    public final static int CONNECT = 1;
    /**
     * Posted locally when an incoming recall frame has a non-empty extension; the extension
     * becomes the bus message.
     */
    public final static int RECEIVE_RECALL_MY = 17;
    /**
     * Posted locally when an incoming recall frame has an empty extension; the frame's msg becomes
     * the bus message.
     */
    public final static int RECEIVE_RECALL_POST = 18;
    /**
     * Posted by SocketServer when it receives an action while the socket is not connected.
     */
    public final static int SERVER_DISCONNECT = 500;

}
