/*
 * Lets the user pick shop categories from a two-level list fetched from the backend and returns
 * the choice to the caller. Ids from the comma-separated "classify_id" extra are marked as checked
 * once the response arrives, and then the recycler is built. Tapping a parent sets it and all its
 * children to one state. Tapping a child sets the parent from its children's state.
 * shopCateBeanList is shared by the network callback, both adapters and onClick. The finish button
 * turns the checked entries into comma-joined id and name strings set as the result.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityRenZhenChoseTypeBinding;
import com.sellavel.shuangliang.model.ShopCateBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class RenZhenChoseTypeActivity extends BaseActivity implements View.OnClickListener {

    private ActivityRenZhenChoseTypeBinding mBinding;
    /**
     * Outer adapter; inner child clicks call it so parent and child rows are rebound together.
     */
    private BaseRVAdapter adapter;
    /**
     * Replaced wholesale when the response is parsed, so the adapters are built only after the
     * request finishes.
     */
    private List<ShopCateBean.InfoBean> shopCateBeanList = new ArrayList<>();

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ren_zhen_chose_type);
        setActionBarFunction("完成", this);
        // May be null or empty; read before loadData because onFinished uses it to restore the
        // earlier selection.
        classify_id = getIntent().getStringExtra("classify_id");

        loadData();
    }

    @Override
    protected String getTitleText() {
        return "分类选择";
    }

    private void loadData() {
        // With no network the request is skipped, so the recycler is never set up and the finish
        // button finds an empty list.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        showLoading();
        XUtil.Post("http://backend.example/Api/api/MemberCate_cate_list", new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取供应商分类----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when "re" is absent; that is caught below and
                    // the list stays as it was.
                    String re = object.getString("re");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        ShopCateBean shopCateBean = gson.fromJson(result, ShopCateBean.class);
                        // If the response has no info array this sets the list to null, and
                        // onFinished then skips building the recycler.
                        shopCateBeanList = shopCateBean.getInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // onFinished also runs after an error and hides the loading view again.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error, so on a failed request the
                // recycler is built over the initial empty list.
                if (shopCateBeanList != null) {
                    if (!TextUtils.isEmpty(classify_id)) {
                        // Mark the previously selected categories and sub-categories
                        String[] s = classify_id.split(",");
                        // Each id is checked against every parent and every child, e.g. "3,12"
                        // checks parent 3 and whichever child has id 12, wherever it sits.
                        for (int i = 0; i < s.length; i++) {
                            for (int j = 0; j < shopCateBeanList.size(); j++) {
                                if (TextUtils.equals(s[i], shopCateBeanList.get(j).getCate_id())) {
                                    shopCateBeanList.get(j).setChecked(true);
                                }
                                List<ShopCateBean.InfoBean.JuniorBean> list = shopCateBeanList.get(j).getJunior();
                                for (int k = 0; k < list.size(); k++) {
                                    if (TextUtils.equals(s[i], list.get(k).getCate_id())) {
                                        list.get(k).setChecked(true);
                                    }
                                }
                            }
                        }

                        // A category counts as checked only when all its sub-categories are checked
                        for (int i = 0; i < shopCateBeanList.size(); i++) {
                            List<ShopCateBean.InfoBean.JuniorBean> dataBeanList = shopCateBeanList.get(i).getJunior();
                            // This pass overwrites the first pass's mark on each parent that has
                            // sub-categories with the AND of its sub-categories. For example, with ids "5,7" and a parent
                            // whose sub-categories are 5, 7 and 9, the parent ends unchecked.
                            if (dataBeanList.size() == 0) {
                                // Parents without children keep the mark from the id match above.
                                continue;
                            }
                            shopCateBeanList.get(i).setChecked(true);
                            for (int j = 0; j < dataBeanList.size(); j++) {
                                if (!dataBeanList.get(j).isChecked()) {
                                    shopCateBeanList.get(i).setChecked(false);
                                }
                            }

                        }

                    }
                    // Built only here, after the marks are set, so the first bind already shows
                    // the restored selection.
                    initRecycler();
                }
                hideLoading();
            }
        });
    }

    /**
     * Comma-separated ids passed in by the caller; only read in onFinished.
     */
    private String classify_id;

    /**
     * Each parent row holds its own nested RecyclerView that lists that parent's children.
     */
    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(RenZhenChoseTypeActivity.this, shopCateBeanList) {

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.tv_title, shopCateBeanList.get(position).getCate_name());
                // Checked parents are drawn in the primary colour, the rest in black.
                holder.getTextView(R.id.tv_title).setTextColor(shopCateBeanList.get(position).isChecked() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black));
                holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent's new state is copied to every child: tapping an unchecked
                        // parent with three children checks all three, and tapping it again clears
                        // them.
                        shopCateBeanList.get(position).setChecked(!shopCateBeanList.get(position).isChecked());
                        for (int i = 0; i < shopCateBeanList.get(position).getJunior().size(); i++) {
                            shopCateBeanList.get(position).getJunior().get(i).setChecked(shopCateBeanList.get(position).isChecked());
                        }
                        // Rebinding the parent rows creates fresh inner adapters, so the child
                        // icons show the change too.
                        notifyDataSetChanged();
                    }
                });
                // A new inner adapter is made on every bind, over the parent's own child list, so
                // the check flags live in the shared beans and not in the adapter.
                RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler_inner);
                final List<ShopCateBean.InfoBean.JuniorBean> dataBeanList = shopCateBeanList.get(position).getJunior();
                recycler.setLayoutManager(new LinearLayoutManager(RenZhenChoseTypeActivity.this, LinearLayoutManager.VERTICAL, false));
                recycler.setAdapter(new BaseRVAdapter(RenZhenChoseTypeActivity.this, dataBeanList) {

                    @Override
                    public void onBind(BaseViewHolder innerHolder, final int innerPosition) {
                        innerHolder.setTextView(R.id.tv_content, dataBeanList.get(innerPosition).getCate_name());
                        // Hides the divider under the last child only.
                        innerHolder.getView(R.id.line).setVisibility(innerPosition == dataBeanList.size() - 1 ? View.GONE : View.VISIBLE);
                        ((ImageView) innerHolder.getView(R.id.checkBox)).setImageResource(dataBeanList.get(innerPosition).isChecked() ? R.drawable.ic_morenxuanz42x : R.drawable.ic_weixuanz22x);
                        innerHolder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles this child, then sets the parent as the AND of all its
                                // children, e.g. with 5 and 7 checked, checking 9 checks the
                                // parent.
                                dataBeanList.get(innerPosition).setChecked(!dataBeanList.get(innerPosition).isChecked());
                                // Shadows the outer variable but reads the same child list from
                                // shopCateBeanList.
                                List<ShopCateBean.InfoBean.JuniorBean> dataBeanList = shopCateBeanList.get(position).getJunior();
                                shopCateBeanList.get(position).setChecked(true);
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    if (!dataBeanList.get(i).isChecked()) {
                                        shopCateBeanList.get(position).setChecked(false);
                                    }
                                }

                                // Notifies the outer adapter, so the parent's text colour and all
                                // its children's icons are rebound together.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_f5_shopcate_inner;
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_shopcate;
            }
        };
        mBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                String cateId = "";
                String cateName = "";
                if (shopCateBeanList != null) {
                    for (int i = 0; i < shopCateBeanList.size(); i++) {
                        List<ShopCateBean.InfoBean.JuniorBean> dataBeanList = shopCateBeanList.get(i).getJunior();
                        // A parent adds its own id only when it is checked and has no children;
                        // parents with children add only their checked children, so a fully
                        // checked parent over 5 and 7 yields "5,7".
                        if (shopCateBeanList.get(i).isChecked() && dataBeanList.size() == 0) {
                            cateId = cateId + shopCateBeanList.get(i).getCate_id() + ",";
                            cateName = cateName + shopCateBeanList.get(i).getCate_name() + ",";
                        }
                        // Each entry is followed by a comma, e.g. leaf parent 3 and child 5 give
                        // "3,5,".
                        for (int j = 0; j < dataBeanList.size(); j++) {
                            if (dataBeanList.get(j).isChecked()) {
                                cateId = cateId + dataBeanList.get(j).getCate_id() + ",";
                                cateName = cateName + dataBeanList.get(j).getCate_name() + ",";
                            }
                        }
                    }
                }
                // Empty when nothing is checked or the list is null, so nothing is returned.
                if (TextUtils.isEmpty(cateId)) {
                    Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // Drops the trailing comma, so "3,5," becomes "3,5"; names are built in the
                    // same order, so ids and names line up.
                    intent.putExtra("cateId", cateId.substring(0, cateId.length() - 1) );
                    intent.putExtra("cateName", cateName.substring(0, cateName.length() - 1) );
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
