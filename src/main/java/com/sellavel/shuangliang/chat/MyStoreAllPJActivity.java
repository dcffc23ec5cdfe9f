/*
 * Shows a supplier store's profile and its evaluation entries with their counts. The supplier id
 * comes from the "str" intent extra and the title from "name". loadData posts the token and id; on
 * success it fills the header and keeps the evaluation list, and onFinished then rebuilds the list
 * adapter around it. A "-1" reply is treated as an expired login: after 1000 ms it calls the
 * application's login hand-off and opens LoginActivity.
 */
package com.sellavel.shuangliang.chat;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityMyAllpjStoreBinding;
import com.sellavel.shuangliang.model.StorePinJiaBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class MyStoreAllPJActivity extends BaseActivity {

    private ActivityMyAllpjStoreBinding mBinding;
    /**
     * Null until a successful reply. initRecycler runs once from initWidget while this is still
     * null, and again from onFinished after it is set.
     */
    private List<StorePinJiaBean.InfoBean.EvaluateContentBean> evaluate_content;

    @Override
    protected String getTitleText() {
        String name = getIntent().getStringExtra("name");
        return name;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_allpj_store);

        // The request is asynchronous, so the initRecycler call below runs before any reply
        // arrives.
        loadData();

        initRecycler();
    }

    private void loadData() {
        Map map = new HashMap();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("supplier_id", getIntent().getStringExtra("str"));
        // Logs every parameter but prints the token as "***".
        Set set = map.keySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Object value = iterator.next();
            LogUtil.e("----采购商查看供应商店铺详情--参数--" + value + ":" + ("token".equals(value) ? "***" : map.get(value)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_supplier_detail", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----采购商查看供应商店铺详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // After the code check, Gson parses the whole reply a second time into the
                        // bean.
                        StorePinJiaBean storePinJiaBean = new Gson().fromJson(result, StorePinJiaBean.class);
                        Glide.with(MyStoreAllPJActivity.this).load(storePinJiaBean.getInfo().getHead_img()).into(mBinding.sotreImg);
                        mBinding.storeName.setText(storePinJiaBean.getInfo().getCompanyname());
                        mBinding.storeNum.setText(storePinJiaBean.getInfo().getAbbname());
                        // star_mean arrives as a string; if it is missing or not numeric, the
                        // rating is left unchanged and only the stack trace is printed.
                        try {
                            mBinding.star2.setStar(Float.parseFloat(storePinJiaBean.getInfo().getStar_mean()));
                        } catch (NumberFormatException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        evaluate_content = storePinJiaBean.getInfo().getEvaluate_content();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The redirect to login runs 1000 ms after the toast is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(info);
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

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error, so the list is rebuilt only once
                // evaluate_content has been set by a successful reply.
                if (evaluate_content!=null){
                    initRecycler();
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {
        // Each call installs a new layout manager and a new adapter instead of notifying the old
        // one.
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recycler.setAdapter(new BaseRVAdapter(this, evaluate_content) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_content, evaluate_content.get(position).getContent());
                // The count is shown as the sum followed by the "次" suffix.
                holder.setTextView(R.id.tv_num, evaluate_content.get(position).getSum() + "次");
            }
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_pingfen_store;
            }
        });
    }

}
