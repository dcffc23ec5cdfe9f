/*
 * Fetches the help topics, parses them with Gson into beanList, and appends a fixed user-agreement
 * entry. It then lists the titles vertically, and tapping a title opens WebViewActivity with that
 * entry's rule URL and title. The list is only built in onFinished, and only when the request
 * produced a list.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityHelpBinding;
import com.sellavel.shuangliang.model.F5HelpListBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class HelpActivity extends BaseActivity {

    private ActivityHelpBinding mBinding;
    /**
     * Stays null unless the response carries re "1" and parses. onFinished uses that null to
     * decide whether to show anything.
     */
    private List<F5HelpListBean.InfoBean> beanList;

    @Override
    protected String getTitleText() {
        return "帮助中心";
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_help);
        loadData();
    }

    private void loadData() {
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/Ucenter_helpList", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----帮助中心----"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    // Only re "1" is parsed into beans; any other re shows the info text as a
                    // toast. A missing "re" or "info" key throws JSONException, which is only
                    // logged, so no list appears.
                    if ("1".equals(re)){
                        F5HelpListBean bean = new Gson().fromJson(result, F5HelpListBean.class);
                        beanList = bean.getInfo();
                    }else {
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
                // onFinished runs after both success and error. A null beanList, from an error, a
                // non-"1" re or a parse failure, leaves the screen empty. The loading indicator is
                // still hidden.
                if (beanList!=null){
                    F5HelpListBean.InfoBean bean = new F5HelpListBean.InfoBean();
                    // This entry is added after the server's topics, so the user agreement is
                    // always the last row.
                    bean.setRule_url("http://backstage.shop.example//Api//Api//User_getRuleDetail");
                    bean.setTitle("用户协议");
                    beanList.add(bean);
                    initRecycler();
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {
        RecyclerView recyclerView =mBinding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reads beanList directly, so row count and titles come from the same list
        // that onFinished filled.
        recyclerView.setAdapter(new BaseRVAdapter(this,beanList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_msg,beanList.get(position).getTitle());
                holder.getView(R.id.tv_msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title and URL are read from beanList when tapped, using the position
                        // captured at bind time.
                        String title = beanList.get(position).getTitle();
                        startActivity(WebViewActivity.creatIntent(HelpActivity.this,beanList.get(position).getRule_url(),title));
                    }
                });

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_f5_help;
            }
        });
    }
}
