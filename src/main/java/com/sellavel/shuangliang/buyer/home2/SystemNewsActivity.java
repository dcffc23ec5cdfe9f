/*
 * Shows the user's system message list and lets the user open a message, delete one, or enter an
 * edit mode to select several and delete them together. initWidget wires the buttons, builds the
 * adapter over beanList and then calls loadData, which fills that same list from the server.
 * beanList is the shared state: the adapter renders it, each item's check flag records selection,
 * getCheckedItem turns those flags into a comma-separated id string, and deleteNews removes
 * entries after the server confirms. compileTAG, checkTAG and allboolTAG track edit mode, checkbox
 * visibility and the select-all toggle.
 */
package com.sellavel.shuangliang.buyer.home2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivitySystemNewsBinding;
import com.sellavel.shuangliang.model.F2SystemNesListBean;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 系统通知页面
 */
public class SystemNewsActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySystemNewsBinding mBinding;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps reading the same object.
     */
    private List<F2SystemNesListBean.InfoBean> beanList = new ArrayList<>();
    /**
     * True while edit mode is on; the edit button's listener flips it.
     */
    private Boolean compileTAG = false;//编辑
    /**
     * Read by onBind to show or hide each row's checkbox; always set together with compileTAG.
     */
    private Boolean checkTAG = false;//选择
    /**
     * Current select-all state; flipped by each click on allLinear and reset to false whenever
     * edit mode starts.
     */
    private Boolean allboolTAG = false;//全选
    private BaseRVAdapter adapter;
    /**
     * True when the launching intent carried the "isJipushJump" extra as true; decides whether
     * leaving this screen opens a main screen first.
     */
    private boolean isJipushJump;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_system_news);
        // Defaults to false, so a normal launch just finishes on back.
        isJipushJump = getIntent().getBooleanExtra("isJipushJump",false);

        hideActionBar();
        mBinding.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened with the extra, start MainActivity for user type "1" and
                // Main2Activity for any other type, both with index 2, before finishing; onKeyDown
                // repeats this for the hardware back key.
                if (isJipushJump){
                    if ("1".equals(Prefer.getInstance().getUserType())){
                        startActivity(new Intent(SystemNewsActivity.this, MainActivity.class).putExtra("index",2));
                    }else {
                        startActivity(new Intent(SystemNewsActivity.this, Main2Activity.class).putExtra("index",2));
                    }
                }
                finish();
            }
        });
        mBinding.tvCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaving edit mode hides the checkboxes and the select bar but keeps each item's
                // check flag; entering edit mode below clears every flag and the header checkbox,
                // so each edit session starts with nothing selected.
                if (compileTAG){
                    mBinding.tvCompile.setText("编辑");
                    mBinding.tvCompile.setTextColor(getResources().getColor(R.color.textBlack));
                    mBinding.rlAll.setVisibility(View.GONE);
                    compileTAG = false;
                    checkTAG = false;
                    adapter.notifyDataSetChanged();
                } else {

                    mBinding.tvCompile.setText("完成");
                    mBinding.tvCompile.setTextColor(getResources().getColor(R.color.red202));
                    mBinding.rlAll.setVisibility(View.VISIBLE);
                    compileTAG = true;
                    checkTAG = true;
                    allboolTAG = false;

                    for (int i = 0;i < beanList.size();i++){
                        beanList.get(i).setCheck(false);
                    }
                    mBinding.allCheck.setChecked(false);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        mBinding.allLinear.setOnClickListener(this);
        mBinding.tvDelete.setOnClickListener(this);

        // initRecycler must run before loadData because the network callbacks call
        // adapter.notifyDataSetChanged().
        initRecycler();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true so the default handling does not finish the
        // activity a second time; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isJipushJump){
                if ("1".equals(Prefer.getInstance().getUserType())){
                    startActivity(new Intent(SystemNewsActivity.this, MainActivity.class).putExtra("index",2));
                }else {
                    startActivity(new Intent(SystemNewsActivity.this, Main2Activity.class).putExtra("index",2));
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the token to the list endpoint; on re "1" the parsed info items are appended to
     * beanList and the list is shown, on re "-1" the user is sent to login after a second, and any
     * other re or a JSON parse failure shows the empty "暂无消息" layout and hides the edit button.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Logs each request parameter, printing "***" in place of the token value.
        for (String key : params.keySet()) {
            LogUtil.e("----系统消息列表--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        // The list is emptied before the request, but the adapter is told only when a response
        // arrives.
        if (beanList!=null){
            beanList.clear();
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_systemMessageList", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----系统消息列表---" + result);
                try {
                    JSONObject ob = new JSONObject(result);
                    String re = ob.getString("re");
                    // getString throws JSONException when "info" is absent, which routes such a
                    // response to the catch block and its empty state.
                    ob.getString("info");

                    if ("1".equals(re)) {
                        // The whole response is parsed a second time with Gson into
                        // F2SystemNesListBean to get typed items.
                        F2SystemNesListBean baen = new Gson().fromJson(result, F2SystemNesListBean.class);
                        beanList.addAll(baen.getInfo());
                        mBinding.recycler.setVisibility(View.VISIBLE);
                        mBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                        mBinding.tvCompile.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The one-second delay lets the toast be seen before switching to the
                        // login screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        mBinding.tvCompile.setVisibility(View.GONE);
                        mBinding.recycler.setVisibility(View.GONE);
                        mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        mBinding.emptyLayout.emptyLayoutText.setText("暂无消息");
                        mBinding.rlAll.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // beanList was cleared in loadData, so this notify makes the adapter drop any
                    // rows still shown.
                    adapter.notifyDataSetChanged();
                    mBinding.tvCompile.setVisibility(View.GONE);
                    mBinding.recycler.setVisibility(View.GONE);
                    mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.emptyLayout.emptyLayoutText.setText("暂无消息");
                    mBinding.rlAll.setVisibility(View.GONE);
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

    private void initRecycler() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // onBind reads beanList at the bound position for every field, so each change to the list
        // must be followed by a notify call.
        adapter = new BaseRVAdapter(this, beanList) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {

                // Status "1" draws title, message and time in text153/text184; the detail click
                // below sets this status locally, so an opened row switches colours at once
                // without reloading.
                if ("1".equals(beanList.get(position).getStatus())){
                    holder.getTextView(R.id.tv_title).setTextColor(getResources().getColor(R.color.text153));
                    holder.getTextView(R.id.tv_msg).setTextColor(getResources().getColor(R.color.text153));
                    holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.text184));
                }else {
                    holder.getTextView(R.id.tv_title).setTextColor(getResources().getColor(R.color.black));
                    holder.getTextView(R.id.tv_msg).setTextColor(getResources().getColor(R.color.black));
                    holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.text128));
                }

                if (checkTAG){
                    holder.getView(R.id.system_news_item_check_ll).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.system_news_item_check_ll).setVisibility(View.GONE);
                }
                CheckBox childCheckbox = (CheckBox) holder.getView(R.id.system_news_item_check);
                boolean  childChecked = beanList.get(position).isCheck();
                // The listener is attached before setChecked so the call below fires this row's
                // listener, writing the item's own value back, instead of a listener left from a
                // recycled view writing into another item.
                childCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean chileChecked) {
                        beanList.get(position).setCheck(chileChecked);
                    }
                });
                childCheckbox.setChecked(childChecked);
                holder.setTextView(R.id.tv_title,beanList.get(position).getTitle());
                holder.setTextView(R.id.tv_time,beanList.get(position).getSend_time());
                holder.setTextView(R.id.tv_msg,beanList.get(position).getDescribe());

                //删除
                holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single delete: type "1" makes deleteNews remove exactly this position
                        // from beanList once the server confirms.
                        deleteNews(beanList.get(position).getId(),position,"1");
                    }
                });
                //查看详情
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the row read locally and redraws before launching the detail
                        // screen with the message id.
                        beanList.get(position).setStatus("1");
                        adapter.notifyDataSetChanged();
                        launch(SystemNewsDetailActivity.class, beanList.get(position).getId());
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_system_news;
            }
        };
        mBinding.recycler.setAdapter(adapter);

    }

    /**
     * 删除
     * @param messageID 消息id，批量删除时为逗号分隔的id
     * @param position 单条删除时的位置
     * @param type type=1 删除单条，type=2 删除选中的类型
     */
    private void deleteNews(String messageID, final int position, final String type) {
        // Sends the id string with the token; on re "1", type "1" removes the entry at position
        // and type "2" removes every checked entry, then the empty layout is shown if nothing is
        // left, otherwise the list is redrawn. The server's info text is toasted for any response
        // that parses.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("id", messageID);
        for (String key : params.keySet()) {
            LogUtil.e("----删除系统消息--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_delsystemMessage", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----删除系统消息---" + result);
                try {
                    JSONObject ob = new JSONObject(result);
                    String re = ob.getString("re");
                    String info = ob.getString("info");
                    MyToast(info);
                    if ("1".equals(re)) {

                        if (type.equals("1")){
                            beanList.remove(position);
                        }else if (type.equals("2")){
                            // Walks from the end so a removal does not shift indices still to be
                            // visited; for [a, b, c] with a and c checked, i=2 removes c, i=1
                            // keeps b, i=0 removes a, leaving [b].
                            for(int i = beanList.size()-1; i>=0; i--){
                                if (beanList.get(i).isCheck()){
                                    beanList.remove(i);

                                }
                            }
                        }
                        LogUtil.e("=删除后消息的个数=="+beanList.size());
                        // When the last message is deleted, the list, edit button and select bar
                        // are hidden in favour of the empty layout.
                        if (beanList!=null && beanList.size() ==0){
                            mBinding.tvCompile.setVisibility(View.GONE);
                            mBinding.recycler.setVisibility(View.GONE);
                            mBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.emptyLayout.emptyLayoutText.setText("暂无消息");
                            mBinding.rlAll.setVisibility(View.GONE);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("-1".equals(re)) {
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
                    MyToast("删除失败");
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
        return "系统消息";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_linear:
                // Each click flips the select-all state and copies it to every item and to the
                // header checkbox, so selections made one by one are overwritten.
                if (allboolTAG){
                    allboolTAG = false;
                }else {
                    allboolTAG = true;
                }

                for (int i = 0;i < beanList.size();i++){
                    beanList.get(i).setCheck(allboolTAG);
                }
                mBinding.allCheck.setChecked(allboolTAG);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete://批量删除
                // An empty id string means nothing is checked and no request is sent; position -1
                // is passed because batch deletion does not use it.
                if (TextUtils.isEmpty(getCheckedItem())){
                    MyToast("请先选择消息");
                    return;
                }
                deleteNews(getCheckedItem(),-1,"2");

                break;
        }
    }

    /**
     * 获取选中消息的id，以逗号分隔
     * @return
     */
    public String getCheckedItem() {
        // Appends "id," for each checked item in list order, then drops the trailing comma:
        // checked ids 5 and 8 give "5,8," and then "5,8"; with none checked the result is "".
        String result = "";
        for (int i = 0; i < beanList.size(); i++) {
            F2SystemNesListBean.InfoBean bean = beanList.get(i);
            if (bean.isCheck()) {
                result = result + bean.getId() + ",";
            }
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
