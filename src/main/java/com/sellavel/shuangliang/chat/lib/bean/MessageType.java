/*
 * Constant holder for message kinds. The int codes are compared against Message.getMsgType in
 * ChatInfoUtil, and some of the string codes serve as the customType of message bodies.
 */
package com.sellavel.shuangliang.chat.lib.bean;

public class MessageType {

    public static final String TEL = "tel";
    public static final String INVOICE = "invoice";
    public static final String ADDGOODS = "add_goods";
    public static final String LOCATION = "location";
    public static final String ALBUM = "album";  /*相册*/
    public static final String ORDER = "order";
    public static final String GOODSHOUSE = "goods_house";

    public static final  String PHOTO = "photo";
    /**
     * Lies outside the 1–4 codes and has no case in getMessageDigest, so it falls to that method's
     * default branch.
     */
    public static final  int READ_LINE = 100;  // 消息阅读
    public static final  int TEXT = 1;
    public static final  int PICTURE = 2;
    public static final  int AUDIO = 3;
    public static final  int CUSTOM = 4;

}
