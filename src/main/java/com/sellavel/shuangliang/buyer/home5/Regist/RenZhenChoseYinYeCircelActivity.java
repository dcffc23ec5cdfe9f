/*
 * Edits a list of business-scope strings and returns it joined with commas. The list is seeded
 * from the "scope" extra. The add button or the keyboard Done action inserts trimmed, non-empty
 * text at the top and refuses duplicates. Each row's delete button removes its entry. The finish
 * button returns the list, or asks for at least one entry when it is empty. A hint text is also
 * fetched from the backend into tvTixing.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityRenZhenChoseYinYeCircelBinding;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 选择营业范围
 */

public class RenZhenChoseYinYeCircelActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ActivityRenZhenChoseYinYeCircelBinding mBinding;
    /**
     * Rebuilt from scratch on each finish click.
     */
    private String scope = "";
    /**
     * Backs the scope adapter; add and delete change it in place and then notify scopeAdapter.
     */
    private List<String> scopeList = new ArrayList<>();
    private BaseRVAdapter scopeAdapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ren_zhen_chose_yin_ye_circel);
        // Clicks from the layout come to onClick, which handles the add button under
        // R.id.tv_addfanwei.
        mBinding.setOnClickListener(this);
        setActionBarFunction("完成", this);
        String s = getIntent().getStringExtra("scope");
        if (!TextUtils.isEmpty(s)) {
            if (s.contains(",")) {
                // Java's split keeps empty middle parts but drops trailing ones, so "a,,b," gives
                // "a", "" and "b".
                String[] split = s.split(",");
                Collections.addAll(scopeList, split);
            } else {
                scopeList.add(s);
            }
        }
        // The adapter must exist before any add or delete calls scopeAdapter.notifyDataSetChanged.
        initScopeRecycler();
        mBinding.etFanwei.setOnEditorActionListener(this);
        loadText();
    }

    @Override
    protected String getTitleText() {
        return "添加营业范围";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                // Reset so that repeated finish clicks do not add the entries twice.
                scope = "";
                for (int i = 0; i < scopeList.size(); i++) {
                    scope = scope + scopeList.get(i) + ",";
                }
                if (!TextUtils.isEmpty(scope)) {
                    Intent intent = new Intent();
                    // Drops the trailing comma, so ["x", "y"] becomes "x,y".
                    intent.putExtra("scope", scope.substring(0, scope.length() - 1));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MyToast("请添加范围");
                }
                break;
            case R.id.tv_addfanwei:
                if (TextUtils.isEmpty(mBinding.etFanwei.getText().toString().trim())) {
                    MyToast("请输入范围");
                    return;
                }
                // An exact match on the trimmed text, so entries differing only in letter case are
                // both kept.
                if (scopeList.contains(mBinding.etFanwei.getText().toString().trim())) {
                    MyToast("您已经添加过了");
                    return;
                }
                // Inserted at index 0 so the newest entry shows first.
                scopeList.add(0,mBinding.etFanwei.getText().toString().trim());
                mBinding.etFanwei.setText("");
                scopeAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void loadText() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        XUtil.Post("http://backend.example/Api/api/User_getExplain", params, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取提示语----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    // Throws when "info" is absent; the JSONException is caught and the hint keeps
                    // its layout text.
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        mBinding.tvTixing.setText(object.optString("info"));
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

    private void initScopeRecycler() {
        mBinding.recyclerScope.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        scopeAdapter = new BaseRVAdapter(RenZhenChoseYinYeCircelActivity.this, scopeList) {

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.content, scopeList.get(position));

                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row at the position captured at bind, then rebinds every row
                        // so later taps use current positions.
                        scopeList.remove(position);
                        notifyDataSetChanged();
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_renzhen_scope;
            }
        };
        mBinding.recyclerScope.setAdapter(scopeAdapter);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; returning true consumes it, while empty input shows a
        // toast and returns false, leaving the action to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(mBinding.etFanwei.getText().toString().trim())) {
                if (scopeList.contains(mBinding.etFanwei.getText().toString().trim())) {
                    MyToast("您已经添加过了");
                    return true;
                }
                scopeList.add(0,mBinding.etFanwei.getText().toString().trim());
                mBinding.etFanwei.setText("");
                scopeAdapter.notifyDataSetChanged();
                return true;
            }
            MyToast("请输入范围");
        }
        return false;
    }
}
