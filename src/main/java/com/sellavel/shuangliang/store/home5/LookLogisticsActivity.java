/*
 * Shows the delivery tracking history of one order. initWidget reads the order id from
 * getStringData(), and loadData posts it together with the login token. A successful reply is
 * parsed by Gson into LogisticsBean, and its entries are stored in beanList. The onFinished
 * callback then chooses between the list and the empty layout, and initRecycler binds beanList to
 * a vertical list whose first entry is highlighted.
 */
package com.sellavel.shuangliang.store.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityLookLogisticsBinding;
import com.sellavel.shuangliang.model.LogisticsBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class LookLogisticsActivity extends BaseActivity {

    private ActivityLookLogisticsBinding mBinding;
    private String orderId;
    /**
     * Set only by a successful response; it stays null after a network error, a "re" other than
     * "1" or a JSON failure, and onFinished treats null or empty as no data.
     */
    private List<LogisticsBean.InfoBean>beanList;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_look_logistics);
        orderId = getStringData();
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);
        for (String k : params.keySet()) {
            // The token is masked in the log, while the order id is printed as is.
            LogUtil.e("----查看物流信息--参数--" + k + ":" + ("token".equals(k) ? "***" : params.get(k)));
        }
        showLoading();
        XUtil.Post("http://app.example/Api/api/ShopOrder_viewLogistics", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----查看物流信息----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // The whole response string is parsed a second time by Gson, so the entry
                        // list is read from LogisticsBean's info field, not from the JSONObject
                        // above.
                        LogisticsBean bean = new Gson().fromJson(result, LogisticsBean.class);
                        beanList = bean.getInfo();
                    }else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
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
                hideLoading();
            }

            // Runs after either onSuccess or onError, so this view choice covers both outcomes;
            // after a failed request beanList is still null and the empty layout with its message
            // appears. The adapter is created only when there is data.
            @Override
            public void onFinished() {
                super.onFinished();
                if(beanList != null && beanList.size() > 0){
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    initRecycler();
                }else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无物流信息");
                }
                hideLoading();
            }
        });


    }

    /**
     * Each row shows the hour and year time fields and a sentence built from address, dispatch,
     * telephone and msg. Position 0 is drawn in colorPrimary and the rest in text128, and the
     * divider view is hidden on the last row; with three entries, row 0 is highlighted and row 2
     * has no divider.
     */
    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL , false));
        mBinding.recycler.setAdapter(new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_hour_time, beanList.get(position).getHour_time());
                holder.setTextView(R.id.tv_year_time, beanList.get(position).getYear_time());
                holder.setTextView(R.id.tv_content,  "快件已到达："+beanList.get(position).getAddress()+", 配送人员："+beanList.get(position).getDispatch()
                +", 联系方式："+beanList.get(position).getTelephone() +"\n注："+beanList.get(position).getMsg());
                holder.getTextView(R.id.tv_hour_time).setTextColor(position == 0? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));
                holder.getTextView(R.id.tv_year_time).setTextColor(position == 0? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));
                holder.getTextView(R.id.tv_content).setTextColor(position == 0? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text128));
                // Comparing with beanList.size() - 1 leaves a divider only between entries, never
                // below the final one.
                holder.getView(R.id.view).setVisibility(position == beanList.size() - 1 ? View.GONE:View.VISIBLE);
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_logistiics;
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "快递查询";
    }

}
