/*
 * Edits the child categories of the parent category that AddOneTypeActivity passes as the "bean"
 * extra. The children come from that bean, not from a server fetch. Adds and deletes update the
 * list here once the server confirms them, and also send update_goods_type so the parent screen
 * refetches. In choose mode, tapping a child broadcasts its id and name as chose_goods_type and
 * closes this screen. The parent screen closes itself on the same broadcast.
 */
package com.sellavel.shuangliang.store.home1;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityAddTwoTypeBinding;
import com.sellavel.shuangliang.model.GoodsCateBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddTwoTypeActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAddTwoTypeBinding mBinding;
    /**
     * Replaced by the bean's children list in initWidget. This empty list is kept only when no
     * bean is passed.
     */
    private List<GoodsCateBean.InfoBean.JuniorBean> juniorBeanList = new ArrayList<>();
    private BaseRVAdapter adapter;
    private String bean;
    /**
     * Id of the parent category. Every child added here is sent with it as p_classify_id.
     */
    private String classify_id;
    private boolean isChosType;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_two_type);
        mBinding.setOnClickListener(this);
        GoodsCateBean.InfoBean bean = (GoodsCateBean.InfoBean) getIntent().getSerializableExtra("bean");
        // Defaults to false, so without the extra a tap on a child's name does nothing.
        isChosType=getIntent().getBooleanExtra("boolean",false);
        if (bean != null) {
            classify_id = bean.getClassify_id();
            juniorBeanList = bean.getJunior();
            initRecycler_guige();
        }
    }


    private void initRecycler_guige() {
        mBinding.recyclerGuige.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adapter over juniorBeanList. It is rebuilt after each add request and only notified
        // after a delete.
        adapter = new BaseRVAdapter(this, juniorBeanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f1_edit_guige;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.content, juniorBeanList.get(position).getClassify_name());
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed when the row is bound. After a removal,
                        // notifyDataSetChanged rebinds every row, so the captured indices follow
                        // the shortened list.
                        deleteTypeOne(position, juniorBeanList.get(position).getClassify_id());
                    }
                });
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside choose mode, a tap on the name has no effect.
                        if (isChosType){
                            // The extras cateId and cateName carry the picked child.
                            // AddOneTypeActivity also listens for this action and finishes in
                            // choose mode, so both screens close together.
                            BroadCastReceiverUtil.sendBroadcast(AddTwoTypeActivity.this,"com.leiapp.constants.chose_goods_type","cateId",juniorBeanList.get(position).getClassify_id(),"cateName",juniorBeanList.get(position).getClassify_name());
                            finish();
                        }
                    }
                });
            }
        };
        mBinding.recyclerGuige.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            // The trimmed name must be non-empty. Whitespace-only input only shows a toast.
            if (TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                MyToast("请输入分类名");
            } else {
                addTypeOne();
            }
        }
    }

    private void addTypeOne() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("classify_name", mBinding.etInput.getText().toString().trim());
        // Attaches the new category to this parent. A top-level add sends an empty value instead.
        map.put("p_classify_id", classify_id);
        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/GoodsClassify_add_classify", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品分类接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("re"))) {
                        // When the server returns an info object, its classify_id and
                        // classify_name form the new child, which is appended without a refetch.
                        // Without that object the add still succeeds on the server, but no row
                        // appears here.
                        JSONObject json = jsonObject.optJSONObject("info");
                        if (json != null) {
                            GoodsCateBean.InfoBean.JuniorBean juniorBean = new GoodsCateBean.InfoBean.JuniorBean();
                            juniorBean.setClassify_id(json.optString("classify_id"));
                            juniorBean.setClassify_name(json.optString("classify_name"));
                            juniorBeanList.add(juniorBean);
                            adapter.notifyDataSetChanged();
                        }
                        // Lets AddOneTypeActivity, registered for this action, reload its list so
                        // the parent it passes next time includes the change.
                        BroadCastReceiverUtil.sendBroadcast(AddTwoTypeActivity.this, "com.leiapp.constants.update_goods_type");
                    } else {
                        MyToast(jsonObject.getString("info"));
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
                // Builds a fresh layout manager and adapter over juniorBeanList at the end of
                // every add request.
                if (juniorBeanList != null) {
                    initRecycler_guige();
                }
                hideLoading();
            }
        });
    }

    /**
     * Deletes one child by id and, on success, removes it from the list at the given index.
     */
    private void deleteTypeOne(final int position, String classify_id) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("classify_id", classify_id);

        showLoading();
        XUtil.Post("http://backstage.shop.example/Api/api/GoodsClassify_del_classify", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----产品分类接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("re"))) {
                        MyToast("删除成功");
                        BroadCastReceiverUtil.sendBroadcast(AddTwoTypeActivity.this, "com.leiapp.constants.update_goods_type");
                        // Removes by the index captured at bind time, and only after the server
                        // reports success.
                        juniorBeanList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The server's info text explains the refusal, and the list stays
                        // unchanged.
                        MyToast(jsonObject.getString("info"));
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
                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "编辑分类";
    }
}
