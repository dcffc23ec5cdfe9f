/*
 * A dialog anchored to the bottom of the screen lets the user pick one of three payment types and
 * passes the choice, together with an amount, to a caller-supplied IPayDialog. newInstance stores
 * the wallet flag in the arguments and the callback in a field, and onAttach reads the flag back.
 * onCreateDialog inflates the bound layout and sizes the window. It then either hides the balance
 * row or starts getWallet, which fills canPay from the server's logistics points. Row clicks set
 * payType and refresh the three checked states. The pay button reports payType and canPay and then
 * closes the dialog.
 */
package com.sellavel.shuangliang.store.home5;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.constants.BundleKey;
import com.sellavel.shuangliang.databinding.FragmentPayDialogBinding;
import com.sellavel.shuangliang.model.WuLiuWalletBean;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.util.LogUtil;

public class PayFragment extends DialogFragment implements View.OnClickListener{
    //1支付宝    2微信    3余额
    int payType = 1;
    FragmentPayDialogBinding mBinding;
    private IPayDialog payInfo;
    boolean isWallet;
    WuLiuWalletBean wuLiuWalletBean;
    /**
     * Stays 0 when isWallet is set, or until getWallet's request returns re "1", and that 0 is
     * what the callback then receives.
     */
    float canPay = 0f;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                dismiss();
                break;
            case R.id.ll_wx:
                payType = 2;
                setStates();
                break;
            case R.id.ll_zhifubao:
                payType = 1;
                setStates();
                break;
            case R.id.ll_yue:
                payType = 3;
                setStates();
                break;
            case R.id.btn_pay:
                LogUtil.d("-----支付-----");
                // The callback gets canPay whatever payType is, so types 1 and 2 also carry the
                // computed balance figure, or 0.
                payInfo.getPayInfo(payType,canPay);
                dismiss();
                break;
                default:
                    break;
        }
    }

    /**
     * Passes isWallet false, so the balance row stays visible and the balance request runs.
     */
    public static PayFragment newInstance(IPayDialog payInfo) {
        return newInstance(payInfo,false);
    }

    /**
     * Only the flag goes into the arguments, which are kept when the fragment is re-created; the
     * callback lives in a plain field, which is why onAttach checks it for null.
     */
    public static PayFragment newInstance(IPayDialog payInfo,boolean isWallet) {
        Bundle args = new Bundle();
        args.putBoolean(BundleKey.KEY_DATA,isWallet);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        fragment.setPayInfo(payInfo);
        return fragment;
    }

    public void setPayInfo(IPayDialog payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isWallet = getArguments().getBoolean(BundleKey.KEY_DATA,false);
        // Restored after its screen was made again, the dialog has lost what it pays for: it closes.
        if (payInfo == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.recharge_pay_dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.fragment_pay_dialog,null,false);
        // mBinding is assigned here, and hideWallet, setStates and getWallet's success path all
        // dereference it, so they need this step to have run first.
        mBinding = DataBindingUtil.bind(rootView);
        mBinding.setOnClickListener(this);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, MATCH_PARENT width and y 0 together make the dialog a full-width sheet
        // on the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // When true, the balance row and its divider are removed and no request is made; when
        // false, the balance is fetched.
        if (isWallet){
            hideWallet();
        } else {
            getWallet();
        }
        return dialog;
    }

    /**
     * Posts the app token; only a response with re "1" is parsed into WuLiuWalletBean and fills
     * canPay and the label. Any other re leaves both unchanged, and a JSONException is only
     * printed.
     */
    private void getWallet() {
        Map<String, Object> paramsWuliu = new HashMap<>();
        paramsWuliu.put("token", MyApplication.getInstance().getToken());
        String url = "http://backstage.shop.example/Api/api/IssueWallet_lgpoint";
        XUtil.Post(url, paramsWuliu, new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----物流返点----" + result);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)){
                        Gson gson = new Gson();
                        wuLiuWalletBean = gson.fromJson(result,WuLiuWalletBean.class);
                        float logistics_point = Float.valueOf(wuLiuWalletBean.getInfo().getLogistics_point());
                        float exchangeAmount = Float.valueOf(wuLiuWalletBean.getInfo().getExchangeAmount());
                        // Points are divided by the exchange amount; for example, 500 points with
                        // an exchangeAmount of 100 gives canPay 5.0, which is formatted through
                        // the wuliu_balance string.
                        canPay = logistics_point / exchangeAmount;
                        mBinding.tvCanMoney.setText(getString(R.string.wuliu_balance,canPay));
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

    /**
     * Each button is checked only when payType equals its code, so for the values 1 to 3 exactly
     * one is checked.
     */
    private void setStates() {
        mBinding.btnZhifubao.setChecked(payType == 1);
        mBinding.btnWx.setChecked(payType == 2);
        mBinding.btnYue.setChecked(payType == 3);
    }

    /**
     * Touches mBinding, so it only works after onCreateDialog has bound the layout.
     */
    public void hideWallet(){
        mBinding.llYue.setVisibility(View.GONE);
        mBinding.lineYue.setVisibility(View.GONE);
    }

    public interface IPayDialog{
        /**
         * type is 1, 2 or 3 from payType, and money is canPay.
         */
        void getPayInfo(int type,float money);
    }
}
