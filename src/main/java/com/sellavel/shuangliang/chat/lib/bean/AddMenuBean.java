/*
 * Immutable holder pairing a display name, an int image value and a message type string; all three
 * are set once in the constructor and only read afterwards.
 */
package com.sellavel.shuangliang.chat.lib.bean;

public class AddMenuBean {
    String name;
    int image;
    String msgType;
    public AddMenuBean(String name, int images, String msgType) {
        this.name=name;
        this.image=images;
        this.msgType=msgType;
    }
    public String getName() {
        return name;
    }
    public int getImage() {
        return image;
    }
    public String getMsgType() {
        return msgType;
    }
}
