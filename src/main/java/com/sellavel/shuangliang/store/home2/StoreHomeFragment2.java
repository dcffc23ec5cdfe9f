/*
 * Runs a store-side message screen with three parts: a list of chat conversations, a one-line
 * summary of order messages, and a system-message row with an unread badge. createView sizes a
 * status-bar spacer, registers for four broadcast actions and builds the adapter through setData,
 * then calls getNewsList, which sends three independent POST requests. Each response callback
 * writes to state that the others share: the conversation request refills allconIdListBeanList,
 * which the adapter reads by position, the order request fills the summary texts, and the system
 * request refreshes the badges through setNums when it finishes. Broadcasts either run getNewsList
 * again or reset the screen. Tapping a row runs a server-side member check before chat opens.
 */
package com.sellavel.shuangliang.store.home2;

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
import com.sellavel.shuangliang.buyer.home2.OrderMessageActivity;
import com.sellavel.shuangliang.buyer.home2.SystemNewsActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.chat.ChatActivity;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.chat.lib.bean.Message;
import com.sellavel.shuangliang.chat.lib.util.ChatInfoUtil;
import com.sellavel.shuangliang.databinding.FragmentHomeFragment2StoreBinding;
import com.sellavel.shuangliang.model.ConIdListBean;
import com.sellavel.shuangliang.model.NewsBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.DateKit;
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

public class StoreHomeFragment2 extends BaseFragment implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {


    /**
     * Host activity, cast in createView and reused as context, toast helper and network-dialog
     * owner in every callback.
     */
    private BaseActivity activity;
    private FragmentHomeFragment2StoreBinding mBinding;
    /**
     * Handle returned at registration; onDetach needs this same instance to unregister.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds the latest parsed conversation response; only the success callback of initConIdList
     * reads it.
     */
    private ConIdListBean conIdListBean;
    /**
     * Built in setData. Callbacks, row buttons and the logout branch of onReceive call
     * notifyDataSetChanged on it after they change the backing list.
     */
    private BaseRVAdapter conAdapter;
    /**
     * Receives the "re" code of the latest checkUserStatus response.
     */
    private String status;
    /**
     * Reset to empty by getNewsList and by the logout branch of onReceive.
     */
    private String conversationIdList = "";
    /**
     * Replaced by a new instance for each conversation entry, so list items never share one bean.
     */
    private ConIdListBean.InfoBean infoBean = new ConIdListBean.InfoBean();
    /**
     * The adapter receives this exact list instance, so the code only clears and adds to it and
     * never reassigns it.
     */
    private List<ConIdListBean.InfoBean> allconIdListBeanList = new ArrayList<>();
    /**
     * Name of the contact who sent the newest order message. Recomputed on each order response and
     * shown in the summary line.
     */
    private String lastOrderMessageFrom = "";

    /**
     * Intentionally empty; all setup happens in createView.
     */
    @Override
    public void initWidget(Bundle bundle) {

    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_home_fragment2_store, container, false);
        activity = (BaseActivity) getActivity();

        // On API 19 and later the spacer is made visible and given exactly the status-bar height
        // that the host activity reports. Below that level its layout settings stay unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            mBinding.viewStates.setVisibility(View.VISIBLE);
            int statusBarHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
            // The cast assumes the spacer's parent is a ConstraintLayout; any other parent would
            // throw ClassCastException.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.viewStates.getLayoutParams();
            lp.height = statusBarHeight;
            mBinding.viewStates.setLayoutParams(lp);
        }
        // Hides the row that onClick would route to OrderMessageActivity. The click case for it
        // stays in place.
        mBinding.clXitongNews.setVisibility(View.GONE);

        // The layout routes clicks from its bound views to onClick below.
        mBinding.setOnClickListener(this);
        // Listens for update_news_num, update_login_out, update_news_list and chat_new_message;
        // onReceive decides what each one triggers.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(activity, new String[]{"com.leiapp.constants.update_news_num", "com.leiapp.constants.update_login_out", "com.leiapp.constants.update_news_list", "com.leiapp.constants.chat_new_message"}, this);
        // setData must run before getNewsList because the conversation callback calls
        // notifyDataSetChanged on conAdapter; with the order reversed, the adapter could still be
        // null at that point.
        setData();
        getNewsList();

        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in createView, using the same activity and receiver handle.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(activity, broadcastReceiver);
    }

    /**
     * 聊天界面
     */
    private void initConIdList(final String abbname) {
        // The list is cleared before the empty check, so an empty contact-name string leaves no
        // conversations and sends no request.
        allconIdListBeanList.clear();
        if (TextUtils.isEmpty(abbname)) return;
        // The request carries the session token and the contact-name string taken from the local
        // chat database.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("abbname", abbname);
        // Logs every parameter but masks the token value with asterisks.
        for (String key : map.keySet()) {
            LogUtil.e("---聊天界面--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.store.example/Api/api/Chat_member_infoVest", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("---聊天界面的列表--" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.optString("re");
                    // "1" means success and "-1" means the session expired; any other code leaves
                    // the list as it is.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        conIdListBean = gson.fromJson(result, ConIdListBean.class);
                        // Cleared again just before filling, so the list reflects only this
                        // response even if entries were added after the request went out.
                        allconIdListBeanList.clear();
                        for (int i = 0; i < conIdListBean.getInfo().size(); i++) {
                            // Copies the server fields into a new bean, then adds the unread count
                            // and the last message, which come from the local chat database.
                            infoBean = new ConIdListBean.InfoBean();
                            infoBean.setSupplier_id(conIdListBean.getInfo().get(i).getSupplier_id());
                            infoBean.setEasemob_name(conIdListBean.getInfo().get(i).getEasemob_name());
                            infoBean.setHead_img(conIdListBean.getInfo().get(i).getHead_img());
                            infoBean.setAbbname(conIdListBean.getInfo().get(i).getAbbname());

                            infoBean.setStar(conIdListBean.getInfo().get(i).getStar());
                            infoBean.setIs_buy(conIdListBean.getInfo().get(i).getIs_buy());
                            infoBean.setIs_collect(conIdListBean.getInfo().get(i).getIs_collect());
                            infoBean.setIs_stick(conIdListBean.getInfo().get(i).getIs_stick());

                            // The contact is looked up by abbname. The unread count is stored as a
                            // string because the adapter compares it with "0".
                            ChatUserBean cb = ChatDBManager.getInstance().getContact(conIdListBean.getInfo().get(i).getAbbname());
                            infoBean.setUnReadUnm(cb.getUnReadCount() + "");

                            // Finds the newest message in this contact's local history: the first
                            // message seeds e, and a later one replaces it only if its time is
                            // strictly greater. Example: times 5, 9, 7 give 9; on equal times the
                            // earlier entry is kept.
                            List<Message> list = ChatDBManager.getInstance().getMessagesHistory(String.valueOf(cb.getAccountId()));
                            Message e = null;
                            for (Message message : list) {
                                if (e == null) {
                                    e = message;
                                }
                                if (e.getTime() < message.getTime()) {
                                    e = message;
                                }
                            }
                            // A conversation with no local history keeps an unset lastMsg and the
                            // bean's default lastMsgTime.
                            if (e != null) {
                                infoBean.setLastMsg(ChatInfoUtil.getSmiledText(activity, ChatInfoUtil.getMessageDigest(e, activity)));
                                infoBean.setLastMsgTime(e.getTime());
                            }
                            allconIdListBeanList.add(infoBean);
                        }
                        // A single notify after the whole list is rebuilt, rather than one per
                        // item.
                        conAdapter.notifyDataSetChanged();
                    } else if ("-1".equals(re)) {
                        // Shows the login-expired toast, then waits 1000 ms before opening the
                        // login screen so the toast can be seen.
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
                    // A parse failure only prints the trace, and the list stays in whatever state
                    // the clears above left it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Failures are only logged; the list keeps its last contents.
                LogUtil.e("---聊天界面的列表 失败--" + ex.getMessage());
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    /**
     * 订单消息列表
     */
    private void getOrderNews() {
        // Only the session token is sent; the server decides which order-message contacts to
        // return.
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        for (String key : params.keySet()) {
            LogUtil.e("---订单消息列表--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://backstage.store.example/Api/api/Chat_send_goods_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("---订单消息列表--" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.optString("re");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        ConIdListBean conIdListBean1 = gson.fromJson(result, ConIdListBean.class);
                        List<ConIdListBean.InfoBean> list = conIdListBean1.getInfo();
                        // Reset here so that, when no contact has local history, it stays empty
                        // instead of holding a name from an earlier response.
                        lastOrderMessageFrom = "";
                        // Running total of unread counts across every returned contact. It decides
                        // only whether the badge is visible, never what it shows.
                        int number = 0;
                        Message lastMessage = null;
                        // Scans the histories of all contacts together and keeps the single newest
                        // message and its sender. Example: A's newest is at time 100 and B's at
                        // 150, so B wins. On equal times the first one seen wins.
                        for (int i = 0; i < list.size(); i++) {
                            ChatUserBean cb = ChatDBManager.getInstance().getContact(list.get(i).getAbbname());
                            //获取此用户从聊天记录中的未读数
                            number += cb.getUnReadCount();
                            List<Message> msgList = ChatDBManager.getInstance().getMessagesHistory(String.valueOf(cb.getAccountId()));
                            for (Message message : msgList) {
                                if (lastMessage == null) {
                                    lastOrderMessageFrom = conIdListBean1.getInfo().get(i).getAbbname();
                                    lastMessage = message;
                                }
                                if (lastMessage.getTime() < message.getTime()) {
                                    lastOrderMessageFrom = conIdListBean1.getInfo().get(i).getAbbname();
                                    lastMessage = message;
                                }
                            }
                        }
                        // Without any history, tvNews and tvTime keep their previous text.
                        if (lastMessage != null) {
                            //聊天记录中的历史消息
                            mBinding.tvNews.setText(lastOrderMessageFrom + "给你发送了" + ChatInfoUtil.getSmiledText(activity, ChatInfoUtil.getMessageDigest(lastMessage, activity)), TextView.BufferType.SPANNABLE);
                            mBinding.tvTime.setText(DateKit.friendlyFormat(new Date(lastMessage.getTime())));
                        }
                        // The badge is hidden only when the summed unread count is exactly zero.
                        mBinding.tvNewsNum.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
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
                LogUtil.e("---聊天界面的列表 失败--" + ex.getMessage());
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    private void setData() {
        // Vertical, non-reversed linear list.
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on the shared list and stored in conAdapter in the same statement.
        mBinding.recycler.setAdapter(conAdapter = new BaseRVAdapter(activity, allconIdListBeanList) {

            @Override
            public int getLayoutId(int viewType) {
                // Every row uses the same layout, whatever the view type.
                return R.layout.item_f2_news_remove;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RoundImageView img_logo = (RoundImageView) holder.getView(R.id.img_logo);
                // Loads the avatar URL of the row into the round image through Glide, using the
                // fragment's context.
                Glide.with(StoreHomeFragment2.this.getContext())
                        .load(allconIdListBeanList.get(position).getHead_img())
                        .into(img_logo);
                holder.getTextView(R.id.textView7).setText(allconIdListBeanList.get(position).getAbbname());

                //是否置顶
                View viewById = holder.getView(R.id.ll_all);
//                0=不置顶；1=置顶
                viewById.setBackgroundColor("1".equals(allconIdListBeanList.get(position).getIs_stick()) ? getResources().getColor(R.color.bg242) : getResources().getColor(R.color.white));

                holder.getTextView(R.id.tv_news).setText(allconIdListBeanList.get(position).getLastMsg(), TextView.BufferType.SPANNABLE);
                //getUnReadUnm() 未读消息数
                if (!("0".equals(allconIdListBeanList.get(position).getUnReadUnm())) && !TextUtils.isEmpty(allconIdListBeanList.get(position).getUnReadUnm())) {
                    holder.getTextView(R.id.tv_news_num).setText(allconIdListBeanList.get(position).getUnReadUnm());
                    holder.getTextView(R.id.tv_news_num).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.tv_news_num).setVisibility(View.GONE);
                }

                // Only "1" shows the collected icon, label and color; any other value, including
                // null, shows the uncollected state.
                if ("1".equals(allconIdListBeanList.get(position).getIs_collect())) {
                    holder.getImageView(R.id.img_collect).setBackgroundResource(R.drawable.btn_collect1);
                    holder.getTextView(R.id.tv_collect).setText("已收藏");
                    holder.getTextView(R.id.tv_collect).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getImageView(R.id.img_collect).setBackgroundResource(R.drawable.btn_collect2);
                    holder.getTextView(R.id.tv_collect).setText("点击收藏");
                    holder.getTextView(R.id.tv_collect).setTextColor(getResources().getColor(R.color.text128));
                }
                // Same pattern for is_buy: only "1" shows the deal-closed icon and label.
                if ("1".equals(allconIdListBeanList.get(position).getIs_buy())) {
                    holder.getImageView(R.id.img_chenjiao).setBackgroundResource(R.drawable.ic_clinch1);
                    holder.getTextView(R.id.tv_chenjiao).setText("已成交");
                    holder.getTextView(R.id.tv_chenjiao).setTextColor(getResources().getColor(R.color.colorPrimary));

                } else {
                    holder.getImageView(R.id.img_chenjiao).setBackgroundResource(R.drawable.ic_clinch2);
                    holder.getTextView(R.id.tv_chenjiao).setText("未成交");
                    holder.getTextView(R.id.tv_chenjiao).setTextColor(getResources().getColor(R.color.text128));

                }
                // The long time is turned into a string before formatting; rows without history
                // pass the bean's default time.
                holder.getTextView(R.id.tv_time).setText(DateKit.friendlyFormat(String
                        .valueOf(allconIdListBeanList.get(position).getLastMsgTime())));
                holder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, so this returns early if the list has
                        // since shrunk below it, for example after the logout reset.
                        if (allconIdListBeanList.size() - 1 < position) return;
                        // Chat needs certification status "2"; any other value only shows a toast.
                        if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                            activity.MyToast("亲，您还没有完成注册信息认证");
                            return;
                        }
                        // The chat screen opens only after the server confirms the member's status
                        // in checkUserStatus.
                        checkUserStatus(allconIdListBeanList.get(position).getSupplier_id(), position);

                    }
                });

                //收藏
                holder.getTextView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //采购商收藏供应商
                        collectSupplier(allconIdListBeanList.get(position).getSupplier_id(), allconIdListBeanList.get(position).getIs_collect(), position);
                    }
                });

                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row's identifiers before the request so they belong to the
                        // tapped position.
                        String easemob_name = allconIdListBeanList.get(position).getEasemob_name();
                        String member_id = allconIdListBeanList.get(position).getSupplier_id();
                        // Sends the clear request, redraws, then broadcasts update_news_list. This
                        // fragment also receives that action and reloads all three sections. The
                        // broadcast goes out right after the request is queued, without waiting
                        // for its response.
                        removeOrderNews(member_id, easemob_name);
                        notifyDataSetChanged();
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_news_list");
                    }
                });


            }
        });
        // First notify, done while the list is still empty, before getNewsList runs.
        conAdapter.notifyDataSetChanged();

    }

    /*
     * 用户之间清空聊天记录
     * */
    private void removeOrderNews(String member_id, String easemob_name) {
        // The request carries the session token and the member to clear.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", member_id);
        for (String key : map.keySet()) {
            LogUtil.e("----清空订单消息记录--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.store.example/Api/api/Chat_remove_order_info", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----清空订单消息记录---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when "re" or "info" is missing, and the catch
                    // below handles it.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // Success needs no work here; the delete button's broadcast already triggers
                    // the reload.
                    if ("1".equals(re)) {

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
     * 采购商收藏供应商
     */
    private void collectSupplier(final String supplier_id, final String is_collect, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // The supplier id is sent under the purchaser_id key.
        map.put("purchaser_id", supplier_id);
        // Requests the inverse state: "1" sends "0", and any other value, including null, sends
        // "1".
        map.put("is_collect", "1".equals(is_collect) ? "0" : "1");
        XUtil.Post("http://backstage.store.example/Api/api/MemberSupplier_set_collect", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("===聊天界面的收藏==", result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.optString("re");
                    // The local flag changes only after the server reports success. Other codes
                    // leave the row as it was and show no message.
                    if ("1".equals(re)) {
                        ConIdListBean.InfoBean infoBean = allconIdListBeanList.get(position);
                        // Flips the stored flag of the bean at the bind-time position, then
                        // redraws so the collect button updates.
                        if (is_collect.equals("0"))
                            infoBean.setIs_collect("1");
                        else
                            infoBean.setIs_collect("0");
                        conAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getNewsList() {
        // Reset at the start of each reload.
        conversationIdList = "";
        // The three requests start back to back with no ordering, so their callbacks can arrive in
        // any order.
        initConIdList(ChatDBManager.getInstance().getContactNameList());
        getOrderNews();
        loadSystemMessage();
    }


    private void loadSystemMessage() {

        // When offline, it shows the network dialog and returns early, so setNums is not reached
        // through onFinished.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // This request takes its token from Prefer, while the other requests use MyApplication.
        map.put("token", Prefer.getInstance().getToken());
        for (String key : map.keySet()) {
            LogUtil.e("----获取最新一条系统消息--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.store.example/Api/api/Ucenter_newSystemMessage", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取最新一条系统消息----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString requires both "re" and "info"; if either is missing, JSONException
                    // skips every view update below.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        JSONObject object1 = object.optJSONObject("info");
                        String id = object1.optString("id");
                        String title = object1.optString("title");
                        String send_time = object1.optString("send_time");
                        String status = object1.optString("status");
                        String describe = object1.optString("describe");
                        // Only the send time and the description are shown in the system row.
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
                        // Any code other than "1" or "-1" clears the time and shows the
                        // no-new-messages placeholder.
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
                super.onFinished();
                // Runs after both success and error, so the badges are refreshed whatever the
                // request's outcome.
                setNums();


            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; both system rows open the same screen.
        switch (v.getId()) {
            case R.id.cl_xitong_news:
                // Opens the order-message screen, passing 2 to launch.
                launch(OrderMessageActivity.class, 2);
                break;
            case R.id.cl_system_news:
            case R.id.cl_system_news2:
                launch(SystemNewsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Three of the four registered actions all trigger a full reload of the three sections.
        if ("com.leiapp.constants.update_news_num".equals(intent.getAction())) {
            getNewsList();
        } else if ("com.leiapp.constants.update_news_list".equals(intent.getAction())) {
            getNewsList();
        } else if ("com.leiapp.constants.chat_new_message".equals(intent.getAction())) {
            getNewsList();
        } else {
            // The remaining registered action, update_login_out, ends here. It empties the
            // conversation list, hides the badged system row and shows the empty one with the
            // placeholder.
            conversationIdList = "";
            allconIdListBeanList.clear();
            conAdapter.notifyDataSetChanged();
            mBinding.clSystemNews.setVisibility(View.GONE);
            mBinding.tvSystemTime.setText("");
            mBinding.tvNewsSystem.setText("暂无新消息");
            mBinding.clSystemNews2.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reads the system-message count that the application object has cached, not the response of
     * loadSystemMessage.
     */
    private void setNums() {
        NewsBean.InfoBean newsBean = MyApplication.getInstance().getNewsBean();
        String systemMessageNum = newsBean.getSystemMessageNum();
        Log.e("==系统消息个数cart_num==", newsBean.getSystemMessageNum() + "");
        // The count must be a decimal integer string and is capped for display. Example: "150"
        // becomes "99", while "7" is unchanged.
        if (!TextUtils.isEmpty(systemMessageNum))
            if (Integer.parseInt(systemMessageNum) > 99)
                systemMessageNum = "99";
        mBinding.tvSystemNewsNum.setText(systemMessageNum);
        // A non-empty count other than "0" shows the badged row and its number and hides the
        // alternate row. Example: "0" hides clSystemNews and shows clSystemNews2 and
        // tvSystemNewsNum2.
        mBinding.tvSystemNewsNum.setVisibility(!TextUtils.isEmpty(systemMessageNum) && !"0".equals(systemMessageNum) ? View.VISIBLE :
                View.GONE);
        mBinding.clSystemNews.setVisibility(!TextUtils.isEmpty(systemMessageNum) && !"0".equals(systemMessageNum) ? View.VISIBLE :
                View.GONE);
        mBinding.tvSystemNewsNum2.setVisibility(!TextUtils.isEmpty(systemMessageNum) && !"0".equals(systemMessageNum) ? View.GONE :
                View.VISIBLE);
        mBinding.clSystemNews2.setVisibility(!TextUtils.isEmpty(systemMessageNum) && !"0".equals(systemMessageNum) ? View.GONE :
                View.VISIBLE);
    }


    /**
     * Asks the server whether the member is still active before opening chat. position indexes the
     * shared list, so it must still be valid when the response arrives.
     */
    public void checkUserStatus(final String to, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // The row's supplier id is sent as member_id.
        map.put("member_id", to);
        for (String key : map.keySet()) {
            LogUtil.e("----判断用户是否冻结--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("http://backstage.store.example/Api/api/Ucenter_is_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Keeps the response code in the status field, and the branches below test
                    // that field.
                    status = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(status)) {
                        String abbname = allconIdListBeanList.get(position).getAbbname();
                        // Prevents chatting with oneself by comparing the row name with the
                        // nickname stored in preferences.
                        if (abbname.equals(Prefer.getInstance().getNickname())) {
                            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                        } else {
                            // Builds the chat intent from the row's name, purchaser id and avatar,
                            // read from the list at the stored position.
                            startActivity(ChatActivity.CreateIntent(activity, abbname, allconIdListBeanList.get(position).getPurchaser_id(), allconIdListBeanList.get(position).getHead_img(), allconIdListBeanList.get(position).getAbbname()));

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
                        // Any other code shows the server's own info text as a toast.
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
