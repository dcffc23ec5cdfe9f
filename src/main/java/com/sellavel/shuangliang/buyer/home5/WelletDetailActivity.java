/*
 * Shows a paged list of either wallet records or logistics rebate records, chosen by getIntData():
 * 1 uses beanList and adapter, 2 uses beanList2 and adapter2, and the title follows the same
 * value. Pull-to-refresh, load-more and the three filter tabs all change the shared paging and
 * type fields and then call loadData, which hands mode 2 to loadData2. Each request posts token,
 * an optional type and page, appends the parsed info array to the matching list and advances
 * paging on success. requestSeq lets a reply that arrives after a newer request has started be
 * dropped, and onFinished switches between the list and the empty layout.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityWelletDetailBinding;
import com.sellavel.shuangliang.model.F5WelletDetailListBean;
import com.sellavel.shuangliang.model.F5WuLiuWelletDetailListBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class WelletDetailActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWelletDetailBinding mBinding;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place and never
     * replaced.
     */
    private List<F5WelletDetailListBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    //物流返点明细
    private List<F5WuLiuWelletDetailListBean.InfoBean> beanList2 = new ArrayList<>();
    /**
     * Only created by initRecycler2, so it stays null when the wallet list is used.
     */
    private BaseRVAdapter adapter2;

    //分页参数
    private int paging = 0;
    /**
     * Incremented before each request, and each callback compares its captured value with it. For
     * example, tapping two tabs quickly starts requests 1 and 2; a late reply for 1 sees
     * requestSeq 2 and returns early.
     */
    private int requestSeq = 0;

    @Override
    protected String getTitleText() {
        // Mode 2 gets the rebate title, and every other value gets the wallet title.
        return 2 == getIntData()?"物流返点明细":"钱包明细";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_wellet_detail);

        mBinding.setOnClickListener(this);

        // Only exactly 1 sets up the wallet list; any other value sets up the rebate list, while
        // loadData routes only 2 to loadData2.
        if (getIntData()==1) {
            initRecycler();
        }else{
            initRecycler2();
        }

        // The first load runs with paging 0 and type 0, so it fetches the first page with no
        // filter.
        loadData();
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_wellet_detail;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // A type of "1" is shown with "+", and anything else, null included, with "-".
                String type = "1".equals(beanList.get(position).getType()) ? "+" : "-";
                holder.setTextView(R.id.tv_num, type+beanList.get(position).getAmount());

                String cate = beanList.get(position).getCate();
                // Cate codes 1 to 6 each map to one label; a code outside that set writes no text
                // to tv_msg.
                if ("1".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "充值");
                }else if ("2".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "提现");
                }else if ("3".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "退款");
                }else if ("4".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "支付");
                }else if ("5".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "收款");
                }else if ("6".equals(cate)) {
                    holder.setTextView(R.id.tv_msg, "退货退款");
                }

                holder.setTextView(R.id.tv_time, beanList.get(position).getAdd_time());

                String pay_way = beanList.get(position).getPay_way();
                // Pay_way 1, 2 and 3 map to named channels; any other value, null included, falls
                // through to the balance label.
                holder.setTextView(R.id.tv_money, "1".equals(pay_way)?"支付宝":"2".equals(pay_way)?"微信":"3".equals(pay_way)?"银行卡":"余额");
            }
        };
        mBinding.recycler.setAdapter(adapter);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Both callbacks wait 1500 ms before loading. Load-more keeps paging as the last success
        // left it, while refresh resets it to 0 so that loadData clears the list first.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });
    }

    private void initRecycler2() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter2 = new BaseRVAdapter(this, beanList2) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_wellet_detail;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // A type of "1" shows the income label and "+balance"; every other type shows the
                // expense label and "-balance".
                if ("1".equals(beanList2.get(position).getType())) {
                    holder.setTextView(R.id.tv_msg,"收入");
                    holder.setTextView(R.id.tv_num,"+"+beanList2.get(position).getBalance());
                }else{
                    holder.setTextView(R.id.tv_msg,"支出");
                    holder.setTextView(R.id.tv_num,"-"+beanList2.get(position).getBalance());
                }
                holder.setTextView(R.id.tv_time,beanList2.get(position).getCreate_at());
                // Reuses the wallet row layout, with tv_money showing the logistics point value
                // after the balance prefix.
                holder.setTextView(R.id.tv_money,"余额："+beanList2.get(position).getLogistics_point());
            }
        };
        mBinding.recycler.setAdapter(adapter2);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Same delayed refresh and load-more wiring as initRecycler; loadData picks loadData2
        // because this path is taken for non-1 modes.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paging = 0;
                        loadData();
                    }
                }, 1500);
            }
        });
    }

    //全部-0,收入-1，支出-2
    private int type = 0;
    /**
     * Each tab sets type (0 all, 1 income, 2 expense) and resets paging to 0 so that the next load
     * replaces the list rather than appending to it. It then recolours the tabs and reloads, and
     * other view ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_item1:
                type = 0;//全部

                paging = 0;
                setStates();
                loadData();
                break;
            case R.id.tv_item2:
                type = 1;//收入
                paging = 0;
                setStates();
                loadData();
                break;
            case R.id.tv_item3:
                type = 2;//支出
                paging = 0;
                setStates();
                loadData();
                break;
        }
    }

    /**
     * Exactly one tab, the one matching type, gets colorPrimary and the other two get black.
     */
    private void setStates(){
        mBinding.tvItem1.setTextColor(type==0?getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.black));
        mBinding.tvItem2.setTextColor(type==1?getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.black));
        mBinding.tvItem3.setTextColor(type==2?getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.black));
    }

    private void loadData(){
        // Mode 2 is handed off entirely, and the rest of this method serves the wallet list.
        if (2==getIntData()) {
            loadData2();
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Type 0 leaves the key out so that no filter is sent, and 1 or 2 is sent as is.
        if ( type != 0 )
            map.put("type",type);
        // Pages are zero-based and paging only advances on a reply with re "1".
        map.put("page",paging);

        for (String key:map.keySet()){
            // 不在日志中输出登录令牌
            LogUtil.e("----收入支出明细展示--参数--"+key+":"+("token".equals(key)?"***":map.get(key)));
        }

        showLoading();
        final int seq = ++requestSeq;
        // For the first page the list is emptied and the adapter notified before the request
        // returns. The footer's no-more-data state is also reset, so load-more works again after
        // an earlier end of data.
        if ( paging == 0 ){
            beanList.clear();
            adapter.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_record",map,new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Drops a reply that belongs to an older request so it cannot append to a list
                // already reset by a newer one.
                if (seq != requestSeq) return;
                LogUtil.e("----收入支出明细展示----"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    // GetString throws JSONException when "re" or "info" is missing, and the catch
                    // then only stops the refresh indicators.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)){
                        // For example, after two successful loads paging is 2, so the next
                        // load-more asks for page 2.
                        paging++;

                        F5WelletDetailListBean bean = new Gson().fromJson(result, F5WelletDetailListBean.class);
                        // Items are appended to what is already shown; the adapter is notified
                        // later, in onFinished.
                        beanList.addAll(bean.getInfo());

                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                    }else if ("-1".equals(re)) {
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else{
                        // Any other re value is treated as the end of data, so the footer stops
                        // offering load-more.
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.refreshLayout.finishLoadMore();
                    mBinding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure also marks the footer as having no more data, which only a
                // later page-0 load resets.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs once the request has ended. The adapter notification here is what shows
                // appended items, and an empty list hides the recycler and shows the empty layout
                // with its no-records text.
                if (beanList != null && beanList.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }else{
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无记录");
                }
                hideLoading();
            }
        });
    }

    /**
     * Mirrors loadData for the rebate endpoint with the same token, type and page parameters and
     * the same paging and sequence rules, but it fills beanList2 and adapter2.
     */
    private void loadData2(){
        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        if ( type != 0 )
            map.put("type",type);
        map.put("page",paging);

        for (String key:map.keySet()){
            // 不在日志中输出登录令牌
            LogUtil.e("----收入支出明细展示--参数--"+key+":"+("token".equals(key)?"***":map.get(key)));
        }

        showLoading();
        // Uses the same requestSeq counter as loadData, so a newer request of either kind makes
        // older replies stale.
        final int seq = ++requestSeq;
        // As in loadData, page 0 clears the list and resets the no-more-data footer before the
        // request is sent.
        if ( paging == 0 ){
            beanList2.clear();
            adapter2.notifyDataSetChanged();
            mBinding.refreshLayout.resetNoMoreData();
        }
        XUtil.Post("http://backstage.example/Api/api/Ucenter_lgpoint_list",map,new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Stale replies return here before any parsing or appending.
                if (seq != requestSeq) return;
                LogUtil.e("----收入支出明细展示----"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)){
                        // Paging advances only on re "1", so a failed or empty reply leaves the
                        // next load-more on the same page.
                        paging++;

                        F5WuLiuWelletDetailListBean bean = new Gson().fromJson(result, F5WuLiuWelletDetailListBean.class);
                        beanList2.addAll(bean.getInfo());

                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                    }else if ("-1".equals(re)) {
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else{
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mBinding.refreshLayout.finishLoadMore();
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // An empty beanList2 after the request swaps the recycler for the empty layout.
                if (beanList2 != null && beanList2.size() > 0) {
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    adapter2.notifyDataSetChanged();
                }else{
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无记录");
                }
                hideLoading();
            }
        });
    }
}
