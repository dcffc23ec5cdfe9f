/*
 * Extends PostMessage with a sender ID and a send status. getSendId/setSendId and
 * getSenderId/setSenderId are two names for the same sendId field.
 */
package com.sellavel.shuangliang.chat.lib.bean;

/**
 * 消息
 */

public class Message extends  PostMessage{
    private String sendId;
    private MsgSendStatus sentStatus;


    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSenderId(){
        return sendId;
    }

    public void setSenderId(String senderId){
        this.sendId = senderId;
    }

    /**
     * A status that was never set reads as SENT, so messages built without one appear already
     * sent.
     */
    public MsgSendStatus getSentStatus() {
        if(sentStatus==null){
            return  MsgSendStatus.SENT;
        }else{
            return sentStatus;
        }
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }
}
