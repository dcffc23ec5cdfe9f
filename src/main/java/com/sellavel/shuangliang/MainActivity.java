/*
 * Hosts the buyer's five tab pages in one container and shows one at a time by hiding the others
 * rather than replacing them. Tab clicks, the launching intent's "index" extra and later new
 * intents all go through showFragment. showFragment creates each page lazily and tags it, so a
 * recreated activity can find the pages already added. When a token is present, the activity
 * fetches the badge counts, stores them in MyApplication, broadcasts a refresh to the pages and
 * sets the launcher badge; a cart-update broadcast repeats that fetch. A "-1" reply clears the
 * login and opens the login page.
 */
package com.sellavel.shuangliang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home1.HomeFragment1;
import com.sellavel.shuangliang.buyer.home2.HomeFragment2;
import com.sellavel.shuangliang.buyer.home3.HomeFragment3;
import com.sellavel.shuangliang.buyer.home4.HomeFragment4;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.MyFragment;
import com.sellavel.shuangliang.databinding.ActivityMainBinding;
import com.sellavel.shuangliang.model.NewsBean;
import com.sellavel.shuangliang.service.BadgeIntentService;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.StatusBarUtil;
import com.sellavel.shuangliang.utils.Url;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 采购商首页：首页、消息、仓库、成交、我的 五个页签
 * 可传 int 参数 "index"（1-5）指定打开的页签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    /**
     * 更新工业区页面的请求码（BaseActivity.checkUpdate 中打开）
     */
    private static final int CHANGE_INDUSTRIAL = 401;

    /**
     * Tab views in display order; tabs[i] belongs to page index i + 1, the same slot as
     * fragments[i].
     */
    private TextView[] tabs;
    /**
     * One slot per tab, filled lazily by showFragment; a null slot means that page has not been
     * added yet.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * 当前页签，1-5
     */
    private int currentIndex = 0;
    /**
     * Kept so onDestroy can unregister the same receiver that initWidget registered.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.trans), 0f);
        StatusBarUtil.setDarkMode(this, true);
        StatusBarUtil.immersive(this, 0f);

        // setTabsContent also sets the content view, so it must run before any view or the
        // fragment container is used.
        tabs = setTabsContent();
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // 页面重建时取回已添加的页签
        FragmentManager manager = getSupportFragmentManager();
        // Recovers pages the fragment manager restored under the tags "tab1" to "tab5"; without
        // this, a recreated activity would add a second copy of each page over the old one.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = manager.findFragmentByTag(getFragmentTag(i + 1));
        }
        // currentIndex is still 0 here, so this first call always commits; a missing extra
        // defaults to tab 1.
        showFragment(getIntent().getIntExtra("index", 1));

        // 购物车、订单变化或“我的”页显示时，重新获取角标数量
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this,
                new String[]{"com.leiapp.constants.update_shoping_car"}, this);

        checkUpdate();
        // An empty token means not logged in, so no badge request is sent.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            LoginIM();
            loadNum();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent.
        setIntent(intent);
        // With no "index" extra, the default is the current tab, which showFragment treats as no
        // change, so reopening without an index keeps the visible tab.
        showFragment(intent.getIntExtra("index", currentIndex));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab1:
                showFragment(1);
                break;
            case R.id.tv_tab2:
                showFragment(2);
                break;
            case R.id.tv_tab3:
                showFragment(3);
                break;
            case R.id.tv_tab4:
                showFragment(4);
                break;
            case R.id.tv_tab5:
                showFragment(5);
                break;
        }
    }

    /**
     * 切换页签
     *
     * @param index 1-5
     */
    private void showFragment(int index) {
        // Any index outside 1..5 falls back to tab 1; for example, 0 and 6 both show the first
        // page.
        if (index < 1 || index > fragments.length) {
            index = 1;
        }
        // Re-selecting the visible tab does nothing, so no empty transaction is committed.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added page is hidden first, so at most one is visible after the commit.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fragments[index - 1];
        if (fragment == null) {
            fragment = createFragment(index);
            fragments[index - 1] = fragment;
            // This tag is what initWidget looks up after recreation.
            transaction.add(R.id.fl_container, fragment, getFragmentTag(index));
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets a switch requested after state was saved, for example from
        // onNewIntent, go through instead of throwing.
        transaction.commitAllowingStateLoss();

        // Marks only the chosen tab as selected; for index 3, only tabs[2] is selected.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index - 1);
        }
        currentIndex = index;
    }

    /**
     * 设置页面布局，返回五个页签
     */
    protected TextView[] setTabsContent() {
        // Data binding inflates activity_main and makes it the content view in one step.
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        return new TextView[]{binding.tvTab1, binding.tvTab2, binding.tvTab3, binding.tvTab4, binding.tvTab5};
    }

    /**
     * Any index other than 2..5, including 1, produces the first home page.
     */
    protected Fragment createFragment(int index) {
        switch (index) {
            case 2:
                return new HomeFragment2();
            case 3:
                return new HomeFragment3();
            case 4:
                return new HomeFragment4();
            case 5:
                return new MyFragment();
            default:
                return new HomeFragment1();
        }
    }

    /**
     * Tags are "tab" plus the 1-based index, for example "tab3".
     */
    private String getFragmentTag(int index) {
        return "tab" + index;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the cart-update action triggers a refetch, and only while logged in.
        if ("com.leiapp.constants.update_shoping_car".equals(intent.getAction())) {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                loadNum();
            }
        }
    }

    /**
     * 获取购物车、订单、系统消息数量，存入 MyApplication 后通知各页面刷新角标
     */
    private void loadNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // The request is asynchronous; the reply is handled in the callback below.
        XUtil.Post(Url.UCENTER_GETNUM, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取角标数量----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // "1" means success: "info" becomes the shared badge counts, other pages are
                    // told to refresh through update_news_num, and the launcher badge shows the
                    // system message count. Any other "re" value except "-1" is ignored.
                    if ("1".equals(re)) {
                        NewsBean.InfoBean infoBean = new Gson().fromJson(jsonObject.getString("info"), NewsBean.InfoBean.class);
                        MyApplication.getInstance().setNewsBean(infoBean);
                        BroadCastReceiverUtil.sendBroadcast(MainActivity.this, "com.leiapp.constants.update_news_num");
                        setAppBadge(infoBean.getSystemMessageNum());
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay leaves the toast visible before gotoLoginActivity
                        // closes every tracked page and the login page opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the stored counts stay as they were.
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
     * 桌面图标角标显示未读系统消息数量
     */
    private void setAppBadge(String num) {
        int badgeCount = 0;
        try {
            // An empty count gives 0; a non-numeric one such as "abc" also leaves 0 through the
            // catch, while "12" gives 12.
            badgeCount = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The count reaches BadgeIntentService under the extra "badgeCount".
        startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", badgeCount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 不更新工业区并确认退出
        if (requestCode == CHANGE_INDUSTRIAL && resultCode == Activity.RESULT_OK) {
            // Only this request code with RESULT_OK closes the page; every other result is left to
            // the base class.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches a destroyed activity.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
