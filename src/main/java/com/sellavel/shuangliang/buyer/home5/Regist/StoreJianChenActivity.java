/*
 * Lets the user choose a short name for a company or store and returns it to the calling screen as
 * the "simpleName" result extra. The launching intent supplies the full company name, the current
 * short name and a category. The current short name pre-fills the editor, and a hint text is
 * fetched from the server on start. The action-bar button sends the entered name to a similarity
 * check: an accepted name finishes with RESULT_OK, and a taken name fills the shared strings list
 * with suggestions shown in a three-column grid, any of which can be tapped to return it instead.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityStoreJianChenBinding;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class StoreJianChenActivity extends BaseActivity implements View.OnClickListener {


    private ActivityStoreJianChenBinding mBinding;
    /**
     * Full company name from the launching intent; it is sent unchanged with every similarity
     * check.
     */
    private String companyname;
    /**
     * Short name passed in by the caller, used only to pre-fill the editor.
     */
    private String abbName;
    /**
     * Category from the launching intent, sent alongside the company name in each similarity
     * check.
     */
    private String cate;
    private BaseRVAdapter tagAdapter;
    /**
     * Suggestions from the last rejected check. The adapter holds this same list, so it must be
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    ArrayList<String> strings = new ArrayList<>();

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_jian_chen);
        mBinding.setOnClickListener(this);
        companyname = getIntent().getStringExtra("companyname");
        abbName = getIntent().getStringExtra("abbName");
        cate = getIntent().getStringExtra("cate");
        // Registers this activity as the click handler for the action-bar button; onClick treats
        // the tv_function id as the submit action.
        setActionBarFunction("完成", this);
        mBinding.editText.setText(abbName);
        // Moves the cursor to the end of the pre-filled text so typing continues after it.
        mBinding.editText.setSelection(mBinding.editText.getText().length());
        mBinding.idFlowlayout.setLayoutManager(new GridLayoutManager(this,3, LinearLayoutManager.VERTICAL,false));
        // The adapter must exist before any server reply can call tagAdapter.notifyDataSetChanged.
        initRecycler();
        loadText();
    }

    private void initRecycler() {
        tagAdapter = new BaseRVAdapter(StoreJianChenActivity.this, strings) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_content, strings.get(position));
                holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("simpleName", strings.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_store_jianchen;
            }
        };
        mBinding.idFlowlayout.setAdapter(tagAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                // Input is trimmed, so a whitespace-only entry counts as empty and only shows a
                // toast.
                String s = mBinding.editText.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    MyToast("请输入企业简称");
                } else {
                    userSimilarity(s);
                }
                break;
            case R.id.img_delete:
                // Clears both the editor and the suggestion grid, leaving nothing to pick until
                // the next check.
                mBinding.editText.setText("");
                strings.clear();
                tagAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_role:
                loadXieYi();
                break;
        }
    }

    /**
     * Requests the explanation text with type 4. Only a reply whose "re" is "1" updates tvTixing;
     * any other code is ignored without a message.
     */
    private void loadText() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_getExplain", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取提示语----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    if ("1".equals(re)) {
                        String info = jsonObject.optString("info");
                        mBinding.tvTixing.setText(info);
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

            // onFinished also runs after a successful reply, so the loading indicator is hidden in
            // every outcome.
            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    /**
     * Checks connectivity first and shows the network dialog instead of posting when offline. On
     * "re" equal to "1" it opens WebViewActivity with the returned info and a fixed title;
     * otherwise it toasts the info.
     */
    private void loadXieYi() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_namingRule", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取企业简称命名规则----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // "info" is read before the code is checked, so a reply without it throws
                    // JSONException and shows nothing.
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        startActivity(WebViewActivity.creatIntent(StoreJianChenActivity.this, info, "简称命名规则"));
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
                hideLoading();
            }
        });
    }

    /**
     * Posts the token, the typed short name, the company name and the category to the similarity
     * endpoint; the reply code decides whether to finish or to show suggestions.
     */
    private void userSimilarity(final String name) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map map = new HashMap();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("abbname", name);
        map.put("companyname", companyname);
        map.put("cate", cate);
        // Logs every parameter but prints the token as "***".
        Set set = map.keySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Object value = iterator.next();
            LogUtil.e("----企业、店铺简称验证--参数--" + value + ":" + ("token".equals(value) ? "***" : map.get(value)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/User_similarity", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----企业、店铺简称验证----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // Code "1" accepts the name: the typed value, not a server copy, is returned
                    // as "simpleName".
                    if ("1".equals(re)) {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("simpleName", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if ("2".equals(re)) {//已被占用
                        MyToast("该简称已被占用");
                        JSONArray info = jsonObject.optJSONArray("info");
                        strings.clear();
                        for (int i = 0; i < info.length(); i++) {
                            strings.add(info.optString(i));
                        }
                        tagAdapter.notifyDataSetChanged();
                        mBinding.llComJc.setVisibility(View.VISIBLE);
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
                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "企业简称";
    }
}
