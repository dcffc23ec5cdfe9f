/*
 * Shows a paged list of entries for one invoice, whose id and a recharge flag come from the
 * launching intent. Rows arrive only through load-more: each request posts the login token, the
 * current page number and the invoice id. It appends the returned items to a list shared with the
 * adapter and advances the page counter after a successful reply. A short page ends paging, and an
 * expired login leads to the login screen after a one-second toast. Tapping a row opens a detail
 * screen chosen by the recharge flag.
 */
package com.sellavel.shuangliang.buyer.home5.Invoice;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.InvoiceDetailAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.WelletDetailActivity;
import com.sellavel.shuangliang.databinding.ActivityInvoiceDetailBinding;
import com.sellavel.shuangliang.model.InvoiceDetailBean;
import com.sellavel.shuangliang.store.home5.DaiFaDetailActivity;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class InvoiceDetailList extends BaseActivity {

    /**
     * Handed to the adapter in initWidget and appended to by each successful page; this class
     * never clears it, so entries accumulate across pages.
     */
    private List<InvoiceDetailBean.InfoBean> beans = new ArrayList<>();
    private InvoiceDetailAdapter adapter;
    private String invoice_id;
    private ActivityInvoiceDetailBinding mBinding;
    /**
     * Zero-based index of the next page to request; it is bumped in onFinished only after a reply
     * whose re is "1".
     */
    private int page = 0;
    /**
     * Page size used to spot the last page: a reply with fewer items than this, e.g. 7, stops
     * further load-more.
     */
    private int PAGE = 10;
    /**
     * Read once from the intent; it picks both the adapter's display mode and the screen opened on
     * item click.
     */
    private boolean isRecharge;


    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_detail);
        invoice_id = getStringData();
        isRecharge = getBooleanData();
        adapter = new InvoiceDetailAdapter(beans, isRecharge);
        mBinding.rlList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rlList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recharge rows all open the wallet detail screen with the fixed argument 2; other
                // rows pass that row's getIssuie_id value to the detail screen.
                if (isRecharge) {
                    launch(WelletDetailActivity.class, 2);
                } else {
                    launch(DaiFaDetailActivity.class, beans.get(position).getIssuie_id());
                }
            }
        });

        mBinding.flList.setRefreshHeader(new ClassicsHeader(this));
        mBinding.flList.setRefreshFooter(new ClassicsFooter(this));
        mBinding.flList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // Pull-to-refresh is switched off, so data comes only from the first call below and from
        // load-more.
        mBinding.flList.setEnableRefresh(false);
        // First request, for page 0.
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", page);
        map.put("invoice_id", invoice_id);

        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MemberInvoice_order_invoice", map, new MyCallBack<String>() {
            // Each request gets a new callback, so this flag tells onFinished whether this
            // particular request produced a usable page.
            private boolean loaded;

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----可开发票列表----" + result);
                try {
                    JSONObject jaStr = new JSONObject(result);
                    String re = jaStr.getString("re");
                    String info = jaStr.getString("info");
                    // Loading is dismissed before branching, so every re value, including the
                    // delayed login redirect, ends the spinner.
                    hideLoading();
                    if ("1".equals(re)) {
                        InvoiceDetailBean entity = new Gson().fromJson(result, InvoiceDetailBean.class);
                        beans.addAll(entity.getInfo());
                        loaded = true;
                        mBinding.flList.finishRefresh();
                        mBinding.flList.finishLoadMore();
                        // A full page of 10 leaves load-more enabled; anything shorter switches
                        // the footer to its no-more-data state.
                        if (entity.getInfo().size() < PAGE) {
                            mBinding.flList.finishLoadMoreWithNoMoreData();
                        }
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other code also ends paging, then shows the server's info text.
                        mBinding.flList.finishRefresh();
                        mBinding.flList.finishLoadMore();
                        mBinding.flList.finishLoadMoreWithNoMoreData();
                        if (info == null) {
                            MyToast("网络请求失败！");
                        } else {
                            MyToast(info);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                    mBinding.flList.finishRefresh();
                    mBinding.flList.finishLoadMore();
                    MyToast("网络请求失败！");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
                mBinding.flList.finishRefresh();
                mBinding.flList.finishLoadMore();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success and error alike. On the first page the adapter is
                // pointed at the shared list. page advances only when loaded is set, so a failed
                // or rejected request retries the same page; a good first reply moves page from 0
                // to 1.
                if (page == 0) {
                    adapter.setNewData(beans);
                }
                if (loaded) {
                    page++;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected String getTitleText() {
        return "发票详情";
    }
}
