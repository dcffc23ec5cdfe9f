/*
 * Renders a chat conversation as a multi-type list: a delegate picks one row layout per message
 * from its msgType, from the customType field of the JSON body when msgType is 4, and from whether
 * its sender id equals the local id given at construction. convert then fills the row through
 * setContent (time header and body). For every row except custom "order" messages it also runs
 * setHeadImg, setStatus, setOnClick and setLongClick. The avatar URLs come from the two setters
 * and are read on each bind, so rows bound before they are set keep no avatar until rebound. Click
 * and long-click view ids are registered per row for the adapter's item-child listeners to handle.
 */
package com.sellavel.shuangliang.chat.lib.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.lib.bean.GoodsMsgBody;
import com.sellavel.shuangliang.chat.lib.bean.LocationMsgBody;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.bean.MsgBody;
import com.sellavel.shuangliang.chat.lib.bean.MsgSendStatus;
import com.sellavel.shuangliang.chat.lib.bean.TextMsgBody;
import com.sellavel.shuangliang.chat.lib.util.GlideUtils;
import com.sellavel.shuangliang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天适配器
 */
public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Id of the local user: a message whose sender id equals this is drawn with the send layouts,
     * the local avatar and status views, otherwise with the receive layouts and mTargetHead.
     */
    private String mSenderId; //发送者id
    private String mTargetHead; //对方的头像

    /**
     * Layout resources inflated per row type, with separate SEND_ and RECEIVE_ layouts for own and
     * peer messages of the same kind.
     */
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;
    private static final int SEND_AUDIO = R.layout.item_audio_send;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;
    private static final int SEND_LOCATION = R.layout.item_location_send;
    private static final int RECEIVE_LOCATION = R.layout.item_location_receive;
    private static final int SEND_ORDER = R.layout.item_goods_send;
    private static final int RECEIVE_ORDER = R.layout.item_goods_received;
    private static final int SEND_INVOICE = R.layout.item_invoice_send;
    private static final int RECEIVE_INVOICE = R.layout.item_invoice_receive;
    private static final int CHAT_ORDER = R.layout.item_chat_order_info;
    private static final int CHAT_NEW_LINE = R.layout.item_chat_line;

    /**
     * Item type keys returned by getItemType and paired with layouts at registration below; the
     * values only have to be distinct from one another.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;
    private static final int TYPE_SEND_LOCATION = 11;
    private static final int TYPE_RECEIVE_LOCATION = 12;
    private static final int TYPE_SEND_ORDER = 13;
    private static final int TYPE_RECEIVE_ORDER = 14;
    private static final int TYPE_SEND_INVOICE = 15;
    private static final int TYPE_RECEIVE_INVOICE = 16;
    private static final int TYPE_CHAT_ORDER = 17;
    private static final int TYPE_CHAT_NEW_LINE = 18;
    private static final int TYPE_SEND_UNKNOWN = 19;
    private static final int TYPE_RECEIVE_UNKNOWN = 20;

    public ChatAdapter(Context context, List<Message> datas, String senderId) {
        super(datas);

        mSenderId = senderId;

        // The delegate must be installed before the registrations below, because
        // getMultiTypeDelegate returns this same instance to register layouts on.
        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            protected int getItemType(Message entity) {
                // The message's sender id must be non-null, since equals is called on it for every
                // row.
                boolean isSend = entity.getSenderId().equals(mSenderId);
                // Any msgType or customType not matched below shows as a text row of its own kind, left empty.
                int type = isSend ? TYPE_SEND_UNKNOWN : TYPE_RECEIVE_UNKNOWN;
                // msgType codes handled: 1 text, 2 image, 3 audio, 4 custom JSON body, 100 the
                // item_chat_line row.
                switch (entity.getMsgType()) {
                    case 1:
                        type = isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                        break;
                    case 2:
                        type = isSend ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
                        break;
                    case 3:
                        type = isSend ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
                        break;
                    case 4:
                        // Only customType is read here; setContent and the click setters parse the
                        // same body again into the concrete class matching that type.
                        MsgBody msgBody = new Gson().fromJson(entity.getBody(), MsgBody.class);
                        switch (msgBody.getCustomType()) {//  定位消息  仓库消息 发票消息 自定义消息

                            case "location":
                                type = isSend ? TYPE_SEND_LOCATION : TYPE_RECEIVE_LOCATION;
                                break;
                            case "goods_house"://仓库消息
                                type = isSend ? TYPE_SEND_ORDER : TYPE_RECEIVE_ORDER;
                                break;
                            case "invoice":
                                type = isSend ? TYPE_SEND_INVOICE : TYPE_RECEIVE_INVOICE;
                                break;
                            case "order":
                                // Order messages use a single layout for both directions, so
                                // isSend is not consulted.
                                type = TYPE_CHAT_ORDER;
                                break;
                        }
                        break;
                    case 100:
                        // msgType 100 also maps to one layout shared by both directions.
                        type = TYPE_CHAT_NEW_LINE;
                        break;
                }
                return type;
            }
        });

        // Maps each type id from getItemType to the layout inflated for it; a new message kind
        // needs both a case in getItemType and an entry here.
        getMultiTypeDelegate().registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                .registerItemType(TYPE_SEND_FILE, SEND_FILE)
                .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
                .registerItemType(TYPE_SEND_LOCATION, SEND_LOCATION)
                .registerItemType(TYPE_RECEIVE_LOCATION, RECEIVE_LOCATION)
                .registerItemType(TYPE_SEND_ORDER, SEND_ORDER)
                .registerItemType(TYPE_RECEIVE_ORDER, RECEIVE_ORDER)
                .registerItemType(TYPE_SEND_INVOICE, SEND_INVOICE)
                .registerItemType(TYPE_RECEIVE_INVOICE, RECEIVE_INVOICE)
                .registerItemType(TYPE_CHAT_ORDER, CHAT_ORDER)
                .registerItemType(TYPE_CHAT_NEW_LINE, CHAT_NEW_LINE)
                .registerItemType(TYPE_SEND_UNKNOWN, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_UNKNOWN, RECEIVE_TEXT);
    }

    /**
     * 设置发送者的头像url
     */
    public void setmSenderHead(String mSenderHead) {
        // Read in setHeadImg for rows whose sender is mSenderId; rows already on screen keep their
        // old image until they are bound again.
        this.mSenderHead = mSenderHead;
    }

    //私有成员变量 发送者的头像
    private String mSenderHead;

    /**
     * 设置接收者的头像url
     */
    public void setmTargetHead(String mTargetHead) {
        this.mTargetHead = mTargetHead;
    }

    /**
     * setContent runs for every row; the other four setters are skipped only for msgType 4 with
     * customType "order", whose layout is filled through order_text alone. For msgType 1, 2, 3 or
     * 100 msgBody stays null and all five run.
     */
    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        setContent(helper, item);
        MsgBody msgBody = null;
        if (item.getMsgType() == 4) {
            msgBody = new Gson().fromJson(item.getBody(), MsgBody.class);
        }
        // msgType 100 rows pass this check; setHeadImg and setStatus then skip them by their own
        // type test, while setOnClick and setLongClick still register chat_item_layout_content.
        if (msgBody == null || !msgBody.getCustomType().equals("order")) {
            setHeadImg(helper, item);
            setStatus(helper, item);
            setOnClick(helper, item);
            setLongClick(helper, item);
        }
    }


    /**
     * Loads the local avatar for own messages and the peer avatar otherwise. Only the peer avatar
     * is registered for child clicks, so taps reach the item-child listener for the other party's
     * head only.
     */
    private void setHeadImg(BaseViewHolder helper, Message item) {
        ImageView ivHead = helper.getView(R.id.chat_item_header);
        boolean sender = item.getSenderId().equals(mSenderId);
        if (item.getMsgType() != 100) {
            if (sender) {
                GlideUtils.loadHeadImage(mContext, mSenderHead, ivHead);
            } else {
                GlideUtils.loadHeadImage(mContext, mTargetHead, ivHead);
                helper.addOnClickListener(R.id.chat_item_header);
            }
        }

    }

    /**
     * Touches the progress and failure views only on own messages; received rows keep them as
     * inflated. For images (msgType 2) progress stays hidden in every status, while other types
     * show it during SENDING. Example: own text message, status FAILED → progress hidden, fail
     * icon shown. Any other status value changes neither view.
     */
    private void setStatus(BaseViewHolder helper, Message item) {
        if (item.getMsgType() != 100) {
            if (item.getMsgType() == 2) {
                MsgSendStatus sendStatus = item.getSentStatus();
                if (item.getSenderId().equals(mSenderId)) {
                    if (sendStatus == MsgSendStatus.SENDING) {
                        helper.setVisible(R.id.chat_item_progress, false);
                        helper.setVisible(R.id.chat_item_fail, false);
                    } else if (sendStatus == MsgSendStatus.FAILED) {
                        helper.setVisible(R.id.chat_item_progress, false);
                        helper.setVisible(R.id.chat_item_fail, true);

                    } else if (sendStatus == MsgSendStatus.SENT) {
                        helper.setVisible(R.id.chat_item_progress, false);
                        helper.setVisible(R.id.chat_item_fail, false);
                    }
                }

            } else {
                MsgSendStatus sendStatus = item.getSentStatus();
                if (item.getSenderId().equals(mSenderId)) {
                    if (sendStatus == MsgSendStatus.SENDING) {
                        helper.setVisible(R.id.chat_item_progress, true);
                        helper.setVisible(R.id.chat_item_fail, false);
                    } else if (sendStatus == MsgSendStatus.FAILED) {
                        helper.setVisible(R.id.chat_item_progress, false);
                        helper.setVisible(R.id.chat_item_fail, true);

                    } else if (sendStatus == MsgSendStatus.SENT) {
                        helper.setVisible(R.id.chat_item_progress, false);
                        helper.setVisible(R.id.chat_item_fail, false);
                    }
                }

            }
        }

    }

    /**
     * Works in two steps: the time header, then the body according to msgType.
     */
    private void setContent(BaseViewHolder helper, Message item) {
        //黑条时间显示
        TextView tv_time = helper.getView(R.id.item_tv_time);
        // getView yields null when the inflated layout has no item_tv_time, and then the header
        // step is skipped.
        if (tv_time != null) {
            //第一条消息总是显示时间
            if (helper.getLayoutPosition() == 0) {
                tv_time.setText(DateUtils.getTimestampString(new Date(item.getTime())));
                tv_time.setVisibility(View.VISIBLE);
            } else {
                //判断 粘性显示
                Message prevMessage = getData().get(helper.getLayoutPosition() - 1);
                if (prevMessage != null && DateUtils.isCloseEnough(item.getTime(), prevMessage.getTime())) {
                    tv_time.setVisibility(View.GONE);
                } else {
                    tv_time.setText(DateUtils.getTimestampString(new Date(item.getTime())));
                    tv_time.setVisibility(View.VISIBLE);
                }
            }

        }

        //界面内容展示
        switch (item.getMsgType()) {
            case 1:
                helper.setText(R.id.chat_item_content_text, item.getBody());
                break;
            case 2:
                ImageView bivPic = (ImageView) helper.getView(R.id.bivPic);
                // For images the body string itself is the source handed to Glide.
                GlideUtils.loadChatImage(mContext, item.getBody(), bivPic);
                break;
            case 3:
                break;
            case 4:
                // Parsed once for customType, then again into the class that matches it.
                MsgBody msgBody = new Gson().fromJson(item.getBody(), MsgBody.class);
                switch (msgBody.getCustomType()) {//  定位消息  仓库消息 发票消息 自定义消息
                    //显示地址信息
                    case "location":
                        LocationMsgBody locationMsgBody = new Gson().fromJson(item.getBody(), LocationMsgBody.class);
                        helper.setText(R.id.tv_location, locationMsgBody.getAddress());
                        break;
                    case "goods_house"://显示仓库所有信息
                        GoodsMsgBody goodsMsgBody = new Gson().fromJson(item.getBody(), GoodsMsgBody.class);
                        // iv2 and iv3 are hidden first because a recycled row may still show them
                        // from an earlier message with more images; iv1 is not reset here.
                        helper.setGone(R.id.iv2, false);
                        helper.setGone(R.id.iv3, false);
                        // Only three image views exist. The loop below calls list.get(i) for each
                        // image, so images beyond three are not shown.
                        List<ImageView> list = new ArrayList<>(3);
                        list.add(helper.<ImageView>getView(R.id.iv1));
                        list.add(helper.<ImageView>getView(R.id.iv2));
                        list.add(helper.<ImageView>getView(R.id.iv3));
                        //做图片下载设置
                        if (goodsMsgBody.getImgs().size() > 0) {
                            // ll_img is shown only when there are images. With none it is
                            // hidden.
                            helper.setGone(R.id.ll_img, true);
                        } else {
                            helper.setGone(R.id.ll_img, false);
                        }
                        // Example: two image URLs → ll_img shown, iv1 and iv2 loaded and made
                        // visible, iv3 stays gone.
                        for (int i = 0; i < goodsMsgBody.getImgs().size() && i < list.size(); i++) {
                            GlideUtils.loadChatImage(mContext, goodsMsgBody.getImgs().get(i), list.get(i));
                            list.get(i).setVisibility(View.VISIBLE);
                        }
                        helper.setText(R.id.tv_name, goodsMsgBody.getGoodsDes());
                        // setGone takes a visible flag, so order_text appears only when isBuyer is
                        // true.
                        helper.setGone(R.id.order_text, goodsMsgBody.isBuyer());
                        break;
                    case "invoice":
                        // The invoice text is made selectable, letting the user select and copy
                        // it.
                        TextMsgBody textMsgBody = new Gson().fromJson(item.getBody(), TextMsgBody.class);
                        helper.setText(R.id.tv_name, textMsgBody.getMessage());
                        ((TextView) helper.getView(R.id.tv_name)).setTextIsSelectable(true);
                        break;
                    case "order":
                        TextMsgBody msgBody2 = new Gson().fromJson(item.getBody(), TextMsgBody.class);
                        // Own messages show the extra field and received ones the message field of
                        // the same body.
                        helper.setText(R.id.order_text, item.getSenderId().equals(mSenderId) ? msgBody2.getExtra() : msgBody2
                                .getMessage());

                        break;
                }
                break;
            default:
                break;
        }


    }


    //设置点击事件
    private void setOnClick(BaseViewHolder helper, Message item) {
        //整体click事件
        helper.addOnClickListener(R.id.chat_item_layout_content);
        //根据类型的不同  addClickListener
        switch (item.getMsgType()) {
            // Text rows need no target beyond chat_item_layout_content; image and audio rows add
            // bivPic and rlAudio.
            case 1:
                break;
            case 2://查看图片
                helper.addOnClickListener(R.id.bivPic);
                break;
            case 3:
                helper.addOnClickListener(R.id.rlAudio);
                break;
            case 4:
                MsgBody msgBody = new Gson().fromJson(item.getBody(), MsgBody.class);
                // Order rows never reach here because convert skips setOnClick for them, which is
                // why this switch has no "order" case.
                switch (msgBody.getCustomType()) {//  定位消息  仓库消息 发票消息
                    case "location":
                        //查看地图具体信息
                        helper.addOnClickListener(R.id.chat_item_bubble);
                        break;
                    case "goods_house"://查看仓库
                        helper.addOnClickListener(R.id.tv_good_checkView);
                        break;
                    case "invoice":
                        helper.addOnClickListener(R.id.tv_checkView);

                        break;
                }
                break;

        }
    }

    //////////////////////////////////////////////////////////////设置长按事件/////////////////////////////////////////

    private void setLongClick(BaseViewHolder helper, Message item) {
        // The content layout takes long clicks on every row; image and location rows add bivPic or
        // chat_item_bubble as extra targets.
        helper.addOnLongClickListener(R.id.chat_item_layout_content);
        //根据类型的不同  addOnLongClickListener
        if (item.getMsgType() == 2) {
            Log.d(TAG, "图片长按监听");
            helper.addOnLongClickListener(R.id.bivPic);

        } else if (item.getMsgType() == 4) {
            MsgBody msgBody = new Gson().fromJson(item.getBody(), MsgBody.class);

            switch (msgBody.getCustomType()) {//  定位消息
                case "location":  //查看地图具体信息
                    helper.addOnLongClickListener(R.id.chat_item_bubble);
                    break;
            }
        }

    }
}
