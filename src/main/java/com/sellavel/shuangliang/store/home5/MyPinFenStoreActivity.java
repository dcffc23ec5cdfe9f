/*
 * Fetches the supplier's rating summary once, with only the token. On success it sets the star
 * view and number text from star_mean and keeps the content list of rating items. initRecycler
 * runs right after the request is started, and again from onFinished once beanList holds a list.
 * An answer of "-1" is treated as an expired login and leads to the login screen after a short
 * delay.
 */
package com.sellavel.shuangliang.store.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityMyPinFenStoreBinding;
import com.sellavel.shuangliang.model.F5MyPinFenBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/*供应商*/
public class MyPinFenStoreActivity extends BaseActivity {

    private ActivityMyPinFenStoreBinding mBinding;
    /**
     * Stays null until a successful response; it is then replaced as a whole, and onFinished
     * builds a new adapter around it.
     */
    private List<F5MyPinFenBean.InfoBean.ContentBean> beanList;
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_my_pin_fen_store);
        loadData();
        initRecycler();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // the token value is masked so it never reaches the log
        for (String key:map.keySet())
            LogUtil.e("----供应商评分--参数--"+key+":"+("token".equals(key) ? "***" : map.get(key)));
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_supplierEvaluate", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----供应商评分----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        F5MyPinFenBean bean = new Gson().fromJson(result, F5MyPinFenBean.class);
                        String starMean = bean.getInfo().getStar_mean();
                        // The star rating is set only for non-empty text that parses as a float,
                        // so "4.5" gives 4.5 stars. Text that does not parse is caught and leaves
                        // the stars unchanged.
                        if (!TextUtils.isEmpty(starMean)) {
                            try {
                                mBinding.star2.setStar(Float.parseFloat(starMean));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // The number text shows the raw server string, even when it could not be
                        // parsed for the stars.
                        mBinding.tvNum.setText(bean.getInfo().getStar_mean());
                        beanList = bean.getInfo().getContent();
                    }else if ("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        },1000);
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据解析失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The adapter is rebuilt only when a content list exists, so an error or a non-"1"
                // answer leaves the recycler as it was.
                if (beanList!=null) {
                    initRecycler();
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mBinding.recycler.setAdapter(new BaseRVAdapter(this,beanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_content,beanList.get(position).getContent());
                // Each row shows its count followed by the suffix 次.
                holder.setTextView(R.id.tv_num,beanList.get(position).getSum()+"次");
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_pingfen_store;
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "我的评分";
    }
}
