/*
 * Lets the user withdraw wallet money to a bank card. On start it asks the withdraw-page endpoint
 * for a default card and, in parallel, fetches a reminder text, then shows either the card row or
 * the empty-card prompt. Choosing a card in BankCardListActivity replaces the cached bank fields
 * through onActivityResult. Confirm needs a card id and a non-empty amount, then opens a
 * full-screen password dialog whose completion posts the Base64-encoded amount and password. On
 * success it broadcasts the action WalletActivity reloads on, then closes; a "-1" status in any
 * request sends the user to login one second later.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityTiXianInputBinding;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.pay.EnterCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class TiXianInputActivity extends BaseActivity implements View.OnClickListener {

    private ActivityTiXianInputBinding mBinding;
    /**
     * Card id sent as bankId when withdrawing. It stays empty until loadData returns a card or one
     * is picked, and the confirm button refuses to go on while it is empty.
     */
    private String bank_id1;
    private String bank_num;
    private String bank_name;
    private String banklogo;
    /**
     * Request code for the card picker; onActivityResult only takes results that carry it together
     * with RESULT_OK.
     */
    private static final int CHOSE_CARD = 100;
    private EnterCodeDialog enterCodeDialog;
    /**
     * Withdrawable amount handed over by WalletActivity under the "str" extra. It is used only to
     * build the input hint; for example "12.50" gives the hint 可提现12.50元.
     */
    private String canMoney = "0.00";//可提现金额

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ti_xian_input);
        mBinding.setOnClickListener(this);
        setActionBarFunction("帮助", this);
        canMoney = getIntent().getStringExtra("str");
        mBinding.etInput.setHint("可提现" + canMoney + "元");
        // An empty bank_id asks the server for the page's default card instead of a specific one.
        loadData("");
        loadText();
    }

    /**
     * Posts the token and a card id. With status "1" and a non-empty info array, the first element
     * fills the bank fields and the card row. Any other outcome shows the empty-card prompt and
     * hides the row with INVISIBLE, which keeps its layout space.
     */
    private void loadData(String bank_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("bank_id", bank_id);

        showLoading();
        XUtil.Post("http://api.example/Api/api/Ucenter_withdrawPage", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提现页面数据展示----" + result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    // getString throws JSONException when "re" or "info" is missing. The catch
                    // only prints it, so the card area keeps its previous state.
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        // On success "info" holds an array of cards, and only index 0 is used.
                        JSONArray array = object.optJSONArray("info");
                        if (array.length() > 0) {
                            JSONObject object1 = array.optJSONObject(0);
                            bank_id1 = object1.optString("bank_id");
                            bank_num = object1.optString("bank_num");
                            bank_name = object1.optString("bank_name");
                            banklogo = object1.optString("banklogo");

                            mBinding.tvCankName.setText(bank_name);
                            mBinding.tvCardNum.setText(bank_num);
                            Glide.with(TiXianInputActivity.this).load(banklogo).into(mBinding.imgLogo);
                        } else {
                            mBinding.tvCardEmpty.setVisibility(View.VISIBLE);
                            mBinding.itemCard.setVisibility(View.INVISIBLE);
                        }
                    } else if ("-1".equals(re)) {
                        mBinding.tvCardEmpty.setVisibility(View.VISIBLE);
                        mBinding.itemCard.setVisibility(View.INVISIBLE);
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay lets the expiry toast show before gotoLoginActivity
                        // runs and LoginActivity opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        mBinding.tvCardEmpty.setVisibility(View.VISIBLE);
                        mBinding.itemCard.setVisibility(View.INVISIBLE);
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
                // hideLoading is called both here and in onError, so the indicator from
                // showLoading is dismissed on every outcome.
                hideLoading();
            }
        });
    }

    /**
     * 获取提示语
     */
    private void loadText() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        XUtil.Post("http://api.example/Api/api/User_getExplain", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提现获取提示语----" + result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    String re = object.getString("re");
                    // Any status other than "1" leaves the reminder text as it was, with no toast.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_function is the action-bar "帮助" button registered in initWidget; it opens the
            // withdrawal agreement.
            case R.id.tv_function:
                loadXieYi();
                break;
            case R.id.item_card:
            case R.id.tv_card_empty:
                // The card row and the empty prompt both open the card list in picking mode. Its
                // answer comes back to onActivityResult under CHOSE_CARD.
                startActivityForResult(new Intent(TiXianInputActivity.this, BankCardListActivity.class)
                        .putExtra("isChoseCard", true), CHOSE_CARD);
                break;
            case R.id.tv_queren:
                // The card is checked before the amount. The amount is only checked for being
                // non-empty after trimming; format and limits are left to the server.
                if (TextUtils.isEmpty(bank_id1)) {
                    MyToast("请选择银行卡");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                    MyToast("请输入提现金额");
                    return;
                }
                TiXian();
                break;
        }
    }

    /**
     * 提现
     */
    private void TiXian() {
        // Wires three callbacks. Finishing the password entry calls yuePay, cancel dismisses, and
        // "forget" opens SendCodeActivity with int 51 and then dismisses. The dialog is kept in a
        // field so yuePay can dismiss it on success.
        enterCodeDialog = new EnterCodeDialog(this, new EnterCodeDialog.OnEnterCompleted() {
            @Override
            public void OnEnterCompleted(String password) {
                //余额支付
                yuePay(password);
            }
        }, new EnterCodeDialog.OnButtonClick() {
            @Override
            public void onCancleBtnClick() {
                enterCodeDialog.dismiss();
            }
        }, new EnterCodeDialog.OnForgetClick() {
            @Override
            public void forgetPwdClick() {
                TiXianInputActivity.this.startActivity(new Intent(TiXianInputActivity.this,
                        SendCodeActivity.class).putExtra("int", 51));
                enterCodeDialog.dismiss();
            }
        });
        enterCodeDialog.show();
        // The screen size is read after show(), and the changed attributes are written back with
        // setAttributes.
        final Display defaultDisplay = getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams attributes = enterCodeDialog.getWindow().getAttributes();
        // 让对话框充满整个屏幕
        attributes.width = defaultDisplay.getWidth();
        attributes.height = defaultDisplay.getHeight();
        enterCodeDialog.getWindow().setAttributes(attributes);
    }

    /**
     * 余额支付
     *
     * @param password
     */
    private void yuePay(String password) {
        // The token here comes from Prefer, while the other requests use MyApplication's token.
        // Amount and password are both Base64-encoded before posting.
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        params.put("bankId", bank_id1);
        params.put("amount", Base64Util.encodedString(mBinding.etInput.getText().toString().trim()));
        params.put("password", Base64Util.encodedString(password));
        XUtil.Post("http://api.example/Api/api/Ucenter_withdraw_apply", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==余额支付===" + result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    String re = object.optString("re");
                    String info = object.optString("info");
                    // On "1" the dialog is dismissed and the screen finishes. Other statuses show
                    // the server message and leave the dialog open so the password can be entered
                    // again.
                    if ("1".equals(re)) {
                        ToastUtils.showToast(TiXianInputActivity.this, info);
                        enterCodeDialog.dismiss();
                        // The action string matches the one WalletActivity registers, so the
                        // wallet balance reloads once this screen closes.
                        BroadCastReceiverUtil.sendBroadcast(TiXianInputActivity.this, "com.leiapp.constants.update_pay_success");// 更新
                        finish();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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

            // yuePay never calls showLoading, so its error and finish callbacks have no indicator
            // to hide.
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

    @Override
    protected String getTitleText() {
        return "提现";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the id under "card_id", while loadData reads "bank_id" from the
        // server response; both end up in bank_id1.
        if (CHOSE_CARD == requestCode && resultCode == RESULT_OK) {
            bank_id1 = data.getStringExtra("card_id");
            bank_num = data.getStringExtra("bank_num");
            bank_name = data.getStringExtra("bank_name");
            banklogo = data.getStringExtra("banklogo");
            mBinding.tvCankName.setText(bank_name);
            mBinding.tvCardNum.setText(bank_num);
            Glide.with(this).load(banklogo).into(mBinding.imgLogo);

            // Shows the row and removes the prompt with GONE, undoing the state loadData sets when
            // it found no card.
            mBinding.itemCard.setVisibility(View.VISIBLE);
            mBinding.tvCardEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * 提现协议
     */
    private void loadXieYi() {
        // Fetches the withdrawal agreement. On "1" the "info" value is passed to WebViewActivity
        // under the title 用户提现协议, and other statuses show the server message.
        showLoading();
        XUtil.Post("http://api.example/Api/api/Ucenter_withdrawProtocol", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----提现协议----" + result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        startActivity(WebViewActivity.creatIntent(TiXianInputActivity.this,
                                object.optString("info"), "用户提现协议"));
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                hideLoading();
            }
        });
    }

}
