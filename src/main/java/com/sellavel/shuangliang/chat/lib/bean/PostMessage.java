/*
 * Flat record of one message as sent, received and stored: server and client ids, recipient,
 * numeric type, body text and time. Several getters are aliases over the same fields, so both
 * naming styles see one value.
 */
package com.sellavel.shuangliang.chat.lib.bean;

/**
 * 消息的收发内容（聊天服务器收发、本地库存取的字段）
 */
public class PostMessage {
    private String msgId;  //服务器消息id
    private String clientMsgId;  //客户端生成的消息id
    private String targetId;  //接收方
    private int msgType;  //MessageType 中的类型码
    private String body;  //文字内容、图片地址或自定义消息的json
    private long time;  //毫秒时间戳

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    /**
     * getClientMsgId/setClientMsgId 的别名
     */
    public String getUuid() {
        return clientMsgId;
    }

    /**
     * Writes clientMsgId, so setUuid and setClientMsgId overwrite each other and the last call
     * wins.
     */
    public void setUuid(String uuid) {
        this.clientMsgId = uuid;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * getMsgType 的别名
     */
    public int getType() {
        // Read-only alias; the type is still changed only through setMsgType.
        return msgType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * getBody 的别名
     */
    public String getMsg() {
        // Read-only alias; the body is only set through setBody.
        return body;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
