/*
 * Text message body holding the content and a free-form extra string. Unlike GoodsMsgBody, its
 * customType comes from the caller rather than being fixed.
 */
package com.sellavel.shuangliang.chat.lib.bean;

/**
 * 文字消息对象
 */
public class TextMsgBody extends MsgBody {
    private String message;  //消息内容
    private String extra;  //扩展数据

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }




    /**
     * There is no no-argument constructor, so every instance must be created with a customType.
     */
    public TextMsgBody(String customType) {
        this.customType =customType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "TextMsgBody{" +
                "message='" + message + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
