/*
 * Holds app-wide state behind a static instance set in onCreate. That state covers the login
 * fields kept in Prefer, the list of open activities, the cached badge counts, a product to send
 * to chat and the WeChat API handle. gotoLoginActivity ties these together on logout: it blanks
 * the stored login fields, stops the chat socket service, drops the cached counts and finishes
 * every tracked activity. Activities join and leave the list through addActivity and
 * removeActivity. The class also offers JPush start helpers and a static filter that strips spaces
 * typed into an EditText.
 */
package com.sellavel.shuangliang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.model.GetSendDoodDetailBean;
import com.sellavel.shuangliang.model.NewsBean;
import com.sellavel.shuangliang.service.chat.SocketServer;
import com.sellavel.shuangliang.utils.Prefer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * 全局 Application：登录 token、页面栈、角标数量、微信 api
 */
public class MyApplication extends Application {

    /**
     * 微信 AppId
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Null until onCreate runs; getInstance returns this field.
     */
    private static MyApplication instance;

    /**
     * 已打开的页面
     */
    private List<Activity> activityList = new ArrayList<>();

    /**
     * 购物车、系统消息、订单角标数量
     */
    private NewsBean.InfoBean newsBean;

    /**
     * 发送到聊天页面的商品
     */
    private GetSendDoodDetailBean.InfoBean loadSendBean;

    /**
     * 微信支付 api
     */
    public IWXAPI api;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefer and ChatDBManager read MyApplication.getInstance(), so it is set first.
        instance = this;
        Prefer.getInstance();
        ChatDBManager.getInstance();
        x.Ext.init(this);

        // The WeChat API is created and registered with the same app id before any caller can
        // reach api.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
    }

    /**
     * 获取token，未登录时为 ""
     */
    public String getToken() {
        return Prefer.getInstance().getToken();
    }

    public void setToken(String token) {
        Prefer.getInstance().setToken(token);
    }

    /**
     * 登录过期或退出：清除 token、用户类型和聊天登录，并关闭已打开的页面。
     * 登录页由调用者自己打开。
     */
    public void gotoLoginActivity() {
        // Empty strings, not null, mark the logged-out state, which callers test with
        // TextUtils.isEmpty.
        Prefer.getInstance().setToken("");
        Prefer.getInstance().setUserType("");
        Prefer.getInstance().setChatTicket("");
        Prefer.getInstance().setChatUserId("");
        Prefer.getInstance().setNickname("");
        stopService(new Intent(this, SocketServer.class));
        // Nulling the counts makes the next getNewsBean rebuild the all-"0" default.
        newsBean = null;
        finishAllActivity();
    }

    /**
     * 聊天服务器 login/in 的参数；未登录时返回 null
     */
    public Map<String, Object> getChatAccountParam(String nickname) {
        String account = Prefer.getInstance().getPhone();
        // Returns null unless the token, the stored phone and the nickname are all non-empty; the
        // head image URL may still be empty.
        if (TextUtils.isEmpty(getToken()) || TextUtils.isEmpty(account) || TextUtils.isEmpty(nickname)) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("accountName", account);
        params.put("shortName", nickname);
        params.put("image", Prefer.getInstance().getHeadUrl());
        return params;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so each activity appears at most once.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭指定类的页面
     */
    public void finishSingleActivityByClass(Class<?> cls) {
        // Iterates over a copy so removing from activityList inside the loop does not throw
        // ConcurrentModificationException; every open instance of the class is finished, not just
        // the first.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                activityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面
     */
    private void finishAllActivity() {
        // Uses the same copy so the list may change while activities finish; clear() then empties
        // it regardless.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 角标数量；还没取到时各项为 "0"
     */
    public NewsBean.InfoBean getNewsBean() {
        // Lazily builds a default with every count set to "0", so callers never get null.
        if (newsBean == null) {
            newsBean = new NewsBean.InfoBean();
            newsBean.setCart_num("0");
            newsBean.setSystemMessageNum("0");
            newsBean.setOrder_count1("0");
            newsBean.setOrder_count2("0");
            newsBean.setOrder_count3("0");
            newsBean.setOrder_count4("0");
            newsBean.setOrder_count5("0");
            newsBean.setType("0");
        }
        return newsBean;
    }

    public void setNewsBean(NewsBean.InfoBean newsBean) {
        this.newsBean = newsBean;
    }

    public GetSendDoodDetailBean.InfoBean getLoadSendBean() {
        return loadSendBean;
    }

    public void setLoadSendBean(GetSendDoodDetailBean.InfoBean loadSendBean) {
        this.loadSendBean = loadSendBean;
    }

    /**
     * 极光推送绑定
     */
    public void onJPushBinding() {
        JPushInterface.init(this);
    }

    /**
     * 极光推送停止时恢复
     */
    public void onResumeJPush() {
        // Push is initialised again only when it was stopped; otherwise nothing happens.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.init(this);
        }
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted text is examined; returning null accepts it unchanged.
                String input = source.subSequence(start, end).toString();
                if (input.contains(" ")) {
                    // Spaces are removed from the insertion; for example, pasting "a b c" inserts
                    // "abc".
                    return input.replace(" ", "");
                }
                return null;
            }
        };
        // 保留布局里已有的过滤（如最大长度）
        InputFilter[] old = editText.getFilters();
        // The new filter goes last, after the filters that were already set.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
