/*
 * Shows the signed-in user's order-message contacts in a list backed by one shared list field, and
 * lets the user open a chat, toggle a collect flag, or delete a contact's order messages.
 * initWidget binds the layout, builds the adapter over allconIdListBeanList and registers for the
 * update_news_list broadcast. onResume and each such broadcast call initConIdList, which clears
 * the list, posts the token, refills the list from the reply and then shows either the list or an
 * empty view. A successful delete sends that same broadcast, so this activity reloads itself. A
 * server reply with re equal to "-1" shows a toast and, after one second, sends the user to login.
 */
package com.sellavel.shuangliang.buyer.home2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityOrderMessageBinding;
import com.sellavel.shuangliang.model.ConIdListBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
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
 * Implements OnReceiveBroadcast so that the receiver registered in initWidget calls back into
 * onReceive.
 */
public class OrderMessageActivity extends BaseActivity implements BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * Holds the whole parsed reply from the last successful load; only its info list is used for
     * display.
     */
    private ConIdListBean conIdListBean;
    /**
     * Rows come from this field: onBind and every click handler read it by position, and
     * initConIdList empties and refills it in place.
     */
    private List<ConIdListBean.InfoBean> allconIdListBeanList;
    private BaseRVAdapter conAdapter;
    /**
     * Set to this in initWidget; the anonymous adapter and callbacks use it as their Context and
     * for toasts.
     */
    private BaseActivity activity;
    private ActivityOrderMessageBinding mBinding;
    private ConIdListBean.InfoBean infoBean;

    {
        infoBean = new ConIdListBean.InfoBean();
        // Built in the instance initializer so the list already exists when setData passes it to
        // the adapter.
        allconIdListBeanList = new ArrayList<>();
    }

    /**
     * Kept so that onDestroy can unregister the exact receiver that registration returned.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Order matters: setData needs mBinding, and the receiver is registered after conAdapter is
     * assigned, so a reload triggered by a broadcast reaches onFinished with an adapter to notify.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(OrderMessageActivity.this, R.layout.activity_order_message);
        activity = this;
        setData();
        // The action string is the same one that removeOrderNews broadcasts after a successful
        // delete.
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this, new String[]{"com.leiapp.constants.update_news_list"}, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the stored receiver to stop reloads after the activity is destroyed.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * 联系人列表的
     */
    private void initConIdList() {
        // Cleared before the request, so a failed request, a JSON error, or any re other than "1"
        // leaves the list empty, and onFinished then shows the empty view.
        allconIdListBeanList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        for (String key : map.keySet()) {
            // Logs each request parameter, masking the token value as "***".
            LogUtil.e("---订单消息列表--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("https://backstage.app.example/Api/api/Chat_send_goods_member", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("---订单消息列表-(内)--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.optString("re");
                    // Only re equal to "1" is parsed with Gson; the list is cleared again before
                    // addAll so that a reply replaces the rows instead of adding to items an
                    // overlapping load already put in.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        conIdListBean = gson.fromJson(result, ConIdListBean.class);
                        allconIdListBeanList.clear();
                        allconIdListBeanList.addAll(conIdListBean.getInfo());

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                LogUtil.e("---聊天界面的列表 失败--" + e.getMessage());
            }


            // Chooses what is visible from the list size. One or more rows shows the recycler and
            // refreshes the adapter; zero rows hides the recycler and shows the empty layout with
            // "暂无消息".
            @Override
            public void onFinished() {
                super.onFinished();
                if (allconIdListBeanList != null && allconIdListBeanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    conAdapter.notifyDataSetChanged();

                } else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无消息");
                }
            }
        });

    }

    /**
     * Sets a vertical LinearLayoutManager and an adapter that inflates item_f2_news_remove for
     * every row.
     */
    private void setData() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recycler.setAdapter(conAdapter = new BaseRVAdapter<ConIdListBean.InfoBean>(activity, allconIdListBeanList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f2_news_remove;

            }

            // Fills one row from the entry at position: avatar, name, last message, unread badge,
            // collect and deal states, and time. It also attaches click handlers that capture this
            // position.
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                RoundImageView view = (RoundImageView) holder.getView(R.id.img_logo);
                Glide.with(activity).load(allconIdListBeanList.get(position).getHead_img()).into(view);
                holder.getTextView(R.id.textView7).setText(allconIdListBeanList.get(position).getAbbname());
                holder.getTextView(R.id.tv_news).setText(allconIdListBeanList.get(position).getLastMsg()
                        , TextView.BufferType.SPANNABLE);

                // The unread badge appears only for a non-empty count other than "0". For example,
                // "3" shows a badge reading 3, while "" or "0" hides it.
                if (!TextUtils.isEmpty(allconIdListBeanList.get(position).getUnReadUnm())
                        && !allconIdListBeanList.get(position).getUnReadUnm().equals("0")) {
                    holder.getTextView(R.id.tv_news_num).setText(allconIdListBeanList.get(position).getUnReadUnm());
                    holder.getTextView(R.id.tv_news_num).setVisibility(View.VISIBLE);

                } else {
                    holder.getTextView(R.id.tv_news_num).setVisibility(View.GONE);

                }

                // An is_collect of "1" shows the collected icon, text and primary color; any other
                // value shows the uncollected style.
                if (allconIdListBeanList.get(position).getIs_collect().equals("1")) {
                    holder.getImageView(R.id.img_collect).setBackgroundResource(R.drawable.btn_collect1);
                    holder.getTextView(R.id.tv_collect).setText("已收藏");
                    holder.getTextView(R.id.tv_collect).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getImageView(R.id.img_collect).setBackgroundResource(R.drawable.btn_collect2);
                    holder.getTextView(R.id.tv_collect).setText("点击收藏");
                    holder.getTextView(R.id.tv_collect).setTextColor(getResources().getColor(R.color.text128));
                }

                // Likewise, an is_buy of "1" marks the contact as having traded (成交过); otherwise
                // it shows 未成交.
                if (allconIdListBeanList.get(position).getIs_buy().equals("1")) {
                    holder.getImageView(R.id.img_chenjiao).setBackgroundResource(R.drawable.ic_clinch1);
                    holder.getTextView(R.id.tv_chenjiao).setText("成交过");
                    holder.getTextView(R.id.tv_chenjiao).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.getImageView(R.id.img_chenjiao).setBackgroundResource(R.drawable.ic_clinch2);
                    holder.getTextView(R.id.tv_chenjiao).setText("未成交");
                    holder.getTextView(R.id.tv_chenjiao).setTextColor(getResources().getColor(R.color.text128));
                }

                // The last message time is wrapped in a Date and formatted by DateUtils for
                // display.
                holder.getTextView(R.id.tv_time).setText(DateUtils.getTimestampString(new Date(allconIdListBeanList.get(position).getLastMsgTime())));
                holder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Chat opens only when the stored verification status is exactly "2"; any
                        // other status shows a toast and stops.
                        if (!TextUtils.equals("2", Prefer.getInstance().getRenZhenStatus())) {
                            activity.MyToast("实名认证通过才能聊天哦");
                            return;
                        }
                        String nickName = allconIdListBeanList.get(position).getAbbname();
                        String supplierID = allconIdListBeanList.get(position).getSupplier_id();
                        String headImg = allconIdListBeanList.get(position).getHead_img();
                        String abbname = allconIdListBeanList.get(position).getAbbname();
                        // The row's abbname is compared with the stored nickname to block chatting
                        // with yourself. The same abbname is passed as both nickName and abbname.
                        if (nickName.equals(Prefer.getInstance().getNickname())) {
                            Toast.makeText(activity, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                        } else {
                            addChatFriend(nickName, supplierID, headImg, abbname);

                        }
                    }
                });

                holder.getTextView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getIntData() equal to 1 routes to collectSupplier; any other value
                        // routes to collectPurchaser. Both receive the row's supplier_id and
                        // current is_collect.
                        if (getIntData() == 1) {
                            collectSupplier(allconIdListBeanList.get(position).getSupplier_id(), allconIdListBeanList.get(position).getIs_collect(), position);
                        } else {
                            collectPurchaser(allconIdListBeanList.get(position).getSupplier_id(), allconIdListBeanList.get(position).getIs_collect(), position);
                        }

                    }
                });

                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The row's supplier_id is sent as member_id to delete that contact's
                        // order messages.
                        removeOrderNews(allconIdListBeanList.get(position).getSupplier_id());
                    }
                });
            }


        });

    }

    /**
     * On re equal to "1", the row is not removed locally. Instead, the update_news_list broadcast
     * reaches this activity's onReceive, which reloads the whole list from the server.
     */
    private void removeOrderNews(String member_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id", member_id);
        for (String key : map.keySet()) {
            LogUtil.e("----清空订单消息记录--参数--" + key + ":" + ("token".equals(key) ? "***" : map.get(key)));
        }
        XUtil.Post("https://backstage.app.example/Api/api/Chat_remove_order_info", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----清空订单消息记录---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when re or info is missing. Reading info
                    // therefore makes a reply without it go to the catch, and no broadcast is
                    // sent.
                    String re = jsonObject.getString("re");
                    jsonObject.getString("info");
                    if ("1".equals(re)) {
                        BroadCastReceiverUtil.sendBroadcast(activity, "com.leiapp.constants.update_news_list");

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);

                // The error path also calls hideLoading.
                hideLoading();

            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();

            }
        });
    }


    /**
     * Sends the opposite of the current flag, using purchaser_id and the
     * MemberSupplier_set_collect endpoint. For example, is_collect1 "1" sends "0", and is_collect1
     * "0" sends "1".
     */
    private void collectPurchaser(String eid, final String is_collect1, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("purchaser_id", eid);
        map.put("is_collect", "1".equals(is_collect1) ? "0" : "1");
        XUtil.Post("https://backstage.app.example/Api/api/MemberSupplier_set_collect", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("===聊天界面的收藏==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.optString("re");
                    if ("1".equals(re)) {
                        // On success, the entry at the position captured when the row was bound
                        // has its flag flipped. A previous value of "0" becomes "1", and anything
                        // else becomes "0".
                        ConIdListBean.InfoBean infoBean = allconIdListBeanList.get(position);
                        if (is_collect1.equals("0")) {
                            infoBean.setIs_collect("1");
                        } else {
                            infoBean.setIs_collect("0");
                        }
                        // A full refresh makes onBind restyle the collect icon and text from the
                        // new flag.
                        conAdapter.notifyDataSetChanged();
                    }else if ("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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
        });
    }

    /**
     * Mirrors collectPurchaser, but sends supplier_id to MemberPurchaser_set_collect and first
     * checks the network.
     */
    private void collectSupplier(String eid, final String is_collect1, final int position) {
        // With no network, a dialog is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Toggle rule: current "1" sends "0"; any other value sends "1".
        String is_collect = "1".equals(is_collect1) ? "0" : "1";
        map.put("token", MyApplication.getInstance().getToken());
        map.put("supplier_id", eid);
        map.put("is_collect", is_collect);
        XUtil.Post("https://backstage.app.example/Api/api/MemberPurchaser_set_collect", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("===聊天界面的收藏==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.optString("re");
                    if ("1".equals(re)) {
                        // The local flag is flipped only after the server confirms with re equal
                        // to "1", so a failed request leaves the row unchanged.
                        ConIdListBean.InfoBean infoBean = allconIdListBeanList.get(position);
                        if (is_collect1.equals("0")) {
                            infoBean.setIs_collect("1");
                        } else {
                            infoBean.setIs_collect("0");
                        }
                        conAdapter.notifyDataSetChanged();
                    }else if ("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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
        });
    }


    @Override
    protected String getTitleText() {
        return "订单消息";
    }

    /**
     * Every broadcast on the registered action reloads the list, whether it came from a delete
     * here or from elsewhere.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        initConIdList();
    }

    /**
     * Reloads each time the activity resumes, so returning from a chat or another screen refreshes
     * the rows and unread counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initConIdList();
    }
}
