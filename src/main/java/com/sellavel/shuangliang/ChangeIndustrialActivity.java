/*
 * Loads the user's first saved address from the server, shows it, and lets the user change the
 * region, pick an industrial park for the chosen city and post the updated address. The region
 * comes from a three-level picker fed by a bundled JSON file that is parsed once. The park list is
 * fetched for the current city and then shown in a one-level picker. The fields province, city,
 * district, address and bean are shared across these steps. An address must be chosen before parks
 * can load, and bean must have loaded before saving; leaving the screen always goes through a
 * confirm dialog.
 */
package com.sellavel.shuangliang;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityIndustrialUpdataBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.model.JsonBean;
import com.sellavel.shuangliang.model.ShopAreaBean;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GetJsonDataUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 修改 工业区地址
 */
public class ChangeIndustrialActivity extends BaseActivity implements View.OnClickListener{

    /**
     * First entry of the server's address list; null until LoadUerInfo succeeds with a non-empty
     * list, and saveInfo refuses to post while it is null.
     */
    private AddAddressBean.InfoBean bean;
    private ActivityIndustrialUpdataBinding mBinding;
    //三级联动List
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: options2Items is indexed [province][city] and options3Items
     * [province][city][district], so the three picker indices address all three lists alike.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set only by a park-list response with re "1"; otherwise it keeps its previous value, null
     * before any success.
     */
    private List<ShopAreaBean.InfoBean> infoBeanList;

    /**
     * 属性
     */
    private String province;
    /**
     * Emptied when the picker selects a city other than the one accepted, which then blocks the
     * park request.
     */
    private String city;
    /**
     * At load it holds the bean's address field, later the third picker level; saveInfo sends it
     * as "county".
     */
    private String district;
    /**
     * Taken from the bean's place field for display only; saveInfo sends the current text of
     * etAddress instead.
     */
    private String address;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_industrial_updata);
        // Binds this activity as the layout's onClickListener variable, so the views' clicks land
        // in onClick below.
        mBinding.setOnClickListener(this);
        // With the back button hidden, leaving goes through conformExit, reached from tv_exit or
        // the back key.
        findViewById(R.id.ib_back).setVisibility(View.GONE);
        LoadUerInfo();
    }

    /**
     * Without a stored token no request is sent and the form stays empty. With re "1" the first
     * address fills the fields and the views. With "-1" the user is sent to login. Any other code
     * shows the server's info text.
     */
    private void LoadUerInfo() {
        Map<String, Object> parms = new HashMap<>();
        String token = Prefer.getInstance().getToken();
        if (TextUtils.isEmpty(token)){
            return;
        }
        parms.put("token", token);
        parms.put("page", 0);
        XUtil.Post("http://backstage.example/Api/api/Ucenter_addressList", parms, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收/发货地址列表展示----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String res = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(res)) {
                        AddAddressBean addAddressBean = new Gson().fromJson(result, AddAddressBean.class);
                        // An empty list leaves bean null, so a later save is refused with a toast.
                        if (addAddressBean.getInfo().isEmpty()) {
                            return;
                        }
                        bean = addAddressBean.getInfo().get(0);
                        province = bean.getProvince();
                        city = bean.getCity();
                        district = bean.getAddress();
                        address = bean.getPlace();
                        initView();
                    } else if ("-1".equals(res)) {
                        MyToast("登录过期，请重新登录!");
                        // Navigation to login runs 1000 ms later, after the toast has appeared.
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
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Shows the region joined by single spaces, e.g. "P C D"; the picker later writes the dash
     * form "P-C-D".
     */
    private void initView() {
        mBinding.etAddress.setText(address);
        mBinding.tvAddress.setText(province+" "+city+" "+district);
    }


    @Override
    protected String getTitleText() {
        return "位置信息更新";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_address://收货地址
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.tv_address_gongyequ://工业园区
                // The park list is filtered by city, so an address is required first. tvAddress is
                // also cleared when an unsupported city is picked, which stops that case here.
                if (TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())){
                    MyToast("请选择地址");
                    return;
                }
                getIndustrial();
                break;
            case R.id.tv_exit:
                conformExit();
                break;
            case R.id.tv_conform:
                // The request is sent only when all three fields pass.
                if (checkedData()){
                    saveInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks region, park and detail address in that order, and stops with a toast at the first
     * field that is blank after trimming.
     */
    private boolean checkedData() {
        if (TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())){
            MyToast("请选址地址");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.tvAddressGongyequ.getText().toString().trim())){
            MyToast("请选址工业区");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etAddress.getText().toString().trim())){
            MyToast("请填写详细地址");
            return false;
        }
        return true;
    }

    /**
     * 保存数据
     */
    private void saveInfo() {
        // Null when the address list failed to load or was empty; the consignee, phone, default
        // flag and aid below all come from it.
        if (bean == null) {
            MyToast("地址信息获取失败，请稍后重试");
            return;
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("token", MyApplication.getInstance().getToken());
        parms.put("consignee", bean.getConsignee());
        // The phone number is sent Base64-encoded through Base64Util.
        parms.put("telephone", Base64Util.encodedString(bean.getTelephone()));
        parms.put("province", province);
        parms.put("city", city);
        parms.put("county", district);
        parms.put("address", mBinding.etAddress.getText().toString().trim());
        // The tag holds the park id stored by the park picker; the label text alone is not sent.
        parms.put("industrial_id", mBinding.tvAddressGongyequ.getTag().toString());
        parms.put("isDefault", bean.getIs_default());
        // The aid of the loaded entry tells the server which existing address this request
        // changes.
        parms.put("aid", bean.getAid());
        parms.put("type", "2");
        // Every parameter is logged, with the token's value masked.
        for (String key : parms.keySet()) {
            // 不在日志中输出 token
            LogUtil.e("----收货地址的增删改以及设置默认--参数--"+key + ":"
                    + ("token".equals(key) ? "***" : parms.get(key)));
        }
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/Ucenter_changeAddress", parms, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收货地址的增删改以及设置默认----" + result);
                try {
                    JSONObject outerObj = new JSONObject(result);
                    String res = outerObj.getString("re");
                    String info = outerObj.getString("info");
                    // On success the update_consignee broadcast lets listening screens refresh
                    // before this screen closes.
                    if ("1".equals(res)) {
                        BroadCastReceiverUtil.sendBroadcast(ChangeIndustrialActivity.this,
                                "com.leiapp.constants.update_consignee");
                        finish();
                    } else if ("-1".equals(res)) {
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
                // xUtils calls onFinished after success or error, so the loading indicator is
                // hidden in both cases.
                hideLoading();
            }
        });
    }

    /**
     * 工业园区列表
     */
    private void getIndustrial() {
        Map<String, Object> parms = new HashMap<>();
        // Parks are filtered by the user's type and the city chosen in the region picker.
        parms.put("type", Prefer.getInstance().getUserType());
        parms.put("city", city);
        showLoading();
        XUtil.Post("http://backstage.example/Api/api/MemberIndustrial_industrial_list", parms, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取工业区信息----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String res = obj.getString("re");
                    // Only re "1" replaces infoBeanList; other codes keep the previous list, so
                    // the picker may show an earlier result.
                    if ("1".equals(res)) {
                        ShopAreaBean bean = new Gson().fromJson(result, ShopAreaBean.class);
                        infoBeanList = bean.getInfo();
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
                // The park picker opens from onFinished, so it runs after success or failure;
                // showIndustrialView handles a null or empty list itself.
                showIndustrialView();
            }
        });
    }

    //选择工业园区
    private void showIndustrialView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (infoBeanList!=null){
                        // options1 indexes infoBeanList directly, since this picker has a single
                        // level.
                        ShopAreaBean.InfoBean bean = infoBeanList.get(options1);
                        mBinding.tvAddressGongyequ.setText(bean.getIndustrial_name());
                        // The park id is kept as the tag, which saveInfo sends as industrial_id.
                        mBinding.tvAddressGongyequ.setTag(bean.getIndustrial_id());
                }
            }
        })
                .setTitleBgColor(0xFFFFFFFF)//设置标题栏背景色
                .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setSelectOptions(0, 5, 0)  //设置默认选中项
                .build();
        // 请求失败时列表为空，不弹出选择框
        if (infoBeanList == null) {
            // A null list means no successful response yet, so nothing opens and no message is
            // shown.
            return;
        }
        // A successful but empty list opens no picker and shows a toast instead.
        if (infoBeanList.size()==0){
            MyToast("暂无工业园区");
            return;
        }
        pvOptions.setPicker(infoBeanList);
        pvOptions.show();
    }

    //选择地址
    private void showPickerView() {
        // The three picker indices select one entry in each level. For example (0,1,2) gives
        // province 0, its city 1 and that city's district 2, which the listener writes as "P-C-D".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items != null) {
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-"
                            + options2Items.get(options1).get(option2)
                            + "-"
                            + options3Items.get(options1).get(option2).get(options3);
                    province = options1Items.get(options1).getPickerViewText();
                    district = options3Items.get(options1).get(option2).get(options3);
                    // Only one city name is accepted. For any other city, city and the label are
                    // emptied while province and district keep the picked values, so both the park
                    // button and checkedData reject the form.
                    if ("绍兴市".equals(options2Items.get(options1).get(option2))){
                        city = options2Items.get(options1).get(option2);
                        mBinding.tvAddress.setText(tx);
                    }else {
                        city="";
                        mBinding.tvAddress.setText("");
                        MyToast("您好，该城市即将开通，敬请期待");
                    }
                }
            }
        })
                .setTitleBgColor(0xFFFFFFFF)//设置标题栏背景色
                .setTitleColor(getResources().getColor(R.color.black))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setSelectOptions(0, 5, 0)  //设置默认选中项
                .build();

        // The JSON file is parsed only on the first open; later opens reuse the lists, which
        // initJsonData appends to and would otherwise fill twice.
        if (options1Items.size()==0){
            initJsonData();
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Flattens the parsed provinces into the three parallel picker lists. For example, a province
     * with city A (areas a, b) and city B (no areas) adds [A, B] to options2Items and [[a, b],
     * [""]] to options3Items.
     */
    private void initJsonData() {//解析数据
        ArrayList<JsonBean> jsonBean;
        String JsonData = new GetJsonDataUtil().getJson(this,"province2.json");//获取json文件数据
        jsonBean = GetJsonDataUtil.parseData(JsonData);//转成实体
        /**
         * 添加省份数据
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A single empty string keeps every third-level list non-empty, so district
                    // index 0 is always valid in the picker listener.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; it opens the confirm dialog instead of closing
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            conformExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming sets RESULT_OK and finishes; the negative button takes no action.
     */
    private void conformExit() {
        new SimpleDialog(this, "确认不更新信息，退出应用？", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onNegBtnClick() {

            }
        }).show();
    }
}
