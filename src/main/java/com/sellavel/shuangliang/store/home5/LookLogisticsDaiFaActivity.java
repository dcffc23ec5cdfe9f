/*
 * Shows the delivery tracking entries for one order, identified by the string this screen receives
 * on start. initWidget builds the list and its pull-to-refresh before the first load. Each load
 * empties the list, posts the token and order id, and appends the returned entries when "re" is
 * "1". The first row is drawn in the highlight color, and tapping its text opens the dialer with
 * that row's phone number. Load-more is turned off, so only pull-to-refresh starts another load.
 */
package com.sellavel.shuangliang.store.home5;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityLookLogisticsDaiFaBinding;
import com.sellavel.shuangliang.model.LogisticsBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Description  查看物流-待发
 */
public class LookLogisticsDaiFaActivity extends BaseActivity {

    private ActivityLookLogisticsDaiFaBinding mBinding;
    /**
     * Filled in place by loadData and read directly by onBind through beanList.get(position), so
     * the rows always come from this one list.
     */
    private List<LogisticsBean.InfoBean> beanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Comes from getStringData and is sent to the server as "i_m_id".
     */
    private String orderId;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_look_logistics_dai_fa);//加载布局

        //得到传过来的值
        orderId = getStringData();
        // Must run before loadData, because loadData calls adapter.notifyDataSetChanged and the
        // adapter is only created in initRecycler.
        initRecycler();

        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>(); //上传到服务器的参数
        map.put("token", MyApplication.getInstance().getToken());
        map.put("i_m_id", orderId);

        //先清空集合中的所有数据
        if (beanList != null) {
            // Emptying the list before each request keeps a refresh from appending the same
            // entries a second time.
            beanList.clear();
            adapter.notifyDataSetChanged();
        }

        for (String key : map.keySet()) {
            LogUtil.e("----查看物流信息--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.Post("http://api.example/Api/api/IssuieDistribution_Check_Send", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----查看物流信息----" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    // "1" means success, "-1" means the login token has expired, and any other
                    // value shows "info" as a toast; getString throws JSONException when a key is
                    // missing, which lands in the catch below.
                    String re = object.getString("re"); //为1成功

                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // The whole response is parsed a second time with Gson, and its info
                        // entries are appended to the list that was emptied before the request.
                        LogisticsBean bean = new Gson().fromJson(result, LogisticsBean.class);
                        beanList.addAll(bean.getInfo());
                        mBinding.refreshLayout.finishRefresh(); //显示刷新成功
                    } else if ("-1".equals(re)) {
                        mBinding.refreshLayout.finishRefresh(); //显示刷新成功
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the expiry toast appear before the app moves
                        // to the login screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();

                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        mBinding.refreshLayout.finishRefresh();
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBinding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);

                mBinding.refreshLayout.finishRefresh(); //显示刷新成功
                hideLoading();
            }

            @Override
            public void onFinished() {
                // Runs after either success or error, so the adapter is refreshed and the loading
                // view is hidden whatever the result.
                super.onFinished();
                if (beanList != null) {
                    adapter.notifyDataSetChanged();
                }

                hideLoading();
            }
        });
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_hour_time, beanList.get(position).getHour_time());
                holder.setTextView(R.id.tv_year_time, beanList.get(position).getYear_time());
                holder.setTextView(R.id.tv_content, "快件已到达：" + beanList.get(position).getAddress() + ", 配送人员：" + beanList.get(position).getDispatch() + ", 联系方式：" + beanList.get(position).getTelephone() + "\n注：" + beanList.get(position).getMsg());

                // Only row 0 uses colorPrimary, and every other row uses text128; the same rule
                // applies to all three text views.
                holder.getTextView(R.id.tv_hour_time).setTextColor(position == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));
                holder.getTextView(R.id.tv_year_time).setTextColor(position == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));
                holder.getTextView(R.id.tv_content).setTextColor(position == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));

                // Hides the divider on the last row only; with 3 entries, rows 0 and 1 show it and
                // row 2 hides it.
                holder.getView(R.id.view).setVisibility(position == beanList.size() - 1 ? View.GONE : View.VISIBLE);
                //点击第一项拨打其电话
                if (position == 0) {
                    holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开拨号界面
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in and does not place the call.
                            Uri data = Uri.parse("tel:" + beanList.get(position).getTelephone());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Holders are reused, so a holder that once showed row 0 must lose its dial
                    // listener when it is bound to any other row.
                    holder.getView(R.id.tv_content).setOnClickListener(null);
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_logistiics;
            }
        };
        mBinding.recycler.setAdapter(adapter);

        //SmartRefreshLayout 刷新
        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // With load-more off, only onRefresh is reached in practice, and both callbacks reload the
        // full list.
        mBinding.refreshLayout.setEnableLoadMore(false); //禁止掉加载更多的功能
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) { //加载数据
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新数据
                loadData();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "物流查询";
    }
}
