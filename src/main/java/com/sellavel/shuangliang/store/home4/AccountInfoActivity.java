/*
 * Shows one purchaser's account summary and lets the user toggle pin-to-top and favourite, or open
 * chat, remark-name, monthly-balance, transaction and history screens. initWidget reads the
 * purchaser id, wires the listeners and calls loadData, which keeps the response in infoBean and
 * draws it in onFinished. The stick and collect switches call setStick and collect. Each sends the
 * opposite of the stored state and updates mIsStick or mIsCollect only when the server answers
 * "1". Chat, remark name, monthly balance and clear chat first pass through checkUserStatus, which
 * picks its action by a position code. Any of three registered broadcasts reloads the data.
 */
package com.sellavel.shuangliang.store.home4;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home4.SetRemakeNameActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.SendCodeActivity;
import com.sellavel.shuangliang.databinding.ActivityAccountInfoBinding;
import com.sellavel.shuangliang.model.F4AccountInfoBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SwitchView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AccountInfoActivity extends BaseActivity implements
        View.OnClickListener,
        SwitchView.OnStateChangedListener, BroadCastReceiverUtil.OnReceiveBroadcast {

    private ActivityAccountInfoBinding mBinding;
    /**
     * Id of the purchaser shown here; it is sent with every request and passed to the screens
     * opened from this page.
     */
    private String purchaser_id;
    /**
     * Flag from the loaded info. When it is exactly "0", the monthly balance action opens
     * SendCodeActivity instead. It is null before the first load.
     */
    private String is_pay;
    /**
     * Last "re" code received by checkUserStatus; it is only read inside that callback.
     */
    private String status;
    private String msg;
    /**
     * Last successfully parsed purchaser info. It is null until the first "1" response and is
     * never cleared, so a failed reload redraws the previous values.
     */
    private F4AccountInfoBean.InfoBean infoBean;
    /**
     * Receiver returned by registration, kept so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Server-side pin state, where "1" means set. It is "0" until loaded, and setStick always
     * sends its opposite.
     */
    private String mIsStick = "0";
    /**
     * Drives the monthly label text and is passed to MonthlyBalanceActivity; it is "0" until
     * loaded.
     */
    private String is_monthly_statement = "0";
    /**
     * Favourite state, handled by collect in the same way mIsStick is handled by setStick.
     */
    private String mIsCollect = "0";
    private static final int SET_REMAKE_NAME = 100;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_info);

        mBinding.setOnClickListener(this);
        // getStringData comes from BaseActivity. purchaser_id must be assigned before loadData
        // runs and before the switches can fire, because every request reads it.
        purchaser_id = getStringData();
        mBinding.switchButtonCollect.setOnStateChangedListener(this);
        mBinding.switchButtonZhiding.setOnStateChangedListener(this);
        loadData();

        //注册广播
        broadcastReceiver = BroadCastReceiverUtil.registerBroadcastReceiver(this,
                new String[]{"com.leiapp.constants.update_monthly_states",
                        "com.leiapp.constants.update_pay_password_states",
                        "com.leiapp.constants.update_remake_name"}, this);

        // An optional "msg" extra from the launching screen is shown once as a toast; a missing or
        // empty one is skipped.
        if(getIntent()!=null&& !TextUtils.isEmpty(getIntent().getStringExtra("msg"))){
            msg = getIntent().getStringExtra("msg");
            MyToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initWidget, so reload broadcasts no longer reach this
        // activity after it is destroyed.
        BroadCastReceiverUtil.unRegisterBroadcastReceiver(this, broadcastReceiver);
    }

    /**
     * Fetches the purchaser summary with the session token. Parsing happens in onSuccess and
     * drawing in onFinished, so the screen is filled only after the request has ended.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("purchaser_id",purchaser_id);
        showLoading();
        XUtil.Post("http://api.store.example/Api/api/MemberSupplier_index", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----对某个供应商的具体信息----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // re "1" means success and "-1" means an expired session; any other code shows
                    // the server's info text.
                    if ("1".equals(re)) {
                        // The whole response is mapped onto F4AccountInfoBean, and only its info
                        // part is kept.
                        F4AccountInfoBean bean = new Gson().fromJson(result, F4AccountInfoBean.class);
                        infoBean = bean.getInfo();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // The redirect waits 1000 ms so the expiry toast is seen first. It then
                        // calls MyApplication's gotoLoginActivity and opens LoginActivity. The
                        // same pattern repeats in collect, setStick and checkUserStatus.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }  else{
                        MyToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Hides the loading indicator that was shown before the request.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The whole block is skipped while infoBean is null, so the layout keeps its
                // defaults until the first successful load.
                if (infoBean != null) {
                    Glide.with(AccountInfoActivity.this).load(infoBean.getHead_img()).into(mBinding.imgPerson);
                    mBinding.tvPersonName.setText(infoBean.getAbbname());
                    mBinding.tvPersonAddress.setText(infoBean.getCompanyname());
                    // Empty or null amounts and counts show "0", and an empty remark name shows
                    // "未设置", so these labels never go blank.
                    mBinding.tvChenjiaoMoney.setText(TextUtils.isEmpty(infoBean.getMoney()) ? "0" : infoBean.getMoney());
                    mBinding.tvChenjiaoNum.setText(TextUtils.isEmpty(infoBean.getOrder_num()) ? "0" : infoBean.getOrder_num());
                    mBinding.tvMarkName.setText(TextUtils.isEmpty(infoBean.getRemark_name()) ? "未设置" : infoBean.getRemark_name());

                    is_monthly_statement = infoBean.getIs_monthly_statement();
                    is_pay = infoBean.getIs_pay();
                    // Only the exact string "1" counts as set; null or any other value shows the
                    // unset label.
                    mBinding.tvIsYuejie.setText("1".equals(is_monthly_statement) ? "已设置为月结客户" : "设置为月结客户");

                    mIsStick = infoBean.getIs_stick();
                    // The switch positions mirror the loaded flags. mIsStick and mIsCollect must
                    // hold those same values so that the next toggle sends their opposite.
                    mBinding.switchButtonZhiding.setOpened("1".equals(mIsStick));

                    mIsCollect = infoBean.getIs_collect();
                    mBinding.switchButtonCollect.setOpened("1".equals(mIsCollect));

                    mBinding.tvTuikuanMoney.setText(TextUtils.isEmpty(infoBean.getRefund_money()) ? "0" : infoBean.getRefund_money());
                    mBinding.tvTuihuoNum.setText(TextUtils.isEmpty(infoBean.getRefund_order_num()) ? "0" : infoBean.getRefund_order_num());
                    mBinding.tvXiadanMoney.setText(TextUtils.isEmpty(infoBean.getSum_price()) ? "0" : infoBean.getSum_price());
                    mBinding.tvXiadanNum.setText(TextUtils.isEmpty(infoBean.getSum_num()) ? "0" : infoBean.getSum_num());
                }
                hideLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "客户信息";
    }

    /**
     * Actions that need a valid member go through checkUserStatus with a code: 0 chat, 1 remark
     * name, 2 monthly balance, 3 clear chat. Transaction record and history open directly with
     * purchaser_id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_news:
                checkUserStatus(purchaser_id,3);
                break;
            case R.id.tv_chat:
                checkUserStatus(purchaser_id,0);
                break;
            case R.id.ll_setRemakeName:
                checkUserStatus(purchaser_id,1);
                break;
            case R.id.ll_monthly_balance:
                checkUserStatus(purchaser_id,2);
                break;
            case R.id.ll_transaction_record:
                launch(TransactionRecordActivity.class,purchaser_id);
                break;
            case R.id.ll_history_goods:
                launch(HistoryGoodsActivity.class,purchaser_id);
                break;
        }
    }

    /**
     * Both switch directions call the same request. The value sent comes from the stored state,
     * not from which way the switch moved.
     */
    @Override
    public void toggleToOn(View view) {
        switch (view.getId()) {
            case R.id.switchButton_zhiding:
                setStick(mIsStick,purchaser_id);
                break;
            case R.id.switchButton_collect:
                collect(mIsCollect,purchaser_id);
                break;
        }
    }

    @Override
    public void toggleToOff(View view) {
        switch (view.getId()) {
            case R.id.switchButton_zhiding:
                setStick(mIsStick,purchaser_id);
                break;
            case R.id.switchButton_collect:
                collect(mIsCollect,purchaser_id);
                break;
        }
    }

    /**
     * Asks the server to flip the favourite flag for purchaser_id. is_collect is the current
     * state: "1" sends "0", while "0", null or anything else sends "1".
     */
    private void collect(final String is_collect,String purchaser_id){
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("purchaser_id", purchaser_id);
        params.put("is_collect","1".equals(is_collect)?"0":"1");
        showLoading();
        XUtil.Post("http://api.store.example/Api/api/MemberSupplier_set_collect", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收藏接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // The server's info text is shown for every answer, before the code is
                    // checked.
                    ToastUtils.showToast(AccountInfoActivity.this,info);

                    if ("1".equals(re)) {
                        // The stored state and the switch change only on re "1"; on any other code
                        // mIsCollect stays as it was.
                        mIsCollect = "1".equals(is_collect)?"0":"1";
                        mBinding.switchButtonCollect.setOpened(mIsCollect.equals("1"));
                        // Notifies any screen listening for update_collect_list that favourites
                        // changed.
                        BroadCastReceiverUtil.sendBroadcast(AccountInfoActivity.this,"com.leiapp.constants.update_collect_list");
                    }  else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });

    }

    /**
     * Same flow as collect, applied to the pin flag, but it sends no broadcast on success.
     */
    private void setStick(final String is_stick,String purchaser_id){
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("purchaser_id", purchaser_id);
        params.put("is_stick","1".equals(is_stick)?"0":"1");
        showLoading();
        XUtil.Post("http://api.store.example/Api/api/MemberSupplier_set_stick", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----设置置顶----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    ToastUtils.showToast(AccountInfoActivity.this,info);

                    if ("1".equals(re)) {
                        // Example: with is_stick "0" the request sent "1", so on success mIsStick
                        // becomes "1" and the switch is set open.
                        mIsStick = "1".equals(is_stick)?"0":"1";
                        mBinding.switchButtonZhiding.setOpened(mIsStick.equals("1"));
                    }  else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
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

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
            }
        });
    }

    /**
     * Registered in initWidget for the monthly-state, pay-password and remark-name update actions.
     * Any of them triggers a full reload, whatever the intent contains.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        loadData();
    }

    /**
     * Checks member_id against the membership endpoint. Only when re is "1" does it run the action
     * chosen by position; any other code does nothing. No loading indicator is shown for this
     * request.
     */
    public void checkUserStatus(final String memberId, final int position){
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("member_id", memberId);
        for (String key:params.keySet()){
            // the token value is masked so it never reaches the log
            LogUtil.e("----判断用户是否冻结--"+key+":"+("token".equals(key) ? "***" : params.get(key)));
        }
        XUtil.Post("http://api.store.example/Api/api/Ucenter_is_member", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----判断用户是否冻结----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code is also kept in the status field.
                    status = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    if ("1".equals(status)) {
                        if (position == 0){
                            // Chat needs the loaded info; before the first successful load the tap
                            // does nothing.
                            if (infoBean == null) {
                                return;
                            }
                            String easemobName = infoBean.getAbbname();
                            String purchaser_id = infoBean.getPurchaser_id();
                            String avatar =infoBean.getHead_img();
                            String nickname = infoBean.getAbbname();
                            if(!easemobName.equals("")){
                                // Comparing the shown name with the stored nickname blocks opening
                                // a chat with oneself.
                                if(easemobName.equals(Prefer.getInstance().getNickname())){
                                    Toast.makeText(AccountInfoActivity.this,R.string.Cant_chat_with_yourself,Toast.LENGTH_SHORT).show();
                                }else{
                                    addChatFriend(easemobName,purchaser_id,avatar,nickname);
                                }
                            }
                        }else if (position == 1){
                            // Passes the current remark name as "markname", or an empty string
                            // when the info is not loaded.
                            startActivity(new Intent(AccountInfoActivity.this, SetRemakeNameActivity.class)
                                    .putExtra("purchaser_id",purchaser_id)
                                    .putExtra("markname", infoBean == null ? "" : infoBean.getRemark_name()));
                        }else if (position == 2){
                            // Only the exact string "0" diverts to SendCodeActivity with argument
                            // 5. Null (not yet loaded) or any other value opens
                            // MonthlyBalanceActivity.
                            if ("0".equals(is_pay)){
                                launch(SendCodeActivity.class,5);
                                return;
                            }
                            startActivity(new Intent(AccountInfoActivity.this, MonthlyBalanceActivity.class)
                                    .putExtra("is_monthly_statement",is_monthly_statement)
                                    .putExtra("purchaser_id",purchaser_id));
                        }else if (position == 3){
                            // The confirm dialog appears only when the info is loaded and has a
                            // non-empty easemob_name; otherwise the tap does nothing.
                            if(infoBean != null && !TextUtils.isEmpty(infoBean.getEasemob_name())){
                                new AlertDialog.Builder(AccountInfoActivity.this)
                                        .setTitle("清除聊天记录？")//设置对话框标题
                                        .setNegativeButton("取消",null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                MyToast("清除成功");
                                            }
                                        })
                                        .create().show();//显示对话框
                            }
                        }
                    }  else if ("-1".equals(status)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }  else{
                        MyToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });

    }
}
