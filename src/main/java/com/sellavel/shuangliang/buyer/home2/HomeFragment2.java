/*
 * Shows the buyer's message screen: a list of chat conversations with suppliers, a row for the
 * latest order message and a row for the latest system message. createView inflates the binding
 * and subscribes to four broadcast actions. It then calls getNewsList, which starts three
 * independent POST requests: the conversation list, order news and the system message. Their
 * callbacks fill the shared allconIdListBeanList and the bound views, and the adapter built in
 * setData reads from that same list. Later broadcasts either run getNewsList again or, on logout,
 * clear the list. Most requests treat a "re" value of "-1" as an expired login: they show a toast
 * and open the login screen one second later.
 */
package com.sellavel.shuangliang.buyer.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseFragment;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.chat.ChatActivity;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.util.ChatInfoUtil;
import com.sellavel.shuangliang.databinding.FragmentHomeFragment2Binding;
import com.sellavel.shuangliang.model.ConIdListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.DateKit;
import com.sellavel.shuangliang.utils.DateUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 描述：消息
 */

public class HomeFragment2 extends BaseFragment
        implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {
    /**
     * Host activity, cast to BaseActivity in createView. It serves for toasts, the network dialog,
     * broadcast registration and sending, and as the context for formatting chat text.
     */
    private BaseActivity activity;
    private FragmentHomeFragment2Binding mBinding;
    private String conversationIdList = "";
    /**
     * Last parsed response of the conversation-list request. The adapter never reads it directly;
     * its rows are copied into allconIdListBeanList.
     */
    private ConIdListBean conIdListBean;
    private BaseRVAdapter conAdapter;
    /**
     * Reassigned to a fresh InfoBean for every row while the list is built, so each entry in
     * allconIdListBeanList is a distinct object. The instance created here is replaced as soon as
     * the first row arrives.
     */
    private ConIdListBean.InfoBean infoBean = new ConIdListBean.InfoBean();
    /**
     * Backing list shared by the adapter and the request callbacks. It is only cleared and
     * refilled, never replaced, because setData hands this exact reference to the adapter. Each
     * change must be followed by notifyDataSetChanged to keep the rows in sync.
     */
    private List<ConIdListBean.InfoBean> allconIdListBeanList = new ArrayList<>();
    /**
     * status holds the "re" value of the most recent account-status check. lastOrderMessageFrom
     * holds the abbname of the order contact whose local message is newest.
     */
    private String status, lastOrderMessageFrom = "";
    /**
     * Handle returned by registration; onDetach needs this same object to unregister.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Left empty; all setup happens in createView.
     */
    @Override
    public void initWidget(Bundle args) {
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // root itself.
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_home_fragment2, container, false);
        activity = (BaseActivity) getActivity();
        // On API 19 and above, the spacer view is shown and its height is set to the status bar
        // height, so content starts below the bar. On older versions the spacer keeps its layout
        // defaults.
        if (Build.VERSION.SDK_INT >= 19) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            int height = ((BaseActivity) getActivity()).getStatusBarHeight();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    mBinding.viewStates.getLayoutParams();
            params.height = height;
            mBinding.viewStates.setLayoutParams(params);
        }
        // The order-message row starts hidden, although getOrderNews still fills its texts and
        // onClick still handles its id.
        mBinding.clXitongNews.setVisibility(View.GONE);
        // The layout's data binding receives this fragment as its click listener, so the
        // system-message rows reach onClick below.
        mBinding.setOnClickListener(this);
        //订阅广播
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity, new String[]{
                "com.leiapp.constants.update_news_num",
                "com.leiapp.constants.update_login_out",
                "com.leiapp.constants.update_news_list",
                "com.leiapp.constants.chat_new_message"
        }, this);
        // getNewsList runs before setData creates the adapter. On this first pass initConIdList
        // therefore skips its notify, because conAdapter is still null at that point.
        getNewsList();
        setData();
        return mBinding.getRoot();
    }

    /**
     * Only the system message is refreshed when the fragment becomes visible again. The
     * conversation list and order row are reloaded only through broadcasts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            loadSystemMessage();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //注销广播
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity, broadcastReceiver);
    }


    /**
     * Rebuilds the conversation list for the given contact names. The server returns supplier
     * details, and each row is then enriched from the local chat database with an unread count and
     * the newest message. The list is cleared and the adapter notified first, so old rows vanish
     * even when the method returns early. It returns early when there are no names or when there
     * is no login token.
     */
    private void initConIdList(String conversationIdList) {
        allconIdListBeanList.clear();
        if (conAdapter != null) {
            conAdapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(conversationIdList)) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        String token = Prefer.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        params.put("token", token);
        params.put("abbname", conversationIdList);
        // Logs each request parameter, masking the token as three asterisks.
        for (String key : params.keySet()) {
            LogUtil.e("---聊天界面--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://api.example/Api/api/Chat_member_infoVest", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("---聊天界面的列表--" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.optString("re");
                    // Only "re" equal to "1" rebuilds the list. For "-1" the user is sent to
                    // login. Any other value leaves the list empty from the clear at the top.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();

                        conIdListBean = gson.fromJson(result, ConIdListBean.class);
                        // Cleared again inside the callback so the list holds exactly this
                        // response's rows. Without it, rows from another response that was
                        // appended after the earlier clear could be duplicated.
                        allconIdListBeanList.clear();
                        for (int i = 0; i < conIdListBean.getInfo().size(); i++) {
                            // A new bean per row is required; reusing one object would make every
                            // row show the last supplier's data.
                            infoBean = new ConIdListBean.InfoBean();

                            infoBean.setSupplier_id(conIdListBean.getInfo().get(i).getSupplier_id());
                            infoBean.setEasemob_name(conIdListBean.getInfo().get(i).getEasemob_name());
                            infoBean.setHead_img(conIdListBean.getInfo().get(i).getHead_img());
                            infoBean.setAbbname(conIdListBean.getInfo().get(i).getAbbname());
                            infoBean.setStar(conIdListBean.getInfo().get(i).getStar());
                            //0未成交 1成交
                            infoBean.setIs_buy(conIdListBean.getInfo().get(i).getIs_buy());
                            //0，未收藏 1，收藏
                            infoBean.setIs_collect(conIdListBean.getInfo().get(i).getIs_collect());
                            //1 置顶
                            infoBean.setIs_stick(conIdListBean.getInfo().get(i).getIs_stick());
                            //未读消息
                            ChatUserBean beanName = ChatDBManager.getInstance().getContact(conIdListBean.getInfo().get(i).getAbbname());
                            // The count is stored as text, for example 3 becomes "3". The adapter
                            // hides the badge only when the value is exactly "0".
                            infoBean.setUnReadUnm(beanName.getUnReadCount() + "");
                            //最后一条消息
                            Message lastMessage = null;
                            // Finds the newest message by time. The first message seeds the
                            // search, and a later message replaces it only if its time is strictly
                            // greater. For times 100, 250 and 250, the first 250 wins, because
                            // equal times never replace.
                            for (Message message : ChatDBManager.getInstance().getMessagesHistory(String.valueOf(beanName.getAccountId()))) {
                                if (lastMessage == null) {
                                    lastMessage = message;
                                }
                                if (lastMessage.getTime() < message.getTime()) {
                                    lastMessage = message;
                                }
                            }
                            // With no local history, the last message and its time are left unset
                            // on the fresh bean. The adapter hides the time view when
                            // getLastMsgTime() is 0.
                            if (lastMessage != null) {
                                // The message digest is passed through getSmiledText, which is why
                                // the adapter sets this text with the SPANNABLE buffer type.
                                infoBean.setLastMsg(ChatInfoUtil.getSmiledText(activity, ChatInfoUtil.getMessageDigest(lastMessage, activity)));
                                infoBean.setLastMsgTime(lastMessage.getTime());
                            }
                            allconIdListBeanList.add(infoBean);
                        }

                        conAdapter.notifyDataSetChanged();

                    } else if ("-1".equals(re)) {
                        // Shows the expiry toast right away. After a 1000 ms delay it calls
                        // gotoLoginActivity on the application and then starts LoginActivity.
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtil.e("---聊天界面的列表 失败--" + ex.getMessage());
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Fetches the contacts who have order messages and scans their local chat histories for the
     * single newest message among all of them. The order row shows that message with its sender's
     * abbname and a friendly timestamp. It returns without a request when there is no token.
     */
    private void getOrderNews() {
        Map<String, Object> params = new HashMap<String, Object>();
        String token = Prefer.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        params.put("token", token);
        for (String key : params.keySet()) {
            LogUtil.e("---订单消息列表--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://api.example/Api/api/Chat_send_goods_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("---订单消息列表--" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.optString("re");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        ConIdListBean conIdListBean1 = gson.fromJson(result, ConIdListBean.class);
                        //采购商的订单消息最后一条
                        Message lastMessage = null;
                        // Reset before the scan so the sender name always comes from the same run
                        // that picked lastMessage.
                        lastOrderMessageFrom = "";
                        for (int i = 0; i < conIdListBean1.getInfo().size(); i++) {
                            ChatUserBean beanName = ChatDBManager.getInstance().getContact(conIdListBean1.getInfo().get(i).getAbbname());
                            List<Message> messagesHistory = ChatDBManager.getInstance().getMessagesHistory(String.valueOf(beanName.getAccountId()));
                            for (Message message : messagesHistory) {
                                if (lastMessage == null) {
                                    // The sender name is updated together with lastMessage, so
                                    // both always describe the same message. Example: contact A's
                                    // newest message has time 500 and contact B's has 800, so B's
                                    // message and name are shown. A tie keeps the contact seen
                                    // first.
                                    lastOrderMessageFrom = conIdListBean1.getInfo().get(i).getAbbname();
                                    lastMessage = message;
                                }
                                if (lastMessage.getTime() < message.getTime()) {
                                    lastOrderMessageFrom = conIdListBean1.getInfo().get(i).getAbbname();
                                    lastMessage = message;
                                }
                            }
                        }
                        // If none of the contacts has a local message, the order row keeps
                        // whatever text and time it showed before.
                        if (lastMessage != null) {
                            mBinding.tvNews.setText(lastOrderMessageFrom + "给你发送了" + ChatInfoUtil.getSmiledText(activity, ChatInfoUtil.getMessageDigest(lastMessage, activity)), TextView.BufferType.SPANNABLE);
                            mBinding.tvTime.setText(DateKit.friendlyFormat(new Date(lastMessage.getTime())));
                        }

                        // The order badge is hidden after every successful response, whatever the
                        // message count.
                        mBinding.tvNewsNum.setVisibility(View.GONE);

                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * Sets up a vertical list whose adapter reads allconIdListBeanList by position on every bind.
     * Each row shows the avatar, name, last message, time and unread badge, along with the collect
     * and deal-status indicators. Each row also has click handlers for opening the chat and
     * toggling the favourite.
     */
    private void setData() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.recycler.setAdapter(conAdapter = new BaseRVAdapter(activity, allconIdListBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f2_news_remove;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                RoundImageView logo = (RoundImageView) holder.getView(R.id.img_logo);
                Glide.with(HomeFragment2.this.getContext())
                        .load(allconIdListBeanList.get(position).getHead_img())
                        .into(logo);
                holder.getTextView(R.id.textView7).setText(allconIdListBeanList.get(position).getAbbname());

                // Rows whose is_stick is "1" get the bg242 background; every other row is white.
                holder.getView(R.id.ll_all).setBackgroundColor("1".equals(allconIdListBeanList.get(position).getIs_stick()) ? getResources().getColor(R.color.bg242) : getResources().getColor(R.color.white));
                holder.getTextView(R.id.tv_news).setText(allconIdListBeanList.get(position).getLastMsg(), TextView.BufferType.SPANNABLE);
                // A time of 0 means no local message was found in initConIdList, so the time view
                // is hidden instead of showing the epoch.
                if (allconIdListBeanList.get(position).getLastMsgTime() != 0) {
                    holder.setVisibility(R.id.tv_time, true);
                    holder.getTextView(R.id.tv_time).setText(DateUtils.getTimestampString(new Date(allconIdListBeanList.get(position).getLastMsgTime())));
                } else {
                    holder.setVisibility(R.id.tv_time, false);
                }
                if (!"0".equals(allconIdListBeanList.get(position).getUnReadUnm())) {
                    holder.getTextView(R.id.tv_news_num).setText(allconIdListBeanList.get(position).getUnReadUnm());
                    holder.getTextView(R.id.tv_news_num).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_news_num).setVisibility(View.GONE);
                }
                // An is_collect of "1" shows the collected icon with primary-colour text. Any
                // other value shows the uncollected state.
                if ("1".equals(allconIdListBeanList.get(position).getIs_collect())) {
                    holder.getImageView(R.id.img_collect).setBackgroundResource(R.drawable.btn_collect1);
                    holder.getTextView(R.id.tv_collect).setText("已收藏");
                    holder.getTextView(R.id.tv_collect).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getImageView(R.id.img_collect).setBackgroundResource(R.drawable.btn_collect2);
                    holder.getTextView(R.id.tv_collect).setText("点击收藏");
                    holder.getTextView(R.id.tv_collect).setTextColor(getResources().getColor(R.color.text128));
                }
                // An is_buy of "1" shows the traded icon. Any other value, including "0", shows
                // the not-traded state.
                if ("1".equals(allconIdListBeanList.get(position).getIs_buy())) {
                    holder.getImageView(R.id.img_chenjiao).setBackgroundResource(R.drawable.ic_clinch1);
                    holder.getTextView(R.id.tv_chenjiao).setText("成交过");
                    holder.getTextView(R.id.tv_chenjiao).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getImageView(R.id.img_chenjiao).setBackgroundResource(R.drawable.ic_clinch2);
                    holder.getTextView(R.id.tv_chenjiao).setText("未成交");
                    holder.getTextView(R.id.tv_chenjiao).setTextColor(getResources().getColor(R.color.text128));
                }
                //打开聊天界面
                holder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in order. With no token, the login screen opens. If the
                        // certification status is not "2", a toast appears. If the list is empty,
                        // the click is ignored. Only a row that passes all three goes on to the
                        // server-side account check.
                        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {//未登录，则跳转到登录界面
                            launch(LoginActivity.class);
                            return;
                        }
                        if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                            activity.MyToast("亲，您还没有完成注册信息认证");
                            return;
                        }
                        if (allconIdListBeanList.size() == 0) {
                            return;
                        }
                        //判断 该账号是否冻结， 如果处于冻结状态 进入聊天室提示账号异常 如果不是则打开聊天室
                        checkUserStatus(allconIdListBeanList.get(position).getSupplier_id(), position);
                    }
                });
                //收藏供货商
                holder.getTextView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current is_collect value is passed along so collectSupplier can send
                        // the opposite state.
                        collectSupplier(allconIdListBeanList.get(position).getSupplier_id(), allconIdListBeanList.get(position).getIs_collect(), position);
                    }
                });

                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String userName = allconIdListBeanList.get(position).getEasemob_name();
                    }
                });
            }
        });
    }

    //删除消息
    private void removeOrderNews(String member_id, final String from_userId, final int position) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.getInstance().getToken());
        maps.put("member_id", member_id);
        for (String key : maps.keySet()) {
            LogUtil.e("----采购商删除聊天订单消息记录--参数--" + key + ":" + ("token".equals(key) ? "***" : maps.get(key)));
        }
        XUtil.Post("http://api.example/Api/api/Chat_remove_order_info", maps, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商删除聊天订单消息记录---" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");

                    if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    //增加店铺浏览量
    private void addLiuLanNum(String member_id) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.getInstance().getToken());
        maps.put("member_id", member_id);
        for (String key : maps.keySet()) {
            LogUtil.e("----增加店铺浏览量--参数--" + key + ":" + ("token".equals(key) ? "***" : maps.get(key)));
        }
        XUtil.Post("http://api.example/Api/api/Goods_browse", maps, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----增加店铺浏览量---" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    obj.getString("re");
                    obj.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * 收藏供货商
     */
    private void collectSupplier(String supplier_id, final String is_collect, final int position) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        params.put("supplier_id", supplier_id);
        params.put("is_collect", "1".equals(is_collect) ? "0" : "1");
        XUtil.Post("http://api.example/Api/api/MemberPurchaser_set_collect", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("===聊天界面的收藏==", result);

                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.optString("re");
                    if ("1".equals(re)) {
                        //通知收藏状态已改变
                        BroadCastReceiverUtil.sendBroadcast(HomeFragment2.this.activity, "com.leiapp.constants.update_collect_cancel");
                        ConIdListBean.InfoBean infoBean = allconIdListBeanList.get(position);
                        // The local flip mirrors the value sent. For example, is_collect "0" was
                        // sent as "1" and now becomes "1", while "1" becomes "0".
                        if (is_collect.equals("0")) {
                            infoBean.setIs_collect("1");
                        } else {
                            infoBean.setIs_collect("0");
                        }
                        conAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void getNewsList() {
        conversationIdList = "";
        initConIdList(ChatDBManager.getInstance().getContactNameList());
        //订单消息
        getOrderNews();
        //系统消息
        loadSystemMessage();
    }


    /**
     * 获取系统消息最新一条
     */
    private void loadSystemMessage() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            return;
        }
        params.put("token", Prefer.getInstance().getToken());
        for (String key : params.keySet()) {
            LogUtil.e("----获取最新一条系统消息--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://api.example/Api/api/Ucenter_newSystemMessage", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取最新一条系统消息----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    // "info" is read with getString before "re" is checked, so a response without
                    // an info key throws. Such a response reaches neither branch.
                    String info = obj.getString("info");
                    if ("1".equals(re)) {
                        JSONObject objResult = obj.optJSONObject("info");
                        String id = objResult.optString("id");
                        String title = objResult.optString("title");
                        String send_time = objResult.optString("send_time");
                        String status = objResult.optString("status");
                        String describe = objResult.optString("describe");
                        //设置数据
                        mBinding.tvSystemTime.setText(send_time);
                        mBinding.tvNewsSystem.setText(describe);
                    } else if ("-1".equals(re)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        mBinding.tvSystemTime.setText("");
                        mBinding.tvNewsSystem.setText("暂无新消息");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                // setNums runs from onFinished, so the system badge is recalculated after both
                // successful and failed requests.
                setNums();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Routes clicks that arrive through the data-binding listener. Both system-message rows
        // open SystemNewsActivity, whichever one is visible.
        switch (v.getId()) {
            case R.id.cl_xitong_news://订单消息
                launch(OrderMessageActivity.class, 1);
                break;
            case R.id.cl_system_news:
            case R.id.cl_system_news2:
                //系统消息
                launch(SystemNewsActivity.class);
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("----删除系统消息--参数--" + "收到了广播");
        // The news-count, list-update and new-chat-message actions all run the full getNewsList.
        // That reloads the conversations, the order row and the system message together.
        if ("com.leiapp.constants.update_news_num".equals(intent.getAction())) {
            getNewsList();
        } else if ("com.leiapp.constants.update_news_list".equals(intent.getAction())) {
            getNewsList();
        } else if ("com.leiapp.constants.chat_new_message".equals(intent.getAction())) {
            // 收到一条消息的时候
            getNewsList();
        } else if ("com.leiapp.constants.update_login_out".equals(intent.getAction())) {
            // 退出登录后
            conversationIdList = "";
            // On logout, the conversation list is emptied and the adapter notified. The system
            // section switches to the badge-less row with the placeholder text.
            allconIdListBeanList.clear();
            conAdapter.notifyDataSetChanged();
            mBinding.clSystemNews.setVisibility(View.GONE);
            mBinding.clSystemNews2.setVisibility(View.VISIBLE);

            mBinding.tvSystemTime.setText("");
            mBinding.tvNewsSystem.setText("暂无新消息");
        }
    }

    /**
     * Updates the system-message badge from the count kept in the application's news bean. Counts
     * above 99 are capped, so "150" is shown as "99" while "42" stays "42". A non-empty count
     * other than "0" shows the row with the badge and hides the badge-less row. An empty count or
     * "0" does the reverse. A non-numeric, non-empty count makes parseInt throw a
     * NumberFormatException, which is not caught here.
     */
    private void setNums() {
        String systemMsgNum = MyApplication.getInstance().getNewsBean().getSystemMessageNum();

        if (!TextUtils.isEmpty(systemMsgNum) && Integer.parseInt(systemMsgNum) > 99) {
            systemMsgNum = "99";
        }
        mBinding.tvSystemNewsNum.setText(systemMsgNum);
        mBinding.clSystemNews.setVisibility(!TextUtils.isEmpty(systemMsgNum) && !"0".equals(systemMsgNum) ? View.VISIBLE : View.GONE);
        mBinding.clSystemNews2.setVisibility(!TextUtils.isEmpty(systemMsgNum) && !"0".equals(systemMsgNum) ? View.GONE : View.VISIBLE);
        mBinding.tvSystemNewsNum.setVisibility(TextUtils.isEmpty(systemMsgNum) || "0".equals(systemMsgNum) ? View.GONE : View.VISIBLE);
        mBinding.tvSystemNewsNum2.setVisibility(View.GONE);
    }

    /**
     * 判断该账号是否冻结，如果处于冻结状态则提示，如果不是则打开聊天室
     *
     * @param supplierId
     */
    public void checkUserStatus(final String supplierId, final int postion) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.getInstance().getToken());
        maps.put("member_id", supplierId);
        for (String key : maps.keySet()) {
            LogUtil.e("----判断用户是否冻结--" + key + ":" + ("token".equals(key) ? "***" : maps.get(key)));
        }
        XUtil.Post("http://api.example/Api/api/Ucenter_is_member", maps, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    status = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(status)) {
                        // The row is looked up by index when the response arrives. It therefore
                        // uses whatever entry sits at that position at that moment.
                        String testID = allconIdListBeanList.get(postion).getAbbname();
                        //是否是跟自己聊
                        if (testID.equals(Prefer.getInstance().getNickname())) {
                            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                        } else {
                            addLiuLanNum(allconIdListBeanList.get(postion).getSupplier_id());
                            // addLiuLanNum is fired just before the chat screen starts, without
                            // waiting for its response.
                            startActivity(ChatActivity.CreateIntent(activity, testID,
                                    allconIdListBeanList.get(postion).getSupplier_id(),
                                    allconIdListBeanList.get(postion).getHead_img(),
                                    allconIdListBeanList.get(postion).getAbbname()));
                        }
                    } else if ("-1".equals(status)) {
                        activity.MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        activity.MyToast(info);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
