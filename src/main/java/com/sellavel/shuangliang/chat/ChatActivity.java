/*
 * Runs a one-to-one chat screen. It finds the peer's chat account in the local contact store,
 * shows stored history a page at a time, and sends text, emoji, picture, location, goods and order
 * messages. An outgoing message is saved as pending, shown as SENDING and posted as JSON on
 * EventBus; the acknowledgement, matched by client message id, moves it into history. historyList
 * and loadedIndex track which stored messages the adapter already shows. markRead clears the
 * unread count on entry, after each live message and on exit.
 */
package com.sellavel.shuangliang.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home2.GoodDetailBuySendGoodActivity;
import com.sellavel.shuangliang.buyer.home2.GoodsBuyerStocksActivity;
import com.sellavel.shuangliang.buyer.home2.SendGoodsActivity;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.chat.lib.adapter.AddAdapter;
import com.sellavel.shuangliang.chat.lib.adapter.ChatAdapter;
import com.sellavel.shuangliang.chat.lib.bean.AddMenuBean;
import com.sellavel.shuangliang.chat.lib.bean.GoodsMsgBody;
import com.sellavel.shuangliang.chat.lib.bean.LocationMsgBody;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.bean.MessageType;
import com.sellavel.shuangliang.chat.lib.bean.MsgBody;
import com.sellavel.shuangliang.chat.lib.bean.MsgSendStatus;
import com.sellavel.shuangliang.chat.lib.bean.TextMsgBody;
import com.sellavel.shuangliang.chat.lib.emoji.EmojiAdapter;
import com.sellavel.shuangliang.chat.lib.emoji.EmojiBean;
import com.sellavel.shuangliang.databinding.ActivityChatBinding;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.model.SendGoodsBean;
import com.sellavel.shuangliang.service.chat.ChatBus;
import com.sellavel.shuangliang.service.chat.ChatSocketAction;
import com.sellavel.shuangliang.store.home2.GoodDetailStoreConfirmActivity;
import com.sellavel.shuangliang.store.home2.GoodDetailStoreSendActivity;
import com.sellavel.shuangliang.store.home2.GoodsStocksActivity;
import com.sellavel.shuangliang.store.home4.AccountInfoActivity;
import com.sellavel.shuangliang.utils.BitnapUtils;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GlideImageLoader;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.Url;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.utils.showimgview.ShowImageDetail;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 聊天界面：与一个联系人的会话。
 * 消息经 EventBus 的 ChatBus 交给 SocketServer 发出（CHAT_SEND），
 * 回执（CHAT_RESPONSE）、新消息（RECEIVE_CHAT）、未读（RECEIVE_READY）、撤回（RECEIVE_RECALL_*）也从 ChatBus 收到。
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
        BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * These request codes tell the results apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 100;
    private static final int REQUEST_LOCATION = 101;
    private static final int REQUEST_SEND_GOODS = 102;
    //每次下拉加载的条数
    private static final int PAGE_SIZE = 20;
    //表情面板：每页 3 行 7 列，最后一格是删除键
    private static final int EMOJI_SPAN = 7;
    /**
     * 20 emoji plus one delete key makes 21 cells, which fill exactly 3 rows of EMOJI_SPAN 7.
     */
    private static final int EMOJI_PAGE_SIZE = 20;
    /**
     * Every picked image is compressed to the same file name under this folder, so each pick
     * overwrites the last one.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shuangliang/Compress/";

    private ActivityChatBinding mBinding;
    private ChatAdapter mAdapter;
    private BroadcastReceiver broadcastReceiver;

    private String peerName;   //对方的聊天名（多数调用方与简称相同）
    private String peerId;     //对方的会员id（供应商id / 采购商id）
    private String headImg;    //对方头像
    private String name;       //对方简称，聊天联系人按它存在本地库
    private String mUserId;    //自己的聊天账号id
    private String mTargetId;  //对方的聊天账号id
    /**
     * True when the stored user type is "2". It decides the "+" menu items, which goods screen
     * opens, where a tap on the header leads and what a goods card does.
     */
    private boolean isSupplier;

    //本地库里这个会话的全部消息（按时间），界面只显示最后几页
    private List<Message> historyList = new ArrayList<>();
    /**
     * Index in historyList of the first message the adapter shows. Everything before it is not
     * loaded yet, and 0 means all stored history is on screen.
     */
    private int loadedIndex;

    /**
     * 打开聊天界面
     *
     * @param peerName 对方的聊天名
     * @param peerId   对方的会员id（商品库、发送商品、店铺页要用）
     * @param headImg  对方头像
     * @param name     对方简称（标题，也用来在本地库找聊天联系人）
     */
    public static Intent CreateIntent(Context context, String peerName, String peerId, String headImg, String name) {
        // initWidget reads these extras back under the same keys.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("peerName", peerName);
        intent.putExtra("peerId", peerId);
        intent.putExtra("headImg", headImg);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("name");
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        peerName = getIntent().getStringExtra("peerName");
        peerId = getIntent().getStringExtra("peerId");
        headImg = getIntent().getStringExtra("headImg");
        name = getIntent().getStringExtra("name");
        mUserId = Prefer.getInstance().getChatUserId();
        // The user type is compared as a string, and TextUtils.equals also copes with a null
        // value.
        isSupplier = TextUtils.equals("2", Prefer.getInstance().getUserType());

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        mBinding.setOnClickListener(this);

        // The contact has to be resolved before anything else is built, because its account id is
        // the only target id used for sending, loading and filtering.
        ChatUserBean contact = getContact();
        if (contact.getAccountId() == 0) {
            Toast.makeText(this, "聊天对象不存在", Toast.LENGTH_SHORT).show();
            // The method returns before mTargetId is set and before the receiver and EventBus are
            // registered; onDestroy relies on that null to skip unregistering.
            finish();
            return;
        }
        mTargetId = String.valueOf(contact.getAccountId());

        // The adapter must exist before loadHistory fills it through setNewData, and before
        // initInput and the panels call scrollToBottom.
        initChatList();
        initInput();
        initEmoji();
        initAddMenu();
        loadHistory();

        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{
                "com.leiapp.constants.update_chat_send_GOOD",
                "com.leiapp.constants.update_chat_send_more",
                "com.leiapp.constants.update_chat_send_more_again",
                "com.leiapp.constants.update_chat_pay_success"
        }, this);
        // EventBus is registered before READY is posted, so the RECEIVE_READY reply has a
        // subscriber to reach.
        EventBus.getDefault().register(this);

        //获取对方发来的未读消息
        postBus(ChatSocketAction.READY, mTargetId);
        markRead();
    }

    @Override
    protected void onDestroy() {
        // mTargetId is null only when initWidget stopped early, in which case nothing was
        // registered.
        if (mTargetId != null) {
            EventBus.getDefault().unregister(this);
            BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
            //聊天中收到的消息也算已读，并让会话列表刷新最后一条消息
            markRead();
        }
        super.onDestroy();
    }

    /******************************************
     * 界面
     ****************************************/
    private void initChatList() {
        // The adapter starts empty and is filled by loadHistory. mUserId lets it tell the user's
        // own messages from the peer's.
        mAdapter = new ChatAdapter(this, new ArrayList<Message>(), mUserId);
        mAdapter.setmSenderHead(Prefer.getInstance().getHeadUrl());
        mAdapter.setmTargetHead(headImg);
        mBinding.rvChatList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mBinding.rvChatList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onMessageClick(view, mAdapter.getData().get(position));
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                return onMessageLongClick(mAdapter.getData().get(position));
            }
        });
        mBinding.rvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN on the list closes the panel and the keyboard. Returning false
                // leaves the touch to the list, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hidePanel();
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        //下拉加载更早的消息
        mBinding.swipeChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadMore works only from memory and finishes at once, so the spinner is stopped
                // straight after it.
                loadMore();
                mBinding.swipeChat.setRefreshing(false);
            }
        });
    }

    private void initInput() {
        //不收发语音消息
        mBinding.ivAudio.setVisibility(View.GONE);
        mBinding.btnAudio.setVisibility(View.GONE);
        //"+" 菜单用 recyclerAdd，不用 include_add_layout
        if (mBinding.llAdd != null) {
            mBinding.llAdd.getRoot().setVisibility(View.GONE);
        }
        mBinding.ivEmo.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        // The send button starts hidden. afterTextChanged swaps it with "+", so exactly one of the
        // two shows at a time.
        mBinding.btnSend.setVisibility(View.GONE);
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                mBinding.btnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
                mBinding.ivAdd.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        mBinding.etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input field closes the bottom panel. Returning false lets the
                // EditText still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hidePanel();
                }
                return false;
            }
        });
        hidePanel();
    }

    /**
     * 表情面板：ViewPager 每页一个表情网格，页码用 IndicatorView 显示
     */
    private void initEmoji() {
        // The binding is null when the layout has no emoji panel. togglePanel checks for the same
        // null.
        if (mBinding.rlEmotion == null) {
            return;
        }
        final List<RecyclerView> pages = new ArrayList<>();
        List<EmojiBean> page = new ArrayList<>();
        //😀 到 🙏
        for (int code = 0x1F600; code <= 0x1F64F; code++) {
            page.add(new EmojiBean(code, code));
            // The range 0x1F600–0x1F64F is 80 code points, so it makes four full pages of 20. The
            // end-of-range test also closes a last page that is not full.
            if (page.size() == EMOJI_PAGE_SIZE || code == 0x1F64F) {
                // Id 0 marks the delete cell, which the click handler turns into a DEL key event.
                page.add(new EmojiBean(0, 0));
                pages.add(createEmojiPage(page));
                page = new ArrayList<>();
            }
        }
        mBinding.rlEmotion.vpEmoji.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the RecyclerView itself, so instantiateItem returns the view
                // as its own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The indicator gets one dot per page, and onPageSelected keeps it in step with swipes.
        mBinding.rlEmotion.indEmoji.setIndicatorCount(pages.size());
        mBinding.rlEmotion.vpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBinding.rlEmotion.indEmoji.setCurrentIndicator(position);
            }
        });
    }

    private RecyclerView createEmojiPage(final List<EmojiBean> emojis) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, EMOJI_SPAN));
        EmojiAdapter adapter = new EmojiAdapter(emojis, EMOJI_SPAN, GridLayoutManager.VERTICAL);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmojiBean emoji = emojis.get(position);
                if (emoji.getId() == 0) {
                    // Sending DEL through the EditText lets it remove the character before the
                    // cursor the same way the keyboard key does.
                    mBinding.etContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart gives -1 when the field has no cursor; the clamp then
                    // inserts at the start.
                    int start = Math.max(mBinding.etContent.getSelectionStart(), 0);
                    mBinding.etContent.getText().insert(start, emoji.getUnicodeInt());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * "+" 菜单：相册、位置、商品库；采购商另有发送商品
     */
    private void initAddMenu() {
        List<AddMenuBean> menus = new ArrayList<>();
        menus.add(new AddMenuBean("相册", R.mipmap.ic_chat_album, MessageType.ALBUM));
        menus.add(new AddMenuBean("位置", R.mipmap.ic_chat_location, MessageType.LOCATION));
        menus.add(new AddMenuBean("商品库", R.mipmap.ic_chat_goods, MessageType.GOODSHOUSE));
        // Only buyers get the fourth item, "发送商品".
        if (!isSupplier) {
            menus.add(new AddMenuBean("发送商品", R.mipmap.ic_chat_add_goods, MessageType.ADDGOODS));
        }
        final AddAdapter addAdapter = new AddAdapter(menus);
        mBinding.recyclerAdd.setLayoutManager(new GridLayoutManager(this, 4));
        addAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The panel closes before any menu action, including ones that open another
                // screen.
                hidePanel();
                switch (addAdapter.getData().get(position).getMsgType()) {
                    case MessageType.ALBUM:
                        pickImage();
                        break;
                    case MessageType.LOCATION:
                        startActivityForResult(new Intent(ChatActivity.this, ActivityMap.class), REQUEST_LOCATION);
                        break;
                    case MessageType.GOODSHOUSE:
                        //选好的商品经 update_chat_send_* 广播发回这里
                        startActivity(new Intent(ChatActivity.this, isSupplier ? GoodsStocksActivity.class : GoodsBuyerStocksActivity.class)
                                .putExtra("memberId", peerId));
                        break;
                    case MessageType.ADDGOODS:
                        //保存好的发送商品经 onActivityResult 发回这里
                        startActivityForResult(new Intent(ChatActivity.this, SendGoodsActivity.class).putExtra("memberId", peerId), REQUEST_SEND_GOODS);
                        // The result comes back in onActivityResult under REQUEST_SEND_GOODS.
                        break;
                }
            }
        });
        mBinding.recyclerAdd.setAdapter(addAdapter);
    }

    @Override
    public void onClick(View v) {
        //发送按钮在布局里没有 id，按控件区分
        if (v == mBinding.btnSend) {
            // The send button has no id in the layout, so onClick tells the buttons apart by
            // comparing view references.
            String text = mBinding.etContent.getText().toString();
            // Text that is only whitespace is not sent. Any other text is sent as typed,
            // untrimmed.
            if (!TextUtils.isEmpty(text.trim())) {
                sendMessage(MessageType.TEXT, text);
                mBinding.etContent.setText("");
            }
        } else if (v == mBinding.ivEmo) {
            togglePanel(true);
        } else if (v == mBinding.ivAdd) {
            togglePanel(false);
        }
    }

    /**
     * 打开/关闭底部面板
     *
     * @param emoji true 表情面板，false "+" 菜单
     */
    private void togglePanel(boolean emoji) {
        boolean emojiShown = mBinding.rlEmotion != null && mBinding.rlEmotion.getRoot().getVisibility() == View.VISIBLE;
        boolean addShown = mBinding.recyclerAdd.getVisibility() == View.VISIBLE;
        // Tapping the button of the panel that is already open closes it; tapping the other button
        // switches the content in place. Example: with the emoji panel open, tapping "+" finds
        // addShown false, so the add menu replaces the emoji grid.
        if (mBinding.bottomLayout.getVisibility() == View.VISIBLE && (emoji ? emojiShown : addShown)) {
            hidePanel();
            return;
        }
        hideSoftKeyboard();
        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        if (mBinding.rlEmotion != null) {
            mBinding.rlEmotion.getRoot().setVisibility(emoji ? View.VISIBLE : View.GONE);
        }
        mBinding.recyclerAdd.setVisibility(emoji ? View.GONE : View.VISIBLE);
        // After the panel opens, the list scrolls to the newest message.
        scrollToBottom();
    }

    private void hidePanel() {
        mBinding.bottomLayout.setVisibility(View.GONE);
        mBinding.recyclerAdd.setVisibility(View.GONE);
    }

    private void scrollToBottom() {
        // The guard stops a scroll to position -1 on an empty list.
        if (mAdapter.getItemCount() > 0) {
            mBinding.rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /******************************************
     * 本地消息
     ****************************************/
    /**
     * 读本地库：历史消息加上没发出去的消息，按时间排好，先显示最后一页
     */
    private void loadHistory() {
        historyList.clear();
        // Duplicates are dropped by msgId. findByMsgId returns null for an empty id, so messages
        // that have no server id are always kept.
        for (Message message : ChatDBManager.getInstance().getMessagesHistory(mTargetId)) {
            //friend/add 与未读拉取可能把同一条消息存了两次
            if (findByMsgId(historyList, message.getMsgId()) == null) {
                historyList.add(message);
            }
        }
        // Pending and failed messages are added without the duplicate check, and the sort then
        // places them among the history by time.
        historyList.addAll(ChatDBManager.getInstance().getFailedMessagesList(mTargetId));
        Collections.sort(historyList, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });
        // Example: 45 stored messages give loadedIndex 25, so indexes 25–44, the newest 20, are
        // shown. The copy keeps adapter edits from writing through the subList view into
        // historyList.
        loadedIndex = Math.max(historyList.size() - PAGE_SIZE, 0);
        mAdapter.setNewData(new ArrayList<>(historyList.subList(loadedIndex, historyList.size())));
        scrollToBottom();
    }

    private void loadMore() {
        if (loadedIndex == 0) {
            return;
        }
        int from = Math.max(loadedIndex - PAGE_SIZE, 0);
        // older is a view into historyList. addAll copies its elements into the adapter list at
        // once, before loadedIndex moves.
        List<Message> older = historyList.subList(from, loadedIndex);
        mAdapter.getData().addAll(0, older);
        // Continuing the 45 example: from is 5, messages 5–24 go in front and loadedIndex becomes
        // 5. The next pull adds 0–4, and after that the 0 check stops further loads.
        int count = older.size();
        loadedIndex = from;
        mAdapter.notifyDataSetChanged();
        // count - 1 is the last of the inserted older messages, so the list stays near the message
        // that was at the top before.
        mBinding.rvChatList.scrollToPosition(count - 1);
    }

    /**
     * 会话标记为已读，并通知会话列表刷新
     */
    private void markRead() {
        ChatUserBean contact = getContact();
        // With no stored contact there is nothing to save, but the conversation-list refresh
        // broadcast below is still sent.
        if (contact.getAccountId() != 0) {
            contact.setUnReadCount(0);
            ChatDBManager.getInstance().saveContact(contact);
        }
        BroadCastReceiverUtil.sendBroadcast(this, "com.leiapp.constants.update_news_list");
    }

    /**
     * 本地库里的聊天联系人：friend/add 按简称存，找不到再按聊天名找；都没有时 accountId 为 0
     */
    private ChatUserBean getContact() {
        ChatUserBean contact = ChatDBManager.getInstance().getContact(name);
        // The second lookup runs only if the first missed, peerName is not empty and peerName
        // differs from name; otherwise it would repeat the same search.
        if (contact.getAccountId() == 0 && !TextUtils.isEmpty(peerName) && !peerName.equals(name)) {
            contact = ChatDBManager.getInstance().getContact(peerName);
        }
        return contact;
    }

    private Message findByMsgId(List<Message> list, String msgId) {
        // An empty id matches nothing, so messages that have no server id yet are never found by
        // this method.
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        for (Message message : list) {
            if (msgId.equals(message.getMsgId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * Client ids are searched only among the messages the adapter shows, not in historyList.
     */
    private Message findByClientMsgId(String clientMsgId) {
        if (TextUtils.isEmpty(clientMsgId)) {
            return null;
        }
        for (Message message : mAdapter.getData()) {
            if (clientMsgId.equals(message.getClientMsgId())) {
                return message;
            }
        }
        return null;
    }

    /******************************************
     * 发送
     ****************************************/
    private void sendMessage(int msgType, String body) {
        Message message = new Message();
        // The random client id is the only key an acknowledgement can be matched on, because the
        // server id does not exist yet.
        message.setClientMsgId(UUID.randomUUID().toString());
        message.setSenderId(mUserId);
        message.setTargetId(mTargetId);
        message.setMsgType(msgType);
        message.setBody(body);
        message.setTime(System.currentTimeMillis());
        // SENDING lasts until onAck sets SENT or onDisconnect sets FAILED.
        message.setSentStatus(MsgSendStatus.SENDING);
        //回执到达前先存在待发表里，没发出去的下次进来显示为失败
        ChatDBManager.getInstance().saveMessage(message);
        // The message appears at once, before the server answers.
        mAdapter.addData(message);
        scrollToBottom();
        postMessage(message);
    }

    private void sendCustom(MsgBody body) {
        // Custom bodies, such as location, goods and order, travel as JSON text in the message
        // body, and the click handlers parse them back.
        sendMessage(MessageType.CUSTOM, new Gson().toJson(body));
    }

    /**
     * 交给 SocketServer 发出；连不上时它会回 SERVER_DISCONNECT
     */
    private void postMessage(Message message) {
        postBus(ChatSocketAction.CHAT_SEND, new Gson().toJson(toWire(message)));
    }

    private void postBus(int action, String msg) {
        ChatBus bus = new ChatBus(action);
        bus.setMessage(msg);
        EventBus.getDefault().post(bus);
    }

    /**
     * 发给服务器的消息不带发送状态
     */
    private Message toWire(Message message) {
        // Every field except the sent status is copied. msgId is included so a recall can name the
        // server message.
        Message wire = new Message();
        wire.setMsgId(message.getMsgId());
        wire.setClientMsgId(message.getClientMsgId());
        wire.setSenderId(message.getSenderId());
        wire.setTargetId(message.getTargetId());
        wire.setMsgType(message.getMsgType());
        wire.setBody(message.getBody());
        wire.setTime(message.getTime());
        return wire;
    }

    private void resend(Message message) {
        // The same clientMsgId is reused, so the later acknowledgement finds this same row.
        message.setSentStatus(MsgSendStatus.SENDING);
        mAdapter.notifyDataSetChanged();
        postMessage(message);
    }

    /**
     * 发送商品卡片：商品来自 MyApplication.getLoadSendBean，或采购商发送商品保存的结果
     *
     * @param fromBuyer 是否采购商发出
     */
    private void sendGoods(GetSendDoodDetailBean.InfoBean bean, boolean fromBuyer) {
        // With no goods bean, nothing is sent.
        if (bean == null) {
            return;
        }
        GoodsMsgBody body = new GoodsMsgBody();
        body.setCompanyName(bean.getCompany_name());
        body.setGoodsName(bean.getGoods_name());
        body.setGoodsID(bean.getGoods_id());
        body.setSpecificationID(bean.getSpecification_id());
        body.setSendID(bean.getSend_id());
        body.setBuyer(fromBuyer);
        //卡片最多显示三张图
        List<String> imgs = new ArrayList<>();
        if (bean.getGoods_img() != null) {
            // At most the first three images are kept: 5 images give the first 3, and 2 give both.
            imgs.addAll(bean.getGoods_img().subList(0, Math.min(3, bean.getGoods_img().size())));
        }
        body.setImgs(imgs);
        // Empty fields are left out of the description; appendLine decides which lines appear.
        StringBuilder des = new StringBuilder();
        appendLine(des, "商品：", bean.getGoods_name(), "");
        appendLine(des, "规格：", bean.getSpecification_name(), "");
        appendLine(des, "品牌：", bean.getBrand(), "");
        appendLine(des, "单价：", bean.getPrice(), "元");
        appendLine(des, "数量：", bean.getOrder_num(), "");
        appendLine(des, "总价：", bean.getTotal(), "元");
        appendLine(des, "备注：", bean.getRemark(), "");
        body.setGoodsDes(des.toString());
        sendCustom(body);
    }

    private void appendLine(StringBuilder sb, String label, String value, String unit) {
        // Example: if only goods name "A" and price "10" are set, the result is "商品：A" and
        // "单价：10元" joined by a single newline, with no leading newline.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("\n");
        }
        sb.append(label).append(value).append(unit);
    }

    private void pickImage() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // The picker allows one image, with the camera offered and no cropping.
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_IMAGE);
    }

    /**
     * 图片先传到图片服务器，再把图片地址作为消息发出
     */
    private void uploadImage(String path) {
        // Without a network the user gets a dialog, and nothing is uploaded or sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        final File imgFile = new File(path);
        map.put("file", imgFile);
        map.put("product", "android_chat");
        for (String key : map.keySet()) {
            LogUtil.e("----聊天图片上传--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.PostFile(Url.UPLOAD_IMAGE, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----聊天图片上传----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code is compared as a string. On "200", data is appended to
                    // Url.SHOW_IMAGE together with the product query, and that URL becomes the
                    // body of the picture message.
                    if ("200".equals(jsonObject.getString("code"))) {
                        sendMessage(MessageType.PICTURE, Url.SHOW_IMAGE + jsonObject.getString("data") + "?product=android_chat");
                        imgFile.deleteOnExit();
                    } else {
                        MyToast("图片发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("图片发送失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
                MyToast("图片发送失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished closes the loading dialog once the request has ended.
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns no data, as a cancel usually does, ends here for every request
        // code.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                // The first picked image is compressed at quality 50 into the fixed chat.jpg, and
                // the path that comes back is uploaded.
                uploadImage(BitnapUtils.compressImage(images.get(0).path, compressImageFilePath + "chat.jpg", 50));
            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            LocationMsgBody body = new LocationMsgBody();
            // Missing extras give 0 coordinates rather than failing.
            body.setLat(data.getDoubleExtra("latitude", 0));
            body.setLng(data.getDoubleExtra("longitude", 0));
            body.setAddress(data.getStringExtra("address"));
            sendCustom(body);
        } else if (requestCode == REQUEST_SEND_GOODS && resultCode == RESULT_OK) {
            SendGoodsBean.InfoBean request = (SendGoodsBean.InfoBean) data.getSerializableExtra("sendGoodsBean");
            sendGoods(request.getGoods_info(), true);
        }
    }

    /******************************************
     * 消息点击
     ****************************************/
    private void onMessageClick(View view, Message message) {
        // isMine chooses the goods-card action and decides whether a failed bubble may be resent.
        boolean isMine = TextUtils.equals(mUserId, message.getSenderId());
        switch (view.getId()) {
            case R.id.chat_item_header:
                //对方头像：采购商看供应商店铺，供应商看客户信息
                if (isSupplier) {
                    // A supplier tapping the header opens the peer's account info; a buyer opens
                    // the peer's store page with name as its title extra.
                    launch(AccountInfoActivity.class, peerId);
                } else {
                    startActivity(new Intent(this, MyStoreAllPJActivity.class)
                            .putExtra("str", peerId)
                            .putExtra("name", name));
                }
                break;
            case R.id.bivPic:
                ArrayList<String> paths = new ArrayList<>();
                paths.add(message.getBody());
                startActivity(new Intent(this, ShowImageDetail.class)
                        .putStringArrayListExtra("paths", paths)
                        .putExtra("index", 0));
                break;
            case R.id.chat_item_bubble:
                // A tap on the bubble reads the body as a location and opens it on the map screen.
                LocationMsgBody location = new Gson().fromJson(message.getBody(), LocationMsgBody.class);
                startActivity(new Intent(this, ActivityMap.class)
                        .putExtra("latitude", location.getLat())
                        .putExtra("longitude", location.getLng())
                        .putExtra("address", location.getAddress()));
                break;
            case R.id.tv_good_checkView:
                openGoods(new Gson().fromJson(message.getBody(), GoodsMsgBody.class), isMine);
                break;
            case R.id.chat_item_layout_content:
                //没发出去的消息点一下重发
                if (isMine && message.getSentStatus() == MsgSendStatus.FAILED) {
                    // Only the user's own FAILED messages are resent here; taps on other content
                    // do nothing.
                    resend(message);
                }
                break;
        }
    }

    /**
     * 商品卡片：供应商发的，采购商去下单、供应商自己再编辑发送；采购商发的，供应商去确认价格发送
     */
    private void openGoods(GoodsMsgBody goods, boolean isMine) {
        // Supplier and own card opens the edit-and-send page. Supplier and peer's card opens the
        // confirm page. Buyer and peer's card opens the order page. Buyer and own card does
        // nothing.
        if (isSupplier) {
            if (isMine) {
                startActivity(GoodDetailStoreSendActivity.createIntent(this, goods.getGoodsID(),
                        goods.getSpecificationID(), goods.getSendID(), peerId));
            } else {
                startActivity(GoodDetailStoreConfirmActivity.createIntent(this, goods.getGoodsID(),
                        goods.getSpecificationID(), goods.getSendID(), peerId));
            }
        } else if (!isMine) {
            startActivity(GoodDetailBuySendGoodActivity.createIntent(this, goods.getGoodsID(),
                    goods.getSpecificationID(), goods.getSendID(), "我是采购商"));
        }
    }

    /**
     * 长按自己已发出的消息可以撤回
     */
    private boolean onMessageLongClick(final Message message) {
        // Returning false leaves the long press unconsumed for the peer's messages and for
        // messages without a server id, since a recall needs that id.
        if (!TextUtils.equals(mUserId, message.getSenderId()) || TextUtils.isEmpty(message.getMsgId())) {
            return false;
        }
        new SimpleDialog(this, "撤回这条消息？", new SimpleDialog.OnButtonClick() {
            @Override
            public void onNegBtnClick() {
            }

            @Override
            public void onPosBtnClick() {
                // The message stays on screen until the RECEIVE_RECALL_MY event reaches onRecall.
                postBus(ChatSocketAction.RECALL, new Gson().toJson(toWire(message)));
            }
        }).show();
        return true;
    }

    /******************************************
     * SocketServer 发来的事件
     ****************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatBus bus) {
        // ThreadMode.MAIN delivers these events on the UI thread, so the handlers can change the
        // adapter and views directly.
        switch (bus.getChatAction()) {
            case ChatSocketAction.CHAT_RESPONSE:
                onAck(new Gson().fromJson(bus.getMessage(), Message.class));
                break;
            case ChatSocketAction.RECEIVE_CHAT:
                onReceiveMessage(new Gson().fromJson(bus.getMessage(), Message.class));
                break;
            case ChatSocketAction.RECEIVE_READY:
                if (!TextUtils.isEmpty(bus.getMessage())) {
                    // An empty payload means there is no unread list, so nothing is done.
                    List<Message> unread = new Gson().fromJson(bus.getMessage(), new TypeToken<List<Message>>() {
                    }.getType());
                    onReceiveUnread(unread);
                }
                break;
            case ChatSocketAction.RECEIVE_RECALL_POST:
            case ChatSocketAction.RECEIVE_RECALL_MY:
                // A recall by the peer and a recall by the user are handled the same way.
                onRecall(new Gson().fromJson(bus.getMessage(), Message.class));
                break;
            case ChatSocketAction.SERVER_DISCONNECT:
                onDisconnect();
                break;
        }
    }

    /**
     * 回执：按客户端消息id找到消息，记下服务器消息id，移进历史消息
     */
    private void onAck(Message ack) {
        if (ack == null) {
            return;
        }
        Message message = findByClientMsgId(ack.getClientMsgId());
        // Acknowledgements for messages that are not on this screen are ignored.
        if (message == null) {
            return;
        }
        message.setMsgId(ack.getMsgId());
        message.setSentStatus(MsgSendStatus.SENT);
        // The message moves from the pending store to the history store, so reopening the chat
        // shows it as sent.
        ChatDBManager.getInstance().deleteMessage(message.getClientMsgId());
        ChatDBManager.getInstance().saveMessageHistory(message);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isFromPeer(Message message) {
        // Both ids must match: the sender is the peer and the target is this user. Other
        // conversations are ignored, and so are copies of the user's own messages.
        return message != null && TextUtils.equals(mTargetId, message.getSenderId())
                && TextUtils.equals(mUserId, message.getTargetId());
    }

    /**
     * 这个会话的新消息（SocketServer 已存库）：显示、签收、记为已读；别的会话的消息留给会话列表
     */
    private void onReceiveMessage(Message message) {
        // A message already on screen is ignored and is not signed again.
        if (!isFromPeer(message) || findByMsgId(mAdapter.getData(), message.getMsgId()) != null) {
            return;
        }
        mAdapter.addData(message);
        scrollToBottom();
        List<String> ids = new ArrayList<>();
        ids.add(message.getMsgId());
        // The sign request carries a JSON list holding this one id.
        postBus(ChatSocketAction.SIGN, new Gson().toJson(ids));
        markRead();
    }

    /**
     * 进来时拉到的未读消息：前面加一条"以下为新消息"的分隔线；聊天界面没打开时收到的已由 SocketServer 存库并显示，不再存
     */
    private void onReceiveUnread(List<Message> unread) {
        if (unread == null) {
            return;
        }
        Message first = null;
        List<Message> news = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Message message : unread) {
            // ids removes duplicates inside the batch, and first is the first peer message in
            // batch order.
            if (isFromPeer(message) && !ids.contains(message.getMsgId())) {
                first = first == null ? message : first;
                ids.add(message.getMsgId());
                // Messages already on screen are still signed, but they are not saved or added
                // again.
                if (findByMsgId(mAdapter.getData(), message.getMsgId()) == null) {
                    ChatDBManager.getInstance().saveMessageHistory(message);
                    news.add(message);
                }
            }
        }
        if (first == null) {
            return;
        }
        Message line = new Message();
        line.setSenderId("");
        line.setMsgType(MessageType.READ_LINE);
        line.setTime(first.getTime());
        Message shown = findByMsgId(mAdapter.getData(), first.getMsgId());
        // Example: unread is [a, b], with a already shown at index 7 and b not shown. The line
        // goes in at 7, a moves to 8, and b is added at the end. If first is not shown, the line
        // goes at the end, just ahead of the new messages.
        mAdapter.getData().add(shown == null ? mAdapter.getData().size() : mAdapter.getData().indexOf(shown), line);
        mAdapter.getData().addAll(news);
        mAdapter.notifyDataSetChanged();
        scrollToBottom();
        // All distinct ids in the batch are signed, including those that were already displayed.
        postBus(ChatSocketAction.SIGN, new Gson().toJson(ids));
    }

    /**
     * 撤回（对方撤回或自己撤回成功）：从列表去掉
     */
    private void onRecall(Message recalled) {
        if (recalled == null) {
            return;
        }
        Message message = findByMsgId(mAdapter.getData(), recalled.getMsgId());
        if (message != null) {
            mAdapter.getData().remove(message);
            mAdapter.notifyDataSetChanged();
        }
        Message history = findByMsgId(historyList, recalled.getMsgId());
        if (history != null) {
            // This keeps loadedIndex pointing at the first displayed message. With loadedIndex 25,
            // recalling stored index 10 makes it 24; recalling a message that is on screen leaves
            // it unchanged.
            if (historyList.indexOf(history) < loadedIndex) {
                loadedIndex--;
            }
            historyList.remove(history);
        }
    }

    /**
     * 聊天服务没连上：发送中的消息记为失败
     */
    private void onDisconnect() {
        boolean changed = false;
        // Every SENDING row becomes FAILED and is stored that way, so a tap on it resends it
        // through onMessageClick.
        for (Message message : mAdapter.getData()) {
            if (message.getSentStatus() == MsgSendStatus.SENDING) {
                message.setSentStatus(MsgSendStatus.FAILED);
                ChatDBManager.getInstance().updateMessage(message);
                changed = true;
            }
        }
        // Only one toast is shown per event, however many messages failed.
        if (changed) {
            mAdapter.notifyDataSetChanged();
            MyToast("聊天服务未连接，消息发送失败");
        }
    }

    /******************************************
     * 广播：商品库等界面选好商品后发回，下单成功后发订单消息
     ****************************************/
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The broadcast action decides who is sending the goods card: the GOOD action means the
        // buyer, and both "more" actions mean the supplier.
        if ("com.leiapp.constants.update_chat_send_GOOD".equals(action)) {
            //采购商发送商品
            sendGoods(MyApplication.getInstance().getLoadSendBean(), true);
        } else if ("com.leiapp.constants.update_chat_send_more".equals(action)
                || "com.leiapp.constants.update_chat_send_more_again".equals(action)) {
            //供应商发送商品
            sendGoods(MyApplication.getInstance().getLoadSendBean(), false);
        } else if ("com.leiapp.constants.update_chat_pay_success".equals(action)
                && "我是采购商".equals(intent.getStringExtra("from"))) {
            // Only pay-success broadcasts whose "from" extra marks a buyer produce this order
            // message.
            TextMsgBody body = new TextMsgBody(MessageType.ORDER);
            body.setMessage("对方已下单，请及时发货");
            body.setExtra("您已下单成功，等待对方发货");
            sendCustom(body);
        }
    }
}
