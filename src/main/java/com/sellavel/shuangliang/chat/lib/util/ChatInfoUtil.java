/*
 * Builds short previews of chat messages. Text messages show their body, pictures a localized
 * label, and custom messages a bracketed tag chosen by parsing their JSON body for customType.
 */
package com.sellavel.shuangliang.chat.lib.util;

import android.content.Context;
import android.text.Spannable;

import com.autonavi.amap.mapcore.tools.GlMapUtil;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.Gson;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.bean.MessageType;
import com.sellavel.shuangliang.chat.lib.bean.MsgBody;
import com.sellavel.shuangliang.utils.KLog;

public class ChatInfoUtil {
    private final static String TAG = SimpleClickListener.TAG;
    private final static Spannable.Factory spannableFactory = Spannable.Factory.getInstance();



    /**
     * Wraps the text in a Spannable from the shared factory without adding any spans.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable =  spannableFactory.newSpannable(text);
        return spannable;
    }
    /**
     * 获取消息提示
     */
    public static String getMessageDigest(Message msg, Context context) {
        String digest = "";
        // AUDIO leaves the digest empty. Any code outside 1–4 logs an error and returns an empty
        // string.
        switch (msg.getMsgType()) {
            case MessageType.TEXT:  /*文本*/
                digest = msg.getBody();
                break;
            case MessageType.PICTURE:  /*图片地址*/
                digest =   GlMapUtil.getString(context, R.string.picture);
                break;
            case MessageType.AUDIO:

                break;
            case MessageType.CUSTOM:
                // Parses the body only as the base MsgBody to read customType. A serialized
                // GoodsMsgBody carrying goods_house yields "[商品]", while a type with no case here,
                // such as tel, leaves the digest empty.
                MsgBody body = new Gson().fromJson(msg.getBody(), MsgBody.class);
                String customType = body.getCustomType();
                switch (customType){
                    case MessageType.GOODSHOUSE:
                        digest = "[商品]";
                        break;
                    case MessageType.INVOICE:
                        digest = "[订单状态]";
                        break;
                    case MessageType.LOCATION:
                        digest = "[位置]";
                        break;
                }

                break;
            default:
                KLog.e(TAG, "error, unknow type");
                return "";
        }

        return digest;
    }
}
