/*
 * Loads, shows and resubmits the signed-in user's invoice details. getInvoice fetches the saved
 * invoice record. On a "re" of "1" or "0" it chains to getCertification, which fills company, tax
 * number and registered place from the real-name certification record. The loading indicator
 * raised in getInvoice stays up across that chain. The canChange flag decides whether tv_sign
 * submits. It starts true, becomes false when the invoice status is "2", and flips with each
 * tv_function tap. On any of the three requests, a "-1" response shows a login-expired toast and
 * then sends the user to login after one second.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivitySubmitInvoiceBinding;
import com.sellavel.shuangliang.model.CertificationInfo;
import com.sellavel.shuangliang.model.InvoiceInfoBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class InvoiceSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initWidget before any request starts, so every callback below can use it.
     */
    public ActivitySubmitInvoiceBinding mBinding;
    /**
     * Stays null unless getCertification gets a "re" of "1". The null check in that request's
     * onFinished then leaves the three certification fields empty.
     */
    private CertificationInfo.InfoBean infoBean;
    /**
     * Stays null unless getInvoice gets a "re" of "1". A "0" response skips the form fill in
     * onFinished, leaving the bank and phone fields blank for a first submission.
     */
    InvoiceInfoBean.InfoBean invoiceBean;
    private boolean canChange = true;//发票能否修改，点击修改时开启并需重新进行提交，根据发票状态进行初始化
    /**
     * Binds the layout and registers this activity as the listener for back, submit and toggle,
     * then starts the fetch chain. Everything else in the screen runs from these clicks and
     * network callbacks.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_submit_invoice);

        mBinding.icBack.setOnClickListener(this);
        mBinding.tvSign.setOnClickListener(this);
        mBinding.tvFunction.setOnClickListener(this);
        getInvoice();
    }

    private void getInvoice() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Only hidden on the branches below that end the chain. On "1" and "0" it is left up for
        // getCertification to hide.
        showLoading();
        XUtil.Post("http://backend.example/Api/api/User_get_invoice", params, new MyCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.e("----发票认证信息回填----"+ s);
                try {
                    JSONObject jb = new JSONObject(s);
                    String re = jb.getString("re");
                    // "re" is the response code. A missing "re" makes getString throw
                    // JSONException, which lands in the catch below.
                    if ("1".equals(re)){
                        InvoiceInfoBean info = new Gson().fromJson(s, InvoiceInfoBean.class);
                        invoiceBean = info.getInfo();
                        // Status "2" locks editing and reveals the toggle. For every other status,
                        // canChange keeps its value, which is true on first load, so the form
                        // stays submittable.
                        if ("2".equals(invoiceBean.getInvoice().getStatus())){
                            mBinding.tvFunction.setVisibility(View.VISIBLE);
                            canChange = false;
                            // canChange was just set to false, so this always shows
                            // function_change here.
                            mBinding.tvFunction.setText(canChange?R.string.function_change_cancel:R.string.function_change);
                        }
                        // Runs for every "1" response, so the submit button's colour matches the
                        // flag whether or not the status branch ran.
                        mBinding.tvSign.setBackgroundResource(canChange?R.color.colorPrimary:R.color.blue49);
                        getCertification();
                    } else if ("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        // The 1000 ms delay lets the toast show before leaving. hideLoading runs
                        // inside the runnable, so the indicator covers that wait.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                hideLoading();
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else if ("0".equals(re)){
                        getCertification();
                    } else if ("2".equals(re)){
                        hideLoading();
                        // Shows the server's "info" text. setCanBack(false) blocks dismissing it
                        // with back, so the user's only exit is the button, which closes this
                        // screen. The negative callback does nothing.
                        final SimpleDialog dialog = new SimpleDialog(InvoiceSubmitActivity.this, jb.getString("info"), "退出", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                finish();
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        });
                        dialog.setCanBack(false);
                        dialog.show();
                    } else {
                        hideLoading();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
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
                // Fills the invoice fields from invoiceBean whenever it was set. Status "1" (under
                // review) shows a waiting banner and hides the submit area. Status "3" shows the
                // server's refuse_reason in the same banner.
                if (invoiceBean != null) {
                    mBinding.etBank.setText(invoiceBean.getInvoice().getBank());
                    mBinding.etResPhone.setText(invoiceBean.getInvoice().getRes_phone());
                    mBinding.etInvoiceBankAccount.setText(invoiceBean.getInvoice().getBank_account());
                    if ("1".equals(invoiceBean.getInvoice().getStatus())){//正在审核中
                        mBinding.llRenzhenStates.setVisibility(View.VISIBLE);
                        mBinding.tvRenzhenStates.setText("您的发票信息正在审核中，请您耐心等待");
                        mBinding.llSubmit.setVisibility(View.GONE);
                    } else if ("3".equals(invoiceBean.getInvoice().getStatus())){//审核未通过
                        mBinding.llRenzhenStates.setVisibility(View.VISIBLE);
                        mBinding.tvRenzhenStates.setText(invoiceBean.getInvoice().getRefuse_reason());
                    }
                }
            }
        });
    }

    private void getCertification() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Does not call showLoading itself; it relies on the indicator still shown by getInvoice.
        XUtil.Post("http://backend.example/Api/api/User_get_certification", params, new MyCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.e("----实名认证信息回填----"+ s);
                try {
                    JSONObject jb = new JSONObject(s);
                    String re = jb.getString("re");
                    if ("1".equals(re)){
                        CertificationInfo info = new Gson().fromJson(s, CertificationInfo.class);
                        infoBean = info.getInfo();
                    } else if ("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    }
                }catch (JSONException e) {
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
                // Hides the indicator on every finish, which closes the loading span opened in
                // getInvoice.
                hideLoading();
                if(infoBean!=null) {//实名认证信息填充
                    mBinding.etTaxNumber.setText(infoBean.getCertification().getTax_number());
                    mBinding.etResPlace.setText(infoBean.getCertification().getRes_place());
                    mBinding.etCompany.setText(infoBean.getCertification().getCompany());
                }
            }

        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_function:
                // Example: status "2" loads with canChange false. One tap makes it true, showing
                // function_change_cancel and colorPrimary. A second tap restores function_change
                // and blue49.
                canChange = !canChange;
                mBinding.tvFunction.setText(canChange?R.string.function_change_cancel:R.string.function_change);
                mBinding.tvSign.setBackgroundResource(canChange?R.color.colorPrimary:R.color.blue49);
                break;
            case R.id.tv_sign:
                // While canChange is false, tapping tv_sign does nothing. Checks run phone, bank,
                // then account, and the first failure shows its toast and stops. Company, tax
                // number and place are not checked.
                if(canChange){
                    if (!MyUtils.checkPhone(mBinding.etResPhone.getText().toString())){
                        MyToast("电话号码格式错误\n固话格式：010-12345678\n手机格式：13858888888");
                        return;
                    }
                    if(TextUtils.isEmpty(mBinding.etBank.getText().toString())){
                        MyToast("请填写开户行信息");
                        return;
                    }
                    if(TextUtils.isEmpty(mBinding.etInvoiceBankAccount.getText().toString())){
                        MyToast("请填写银行卡号");
                        return;
                    }
                    submitInvoice();
                }
                break;
        }
    }

    private void submitInvoice() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        //实名信息
        params.put("company", mBinding.etCompany.getText().toString());
        params.put("tax_number", mBinding.etTaxNumber.getText().toString());
        params.put("res_place", mBinding.etResPlace.getText().toString());

        //基本信息
        params.put("res_phone", mBinding.etResPhone.getText().toString());
        params.put("bank", mBinding.etBank.getText().toString());
        params.put("bank_account", mBinding.etInvoiceBankAccount.getText().toString());

        // The outgoing map always holds six form fields plus the token. Empty certification fields
        // are sent as empty strings.
        XUtil.Post("http://backend.example/Api/api/User_submit_invoice", params, new MyCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.e("----上传发票信息----"+ s);
                try {
                    JSONObject jb = new JSONObject(s);
                    String re = jb.getString("re");
                    // On success the status banner is hidden and the screen closes after 1500 ms,
                    // once the server's message has been toasted.
                    if ("1".equals(re)){
                        hideLoading();
                        MyToast(jb.getString("info"));
                        mBinding.llRenzhenStates.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }else if ("-1".equals(re)){
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        // Any other code shows the server's "info" in a dialog whose buttons only
                        // dismiss it. The form stays open for correction.
                        hideLoading();
                        new SimpleDialog(InvoiceSubmitActivity.this, jb.getString("info"), "确认", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {

                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        }).show();
                    }
                }catch (JSONException e) {
                    // A parse failure here is only logged, with no message to the user.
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
            }


        });

    }

    @Override
    protected String getTitleText() {
        // No title text is supplied; initWidget hides the action bar anyway.
        return null;
    }
}
