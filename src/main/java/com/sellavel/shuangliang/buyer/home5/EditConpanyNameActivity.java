/*
 * Edits one text value and returns it to the caller through setResult. The "from" extra picks the
 * mode: "1" edits the company full name, and any other value edits the contact person's name. In
 * company mode, the confirm action first asks the server whether the name is usable and returns it
 * only when "re" is "1". In contact mode, the trimmed text is returned at once. The delete icon
 * clears the field.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class EditConpanyNameActivity extends BaseActivity{
    private EditText editText;
    private String companyName ; //公司全称
    private String abbName ;
    private String lxRenName;
    private ImageView img_delete ;
    /**
     * Mode selector from the "from" extra. initView and the confirm handler both call equals on
     * it, so callers must supply it.
     */
    private String from ;
    /**
     * Sets the title for the mode and pre-fills the current value with the caret at the end. When
     * there is no value, it shows a hint instead.
     */
    private void initView(){
        editText = (EditText) findViewById(R.id.editText);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        if(from.equals("1")){
            setTitleText("编辑全称");
            if(!TextUtils.isEmpty(companyName)) {
                editText.setText(companyName);
                editText.setSelection(editText.getText().length());//光标位置放在最后
            }else{
                editText.setHint("请输入企业全称");
            }
            }else{
                setTitleText("编辑联系人姓名");
                if(!TextUtils.isEmpty(lxRenName)) {
                    editText.setText(lxRenName);
                    editText.setSelection(editText.getText().length());//光标位置放在最后
                }else{
                    editText.setHint("请输入联系人姓名");
                }}
        }
    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_conpany_name);
        // Incoming values are read before initView, which depends on them.
        companyName = getIntent().getStringExtra("companyname");
        abbName = getIntent().getStringExtra("abbName");
        lxRenName = getIntent().getStringExtra("lxRenName");
        from = getIntent().getStringExtra("from");
        initView();
        setActionBarFunction("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is empty after trimming is rejected in both modes.
                if(editText.getText().toString().trim().equals("")){
                    EditConpanyNameActivity.this.MyToast("编辑内容不可为空");
                }else{
                    if(from.equals("1")){//企业全称
                        verifyfull();
                    }else{//联系人姓名
                    // Contact mode returns the name under the key "lxRenName" without any server
                    // call.
                    Intent intent = new Intent();
                        intent.putExtra("lxRenName",editText.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                    finish();}
                }
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }
    //              修改全称
    public void verifyfull(){
        // With no network, a dialog is shown and no request is sent.
        if(! NetworkUtils.isNetworkAvailable(this)){
            showNetWorkDialog();
            return;
        }
        Map<String,Object> params = new HashMap<String ,Object>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("companyname", editText.getText().toString().trim());
        // Logs every request parameter, one line per key.
        for (String key : params.keySet()) {
            LogUtil.e("----实名认证 再次验证全称是否可用--参数--" + key + ":" + params.get(key));
        }
        XUtil.Post("http://backstage.shopapi.example/Api/api/User_verifyfull", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                super.onSuccess(result);
                LogUtil.e("----实名认证---再次验证全称---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");

                    if ("1".equals(re)) {
                        Intent intent = new Intent();
                        // The result key is "companyName", while the incoming extra is read as
                        // "companyname".
                        intent.putExtra("companyName", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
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
                    // A malformed reply is only logged: the screen stays open with no toast.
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
    @Override
    protected String getTitleText() {
        // initView calls setTitleText with a title for each mode.
        return "编辑全称";
    }
}
