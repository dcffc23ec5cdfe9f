/*
 * Shows the industrial zones available in a city and returns the one the user taps. initWidget
 * reads the city extra and calls loadData, which posts that city with the user type stored in
 * Prefer. When re is "1", onSuccess parses the whole reply with Gson into infoBeanList. onFinished
 * then shows the list through initRecycler or shows an empty message. A tap sends areaId and
 * areaName back with RESULT_OK and finishes, so the caller must start this screen for a result.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.databinding.ActivityRenZhenChoseAddressBinding;
import com.sellavel.shuangliang.model.ShopAreaBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class RenZhenChoseAddressActivity extends BaseActivity {

    private ActivityRenZhenChoseAddressBinding mBinding ;
    private  String city;
    /**
     * Null until a reply with re "1" is parsed. Both onFinished and the adapter read it.
     */
    private List<ShopAreaBean.InfoBean>infoBeanList;
    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding =  DataBindingUtil.setContentView(this ,R.layout.activity_ren_zhen_chose_address);
        city = getIntent().getStringExtra("city");
        loadData();
    }

    @Override
    protected String getTitleText() {
        return "工业区选择";
    }

    private void  loadData(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String ,Object>map = new HashMap<>();
        map.put("city",city);
        map.put("type", Prefer.getInstance().getUserType());
        showLoading();
        XUtil.Post("http://backend.example/Api/api/MemberIndustrial_industrial_list", map, new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----区域接口----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if re is missing. The exception is printed and infoBeanList
                    // stays null, so the empty layout shows.
                    String reStr = jsonObject.getString("re");

                    if ("1".equals(reStr)) {
                       ShopAreaBean shopAreaBean = new Gson().fromJson(result,ShopAreaBean.class);
                       infoBeanList = shopAreaBean.getInfo();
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
                // A null list and an empty list both count as no data: the recycler is hidden and
                // the empty layout shows the no-zone message.
                if (infoBeanList!=null&&infoBeanList.size()>0){
                   mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    initRecycler();
                }else {
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("该城市暂无可选工业区");
                }
                hideLoading();
            }
        });
    }

    private void initRecycler(){
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this,OrientationHelper.VERTICAL,false));
        // The adapter holds the same infoBeanList, and each row indexes it by the position it was
        // bound with.
        mBinding.recycler.setAdapter(new BaseRVAdapter(this,infoBeanList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_content,infoBeanList.get(position).getIndustrial_name());
                holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The id and name go back under areaId and areaName, and finish closes the
                        // screen right after RESULT_OK is set.
                        intent.putExtra("areaId", infoBeanList.get(position).getIndustrial_id());
                        intent.putExtra("areaName", infoBeanList.get(position).getIndustrial_name());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_gongyequ;
            }
        });

    }
}
