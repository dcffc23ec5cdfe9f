/*
 * Serves as the shared base for the app's screens. onCreate wraps each subclass layout in a common
 * frame with a title bar and a back button. It calls initWidget before reading getTitleText,
 * registers the activity with MyApplication and warns when the network is down. The class also
 * bundles several helpers: navigation that passes one value under fixed extra keys, one reusable
 * loading dialog and one toast dialog, an update check that can defer prompts by a stored date,
 * and chat login that stores a ticket and starts the socket service. Subclasses must call
 * setContentView only after super.onCreate, because inflation goes into the frame found there.
 */
package com.sellavel.shuangliang.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sellavel.shuangliang.ChangeIndustrialActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.ChatActivity;
import com.sellavel.shuangliang.chat.bean.ChatUserBean;
import com.sellavel.shuangliang.chat.db.ChatDBManager;
import com.sellavel.shuangliang.model.F5PersonInfoStoreBean;
import com.sellavel.shuangliang.model.UpInfoBean;
import com.sellavel.shuangliang.service.chat.SocketServer;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.Const;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.StatusBarUtil;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.LoadingDialog;
import com.sellavel.shuangliang.view.SimpleDialog;
import com.sellavel.shuangliang.view.SimpleUpDateDialog;
import com.sellavel.shuangliang.view.ToastNewDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity {

    /**
     * Created lazily by showLoading and set back to null by hideLoading, so a later showLoading
     * builds a new dialog with its own message.
     */
    private LoadingDialog mLoadingDialog;
    public Toast mToast;
    private SimpleDialog simpleDialog;
    protected InputMethodManager inputMethodManager;
    private FrameLayout mContentLayout;

    /**
     * Reused for every MyToast call; showLoading dismisses it so the toast and loading dialogs do
     * not stack.
     */
    private ToastNewDialog toastNewDialog;

    /**
     * Shared by formatDate and formatString, so a postpone date written by one is read back by the
     * other in the same form; parsed dates fall at midnight.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");

    /**
     * On Android 8.0, a translucent or floating theme with a fixed orientation is rejected during
     * super.onCreate, so the orientation is cleared before that call rather than after it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //适配8.0
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) { // Android O
            // 半透明或浮动的界面需先清除方向设置
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // Goes through the superclass so the overridden setContentView, which needs
        // mContentLayout, is bypassed for the shared frame.
        super.setContentView(R.layout.activity_base);
        // Screen size is cached once in the shared Const.display and reused by later activities; a
        // zero width or height triggers a fresh read.
        if (Const.display.widthPixels <= 0 || Const.display.heightPixels <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            Const.display.widthPixels = dm.widthPixels;
            Const.display.heightPixels = dm.heightPixels;
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0.0F);
        StatusBarUtil.setDarkMode(this, false);//白色状态栏
        // Must be set before initWidget, because subclasses inflate their layout into this frame
        // through setContentView.
        mContentLayout = (FrameLayout) findViewById(R.id.fl_content);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initWidget runs before the title is read, so getTitleText may depend on state prepared
        // there; a setTitleText call inside initWidget is overwritten by the getTitleText value
        // set next.
        initWidget(savedInstanceState);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getTitleText());
        // Paired with removeActivity in onDestroy.
        MyApplication.getInstance().addActivity(this);

        // Only warns; the screen still loads while offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session reporting to the analytics library is paired with the call in onPause.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected abstract String getTitleText();

    /**
     * Reads the framework status_bar_height dimension in pixels, returning 0 below API 19 or when
     * the resource is absent; if the resource were 24dp, a density of 3.0 would give 72.
     */
    public int getStatusBarHeight() {
        int result = 0;
        if (getSystemVersion() >= 19) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }
    /**
     * Inflates the page into the frame below the action bar instead of replacing the whole window;
     * before mContentLayout exists, the call does nothing.
     */
    @Override
    public void setContentView(int layoutResId) {
        if (mContentLayout != null) {
            View view = LayoutInflater.from(this).inflate(layoutResId, null, false);
            // Moves the android.R.id.content id onto the inner frame. The outer window frame, as
            // an ancestor, is found first by the lookup and loses its id, so later lookups of
            // android.R.id.content reach the page area.
            mContentLayout.setId(android.R.id.content);
            findViewById(android.R.id.content).setId(-1);
            mContentLayout.removeAllViews();
            mContentLayout.addView(view);
        }
    }

    protected void setTitleText(String s) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(s);
    }

    /**
     * Icon-only variant; it passes null text, which clears any earlier label.
     */
    protected void setActionBarFunction(@DrawableRes Integer drawableRes, View.OnClickListener listener) {
        setActionBarFunction(drawableRes, null, listener);
    }

    protected void setActionBarFunction(String text, View.OnClickListener listener) {
        setActionBarFunction(null, text, listener);
    }

    /**
     * The drawable is drawn left of the text. A null drawable leaves any icon already set, while
     * null text becomes empty so a previous label is cleared. The listener replaces any earlier
     * one.
     */
    protected void setActionBarFunction(@DrawableRes Integer drawableRes, String text, View.OnClickListener listener) {
        TextView tvFunction = (TextView) findViewById(R.id.tv_function);
        if (drawableRes != null) {
            Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
            tvFunction.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        if (text == null) {
            text = "";
        }
        tvFunction.setText(text);
        tvFunction.setOnClickListener(listener);
    }

    /**
     * what takes a View visibility constant such as View.GONE.
     */
    protected void setActionBarRightVisiable(int what) {
        TextView tvFunction = (TextView) findViewById(R.id.tv_function);
        tvFunction.setVisibility(what);
    }

    protected void hideActionBar() {
        findViewById(R.id.cl_action_bar).setVisibility(View.GONE);
    }

    protected void hideActionBarDivider() {
        findViewById(R.id.v_divider).setVisibility(View.GONE);
    }

    /**
     * 无参跳转
     *
     * @param class1
     */
    protected void launch(Class<?> class1) {
        Intent intent = new Intent(this, class1);
        startActivity(intent);
    }

    /**
     * 传值跳转
     *
     * @param class1
     * @param obj
     */
    protected void launch(Class<?> class1, Object obj) {
        // Only one value travels, under a key picked by its runtime type, and the receiver must
        // call the matching getter; launch(X.class, 5) stores int 5 under "int" for getIntData.
        // String, Integer and Boolean are tested before Serializable because they are Serializable
        // too and would otherwise land under "serializable". Null and types matching no branch add
        // no extra.
        Intent intent = new Intent(this, class1);

        if (obj instanceof String) {
            intent.putExtra("str", (String) obj);
        } else if (obj instanceof Integer) {
            intent.putExtra("int", (int) obj);
        } else if (obj instanceof Boolean) {
            intent.putExtra("boolean", (boolean) obj);
        } else if (obj instanceof Serializable) {
            intent.putExtra("serializable", (Serializable) obj);
        } else if (obj instanceof Bundle) {
            intent.putExtra("bundle", (Bundle) obj);
        }
        startActivity(intent);
    }

    /**
     * 返回结果的跳转
     *
     * @param class1
     * @param requestCode
     */
    protected void launchResult(Class<?> class1, int requestCode) {
        this.launchResult(class1, null, requestCode);
    }

    protected void launchResult(Class<?> class1, Object obj, int requestCode) {
        Intent intent = new Intent(this, class1);
        // Uses the same key scheme as launch; with a null value, the intent carries only the
        // target class.
        if (obj != null) {
            if (obj instanceof String) {
                intent.putExtra("str", (String) obj);
            } else if (obj instanceof Integer) {
                intent.putExtra("int", (int) obj);
            } else if (obj instanceof Boolean) {
                intent.putExtra("boolean", (boolean) obj);
            } else if (obj instanceof Serializable) {
                intent.putExtra("serializable", (Serializable) obj);
            } else if (obj instanceof Bundle) {
                intent.putExtra("bundle", (Bundle) obj);
            }
        }

        startActivityForResult(intent, requestCode);
    }

    //boolean类型
    protected boolean getBooleanData() {
        // Defaults when the extra is absent: false here, null for the String, Serializable and
        // Bundle getters, and -1 for the int getter.
        return getIntent().getBooleanExtra("boolean", false);
    }
    //String类型
    protected String getStringData() {
        return getIntent().getStringExtra("str");
    }
    //int类型
    protected int getIntData() {
        return getIntent().getIntExtra("int", -1);
    }
    //Serializable类型
    protected Serializable getSerializableData() {
        return getIntent().getSerializableExtra("serializable");
    }
    //Bundle类型
    protected Bundle getBundle() {

        return getIntent().getBundleExtra("bundle");
    }

    /**
     * Dismisses any toast dialog first, then shows the single loading dialog, creating it with a
     * default message if none exists; a call while it is already showing does nothing.
     */
    public void showLoading() {
        if (toastNewDialog != null && toastNewDialog.isShowing()) {

            toastNewDialog.dismiss();
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setMessage("加载中...");//显示进度动画
            mLoadingDialog.show();
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }


    /**
     * The message, with an ellipsis appended, is applied only when the dialog is created; since
     * hideLoading discards the dialog, each show-hide cycle gets the new text.
     */
    public void showLoading(String message) {
        if (toastNewDialog != null && toastNewDialog.isShowing()) {

            toastNewDialog.dismiss();
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setMessage(message + "...");//显示进度动画
            mLoadingDialog.show();
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    //关闭加载等待界面
    public void hideLoading() {
        // Nulling the field makes the next showLoading build a fresh dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Reads a field declared on the object's own class by reflection, bypassing access checks;
     * inherited fields are not found and raise NoSuchFieldException.
     */
    private static Object getField(Object paramObject, String paramString) throws NoSuchFieldException, IllegalAccessException {
        Field localField = paramObject.getClass().getDeclaredField(paramString);
        if (localField != null) {
            localField.setAccessible(true);
            return localField.get(paramObject);
        }
        return null;
    }

    /**
     * Shows text in the shared toast dialog for about 1.5 seconds instead of a system Toast.
     */
    public void MyToast(String s) {
        MyToastNew(s);
    }

    private void MyToastNew(String msg) {
        // One dialog is kept and only its message replaced, so repeated calls do not open extra
        // windows.
        if (toastNewDialog != null) {

            toastNewDialog.setMessage(msg);
        } else {
            toastNewDialog = new ToastNewDialog(this);
            toastNewDialog.setMessage(msg);
        }
        toastNewDialog.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (toastNewDialog != null) {

                    toastNewDialog.dismiss();
                }
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs before the activity's window goes away.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        if (toastNewDialog != null)
            toastNewDialog.dismiss();
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }


    protected void hideSoftKeyboard() {
        // Skips the call when the window is set to keep the keyboard hidden; without a focused
        // view, there is no window token to pass.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 网络未连接提示
     */
    public void showNetWorkDialog() {
        // A new dialog is built on each call; the positive handler only opens system Settings.
        simpleDialog = new SimpleDialog(this, "网络连接不可用,请设置网络", new SimpleDialog.OnButtonClick() {
            @Override
            public void onNegBtnClick() {
                simpleDialog.dismiss();

            }

            @Override
            public void onPosBtnClick() {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        simpleDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results are also forwarded to EasyPermissions with this activity as receiver, so its
        // permission callbacks and annotated methods on the subclass run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /**
         * 权限申请已经交给第三方库做处理
         */
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Asks the framework whether this activity's theme is translucent or floating, by reflection
     * on the hidden Window styleable attributes and ActivityInfo.isTranslucentOrFloating. Any
     * reflection failure is logged and reported as false, and the styled attributes are recycled
     * in finally.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets the activity's stored orientation, read reflectively from Activity.mActivityInfo, to -1
     * (SCREEN_ORIENTATION_UNSPECIFIED) so the translucent-window check passes. It returns false if
     * reflection fails, which leaves the orientation as declared.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Runs two independent requests. The first is an update check whose reply decides, through
     * createUpDialog, whether to prompt. The second runs only for a signed-in user with a token
     * and checks whether the user must pick a new industrial zone.
     */
    public void checkUpdate() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", "1.6.7");
        params.put("type", 2);
        XUtil.Post("http://backstage.app.example/Api/api/Ucenter_version", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取更新数据----" + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if ("1".equals(jsonObj.getString("re"))) {
                        UpInfoBean upInfoBean = new Gson().fromJson(result, UpInfoBean.class);
                        // A matching code means the user already postponed this version, so the
                        // prompt returns only after the stored date. Postponing on the 10th stores
                        // the 12th, which parses to midnight; from 00:00 on the 12th, now.after is
                        // true and the dialog shows again.
                        if (upInfoBean.getData().getCode().equals(Prefer.getInstance().getVersionCode())) {
                            Date s = formatString(Prefer.getInstance().getUpdateTime());
                            Date now = new Date();
                            if (now.after(s)) {//校验过期时间到了
                                createUpDialog(upInfoBean);
                            }
                        } else {//没校验过直接提示更新
                            // Any other version code, including a newer release after a postpone,
                            // prompts at once.
                            createUpDialog(upInfoBean);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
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
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            Map<String, Object> params1 = new HashMap<>();
            params1.put("token", Prefer.getInstance().getToken());
            XUtil.Post("http://backstage.app.example/Api/api/MemberIndustrial_update_industrial", params1, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LogUtil.e("----校验用户工业区更新----" + result);
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        String re = jsonObj.getString("re");
                        String type = jsonObj.getString("type");
                        jsonObj.getString("info");
                        // Both re and type must be "1". The dialog cannot be dismissed with back,
                        // so leaving it means finishing this screen or opening the zone picker
                        // with request code 401.
                        if ("1".equals(re) && "1".equals(type)) {
                            SimpleDialog simpleDialog = new SimpleDialog(BaseActivity.this, "为了更好的为您服务，请更新您的工业区选择", "退出", "确认", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onNegBtnClick() {
                                    finish();
                                }

                                @Override
                                public void onPosBtnClick() {
                                    launchResult(ChangeIndustrialActivity.class, 401);
                                }
                            });
                            simpleDialog.setCanBack(false);
                            simpleDialog.show();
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


    /**
     * Builds and starts the download prompt. Forced updates relabel the cancel button as exit and
     * finish the activity through the force-update listener; ordinary updates record a two-day
     * postpone when cancelled.
     */
    private void createUpDialog(final UpInfoBean upInfoBean) {
        UIData uiData = createUIData(upInfoBean);
        // Type "1" and unknown types give no UI data, so no prompt is shown.
        if (uiData == null) {
            return;
        }
        DownloadBuilder downloadBuilder = AllenVersionChecker
                .getInstance()
                .downloadOnly(uiData);
        final boolean hasForceUpdate = upInfoBean.getData().getType().equals(UpInfoBean.FORCEUPDATE);
        downloadBuilder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                SimpleUpDateDialog baseDialog = new SimpleUpDateDialog(context, R.style.simpleDialog, R.layout.dialog_update_alert);
                TextView textView = (TextView) baseDialog.findViewById(R.id.content);
                textView.setText(versionBundle.getContent());
                // Long release notes become scrollable inside the dialog's text area.
                if (textView.getLineCount() > 5) {
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
                TextView cancelBtn = (TextView) baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                if(hasForceUpdate){
                    cancelBtn.setText(R.string.button_exit);
                }else{
                    cancelBtn.setText(R.string.button_later);
                }
                return baseDialog;
            }
        });
        downloadBuilder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                if(!hasForceUpdate){
                    LogUtil.d("----取消更新弹窗----");
                    // Stores the server version code with a date two days ahead; checkUpdate
                    // compares both on its next run.
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, 2); // 2天后
                    LogUtil.d("----下次校验时间----" + formatDate(c.getTime()));
                    Prefer.getInstance().setUpdateInfo(upInfoBean.getData().getCode(), formatDate(c.getTime()));
                }
            }
        });
        if(hasForceUpdate){
            downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    //取消下载或下载失败强制退出
                    LogUtil.d("----强制更新退出----");
                    finish();
                }
            });
        }
        // param 当前activity
        downloadBuilder.executeMission(this);
    }

    /**
     * Maps the server's update type to dialog data: "2" and "3" get a title, the download url and
     * the reply's info text as release notes, while other types yield null.
     */
    private UIData createUIData(UpInfoBean upInfoBean) {
        UIData uiData = null;
        switch (upInfoBean.getData().getType()){
            case "1":
                break;
            case "2":
            case "3":
                uiData = UIData.create()
                        .setTitle("1.6.7")
                        .setDownloadUrl(upInfoBean.getData().getUrl())
                        .setContent(upInfoBean.getInfo());
                break;
        }
        return uiData;
    }


    private String formatDate(Date date) {
        return sdf.format(date);
    }

    /**
     * An empty stored string, as before any postpone, gives null instead of a parse attempt.
     */
    private Date formatString(String dateString) throws ParseException {
        return TextUtils.isEmpty(dateString) ? null : sdf.parse(dateString);
    }


    /**
     * Ensures a chat nickname before logging into the chat server. A cached nickname is used
     * directly; otherwise the profile is fetched and its abbname is cached and used. If the
     * profile has no abbname, no chat login happens, though the head image url is still stored.
     */
    protected void LoginIM() {
        if(TextUtils.isEmpty(Prefer.getInstance().getNickname())){
            final Map<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            for (String key : params.keySet()) {
                // Only parameter names are logged, not the token value.
                LogUtil.e("----个人信息展示--参数--" + key);
            }
            XUtil.Post("http://backstage.app.example/Api/api/Ucenter_userInfo", params, new MyCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LogUtil.e("----个人信息展示----" + result);
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        String re = jsonObj.getString("re");
                        String info = jsonObj.getString("info");
                        if ("1".equals(re)) {
                            F5PersonInfoStoreBean storeBean = new Gson().fromJson(result, F5PersonInfoStoreBean.class);
                            if(!TextUtils.isEmpty(storeBean.getInfo().getAbbname())){
                                Prefer.getInstance().setNickname(storeBean.getInfo().getAbbname());
                                loginIM(storeBean.getInfo().getAbbname());
                            }
                            Prefer.getInstance().setHeadUrl(storeBean.getInfo().getHead_img());
                        } else {
                            // On failure, the server's info text is shown to the user.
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
        }else{
            loginIM(Prefer.getInstance().getNickname());
        }
    }


    /**
     * Logs into the chat server with account parameters that MyApplication builds from the
     * nickname; a null map aborts. On code 200 with both ticket and accountId present, both are
     * saved, then the socket service is started and a new-message broadcast is sent.
     */
    protected void loginIM(String nickname) {
        Map<String, Object> params = MyApplication.getInstance().getChatAccountParam(nickname);
        if (params == null) return;

        for (String key : params.keySet()) {
            LogUtil.e("----登录IM--参数--" + key);
        }
        XUtil.PostChatJson("http://203.0.113.10:8080/login/in", params, null, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----登录IM----" + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int code = jsonObj.getInt("code");
                    if (code == 200) {
                        JSONObject obj = jsonObj.getJSONObject("data");
                        String ticket = obj.optString("ticket");
                        String accountId = obj.optString("accountId");
                        if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(accountId)) {
                            Prefer.getInstance().setChatTicket(ticket);
                            Prefer.getInstance().setChatUserId(accountId);
                            if(!TextUtils.isEmpty(Prefer.getInstance().getChatTicket())){
                                startServer();
                                BroadCastReceiverUtil.sendBroadcast(getBaseContext(), "com.leiapp.constants.chat_new_message");
                            }
                        }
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
     * Starts the chat socket service unless it is already running. On API 26 and later,
     * startForegroundService is required for a start that may come from the background, and the
     * service then has to call startForeground promptly.
     */
    protected void startServer() {
        boolean isServiceRunning = isMyServiceRunning(SocketServer.class);
        if (!isServiceRunning) {
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(new Intent(this, SocketServer.class));
            } else {
                startService(new Intent(this, SocketServer.class));
            }
        }
    }


    /**
     * Only the display name goes to the server, authenticated by the stored chat ticket. The other
     * arguments are used only to open the chat screen after the returned contact is saved to the
     * local chat database, and nothing opens unless the reply code is 200.
     */
    protected void addChatFriend(final String easemobId, final String chatId, final String head_img, final String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("shortName", name);
        for (String key : params.keySet()) {
            LogUtil.e("----添加好友--参数--" + key + ":" + params.get(key));
        }
        XUtil.PostChatJson("http://203.0.113.10:8080/friend/add", params, Prefer.getInstance().getChatTicket(), new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----添加好友----" + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int code = jsonObj.getInt("code");
                    if (code == 200) {
                        String dataJson = jsonObj.getString("data");
                        ChatUserBean data = new Gson().fromJson(dataJson, ChatUserBean.class);
                        ChatDBManager.getInstance().saveContact(data);

                        startActivity(ChatActivity.CreateIntent(BaseActivity.this, easemobId, chatId, head_img, name));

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
     * Scans running services by class name; from Android 8.0 the list covers only this app's own
     * services, which is enough for a service class of its own.
     */
    protected boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
