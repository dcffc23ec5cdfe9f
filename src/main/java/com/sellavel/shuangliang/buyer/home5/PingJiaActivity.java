/*
 * Shows a screen for rating an order. It loads the selectable review phrases from the server and
 * lays them out in a two-column grid that the user toggles. It then posts the star rating and the
 * chosen phrase IDs, together with the order and member IDs taken from the launching Intent. The
 * phrase list beanList is shared state: loadData fills it, the grid's click handler flips each
 * item's checked flag, and onClick reads the flags to build the request. A reused loading dialog
 * and a custom-view toast give feedback, and reflection helpers adjust the toast animation and, on
 * API 26, the requested orientation.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseRVAdapter;
import com.sellavel.shuangliang.base.BaseViewHolder;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityPingJiaBinding;
import com.sellavel.shuangliang.model.F5PingJiaBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.LoadingDialog;
import com.sellavel.shuangliang.view.ToastNewDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class PingJiaActivity extends Activity implements View.OnClickListener{


    private LoadingDialog mLoadingDialog;
    private ActivityPingJiaBinding mBinding;

    /**
     * Read from the launching Intent's extras and sent unchanged in the rating request; either is
     * null if its extra is absent.
     */
    private String orderId,member_id;

    /**
     * Stays null until the content request succeeds with re equal to "1"; while it is null the
     * grid is not built and the rate button does nothing.
     */
    private List<F5PingJiaBean.InfoBean> beanList;
    /**
     * Created on the first MyToast call and reused afterwards, so later messages replace the text
     * of the same toast.
     */
    private Toast mToast;//吐司
    private ToastNewDialog mToastNewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The equality test limits this to API 26 only, whose Activity.onCreate rejects a fixed
        // orientation on translucent or floating activities, so the requested orientation is
        // cleared before super.onCreate runs.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ping_jia);

        mBinding.setOnClickListener(this);

        orderId=getIntent().getStringExtra("orderId");
        member_id=getIntent().getStringExtra("member_id");

        loadData();

    }

    private void loadData() {

        showLoading();
        // Posts with no parameters; the reply is parsed in onSuccess and the grid is built later
        // in onFinished.
        XUtil.Post("https://api.example/Api/api/PurchaserOrder_evaluateContent", new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                org.xutils.common.util.LogUtil.e("----评价内容----"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info =  jsonObject.getString("info");
                    // Any other re value, or a JSON error, leaves beanList null, so no grid
                    // appears and no message is shown.
                    if("1".equals(re)) {
                        Gson gson = new Gson();
                        F5PingJiaBean bean = gson.fromJson(result, F5PingJiaBean.class);
                        beanList = bean.getInfo();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // hideLoading nulls the dialog, so the later call from onFinished finds nothing to
                // dismiss.
                hideLoading();
            }
            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after the outcome callbacks, so the grid is built only when
                // onSuccess managed to fill beanList.
                if(beanList!=null){
                    initRecycler();
                }
                hideLoading();
            }
        });
    }

    private void initRecycler() {

        //初始化评价内容
        mBinding.recycler.setLayoutManager(new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false));
        BaseRVAdapter baseRVAdapter=new BaseRVAdapter(this,beanList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_f5_pingjia;
            }
            @Override
            public void onBind(BaseViewHolder holder, final int position) {

                final TextView tv_content = holder.getTextView(R.id.tv_content);

                tv_content.setText(beanList.get(position).getContent());
                // Checked items are drawn filled with white text; unchecked ones are outlined and
                // use the primary color.
                tv_content.setTextColor(beanList.get(position).isChecked()? getResources().getColor(R.color.white):getResources().getColor(R.color.colorPrimary));
                tv_content.setBackground(beanList.get(position).isChecked()? getResources().getDrawable(R.drawable.shape_yellow165_2):getResources().getDrawable(R.drawable.stoke_yellow165_2s));
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Flips only this item's flag, using the position captured when the row
                        // was bound; notifyDataSetChanged redraws every row so the new colors
                        // appear.
                        beanList.get(position).setChecked(!beanList.get(position).isChecked());
                        notifyDataSetChanged();

                    }
                });
            }
        };
        mBinding.recycler.setAdapter(baseRVAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_max://返回
                finish();
                break;

            case R.id.tv_pingjia://评价
                //----content_id 多个内容ID用,分隔
                String content_id="";
                // If the phrase list never loaded, the tap is ignored without any message.
                if(beanList!=null) {
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).isChecked()) {
                            content_id += beanList.get(i).getId() + ",";
                        }
                    }
                    if(TextUtils.isEmpty(content_id)){
                        MyToast("请选择评价内容");
                    }else{
                         pingjia(content_id);
                    }
                }
                break;

        }
    }


    private void pingjia(String content_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("member_id",member_id);
        map.put("orderId",orderId);
        // If the rating value is fractional, the int cast drops the fraction, so 4.5 is sent as 4.
        map.put("star",(int)mBinding.star2.getStart());
        map.put("content_id",content_id);


        showLoading();
        XUtil.Post("https://api.example/Api/api/PurchaserOrder_evaluateOrder", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                org.xutils.common.util.LogUtil.e("----订单评价功能----"+result);

                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String re = jsonObj.getString("re");
                    String info=jsonObj.getString("info");

                    // A re of "1" means success, "-1" means an expired login, and any other value
                    // is an error whose info text is shown.
                    if ("1".equals(re)) {
                        MyToast(info);
                        //刷新订单列表
                        BroadCastReceiverUtil.sendBroadcast(PingJiaActivity.this, "com.leiapp.constants.update_order_list");
                        //刷新历史订单列表
                        BroadCastReceiverUtil.sendBroadcast(PingJiaActivity.this, "com.leiapp.constants.updat_history_order_list");

                        // The one-second delay lets the toast be read before the screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);

                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After the same one-second delay the user is sent to the login
                                // screen; this activity itself is not finished.
                                MyApplication.getInstance().gotoLoginActivity();
                                startActivity(new Intent(PingJiaActivity.this, LoginActivity.class));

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
                // Dismisses the dialog when the request ends; after onError has already cleared
                // it, this call does nothing.
                hideLoading();
            }
        });


    }

    /**
     * Creates the dialog on first use, or again after hideLoading has dropped it; otherwise it
     * only reshows a hidden dialog, so repeated calls never stack dialogs.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.show();
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Dismisses the dialog and drops the reference, so the next showLoading builds a fresh one and
     * a second call here does nothing.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


    /**
     * Reads a field declared directly on obj's runtime class, even a private one. getDeclaredField
     * throws NoSuchFieldException rather than returning null when the name is absent, and
     * inherited fields are not searched.
     */
    private static Object getField(Object obj, String name)
            throws NoSuchFieldException, IllegalAccessException {


        Field f0 = obj.getClass().getDeclaredField(name);
        if (f0 != null) {
            f0.setAccessible(true);
            Object out = f0.get(obj);
            return out;
        }

        return null;
    }



    public void MyToast(String mMessage) {
        if (mToast != null) {
            View mView = mToast.getView();
            TextView tv_message = (TextView) mView.findViewById(R.id.tv_message);
            tv_message.setText(mMessage);
            mToast.show();//显示吐司
        } else {
            // First call only: builds the toast, its animation and its custom view, while later
            // calls just update the text.
            mToast = new Toast(this);//context为上下文
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            // This second setGravity replaces the CENTER gravity set two lines above, so the toast
            // fills the screen.
            mToast.setGravity(Gravity.FILL,0,0);
            try {
                Object mTN;
                // Reaches the toast's hidden mTN object and its mParams layout params to swap in a
                // custom window animation; any reflection failure is printed and the toast keeps
                // the default animation.
                mTN = getField(mToast, "mTN");
                if (mTN != null) {
                    Object mParams = getField(mTN, "mParams");
                    if (mParams != null
                            && mParams instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                        params.windowAnimations = R.style.Lite_Animation_Toast;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            View view = View.inflate(this, R.layout.dialog_toast_new, null);
            TextView tv_message = (TextView) view.findViewById(R.id.tv_message);

            tv_message.setText(mMessage);
            View item = view.findViewById(R.id.item);

            // Setting even an empty listener makes the item view clickable.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mToast.setView(view);
            mToast.show();//显示吐司
        }
    }


    protected void launch(Class<?> mClass, Object extra) {
        Intent mIntent = new Intent(this, mClass);
        // String and Integer are tested before Serializable because both are Serializable; a null
        // extra, or one of any other type, adds nothing. The keys match those read by
        // getStringData and getIntData.
        if (extra instanceof String) {
            mIntent.putExtra("str", (String) extra);
        } else if (extra instanceof Integer) {
            mIntent.putExtra("int", (int) extra);
        } else if (extra instanceof Serializable) {
            mIntent.putExtra("serializable", (Serializable) extra);
        }
        startActivity(mIntent);
    }

    protected String getStringData() {
        Intent intent = getIntent();
        String string = intent.getStringExtra("str");
        return string;
    }

    protected int getIntData() {
        Intent intent = getIntent();
        // Returns -1 when no "int" extra was passed.
        int integer = intent.getIntExtra("int", -1);
        return integer;
    }

    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window attribute set, resolves it against this
            // activity's theme, and asks ActivityInfo's hidden static check whether that theme is
            // translucent or floating; any failure is printed and reported as false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean)m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycled in finally so the typed array is released even when the reflective call
                // throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which clears any fixed orientation; the method
            // returns false if the hidden field cannot be read.
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



}
