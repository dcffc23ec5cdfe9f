/*
 * Screen for adding, editing or deleting one delivery address, posting each change to a remote
 * address endpoint. The two createIntent overloads pack extras that paseIntent reads back. In edit
 * mode initView fills the form from the passed bean. The province/city/district picker is built
 * from a bundled JSON asset, and only one fixed city name is accepted from it. The industrial-zone
 * choice is delegated to another activity and returns through onActivityResult. The action-bar
 * button validates the form and calls editAddress with type "1" (new) or "2" (edit), and the
 * delete view calls it with "3". On success the activity broadcasts an update and finishes.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.buyer.home5.Regist.RenZhenChoseAddressActivity;
import com.sellavel.shuangliang.databinding.ActivityAddNewAddressBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.model.JsonBean;
import com.sellavel.shuangliang.utils.Base64Util;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GetJsonDataUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddNewAddressBinding mBinding;
    private String aid = "";
    private String title = "";
    private boolean isEdit;
    private int addressType = 1;
    /**
     * Stays empty until edit mode copies it from the bean or the zone chooser returns an areaId;
     * it is sent as the industrial_id parameter.
     */
    private String industrial_id = "";
    /**
     * Request code tying the zone chooser launch in onClick to its handling in onActivityResult.
     */
    private static final int CHOSE_GONGYEQU = 100;
    /**
     * province, city and district hold the current selection shared by the picker callback, the
     * edit prefill and the save call; an empty city means no accepted city and blocks the zone
     * chooser.
     */
    private String province;
    private String city;
    private String district;
    /**
     * address and industrial are only read by showAddress to fill the preview and zone views in
     * edit mode.
     */
    private String address;
    private String industrial;

    /**
     * Parallel picker lists: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(c) holds the areas of city c; they are filled once by initJsonData.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Supplied only by the five-argument createIntent; initView, delete and edit-save read its
     * fields.
     */
    private AddAddressBean.InfoBean addressBean;

    /**
     * Extra keys here must match the ones paseIntent reads; this overload passes no address bean.
     */
    public static Intent createIntent(Context context, String title, boolean isEdit, String aid) {
        Intent intent = new Intent(context, AddNewAddressActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("title", title);
        intent.putExtra("aid", aid);
        return intent;
    }

    /**
     * Same as the overload above but also stores the bean, which paseIntent reads back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context context, String title, boolean isEdit, String aid, AddAddressBean.InfoBean addressBean) {
        Intent intent = new Intent(context, AddNewAddressActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("title", title);
        intent.putExtra("aid", aid);
        intent.putExtra("addressBean", addressBean);
        return intent;
    }

    private void paseIntent() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        aid = getIntent().getStringExtra("aid");
        title = (getIntent().getStringExtra("title"));
        addressBean = (AddAddressBean.InfoBean) getIntent().getSerializableExtra("addressBean");
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The binding must exist before initView and the input filters below touch its views, so
        // the layout is set first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_address);
        mBinding.setOnClickListener(this);
        paseIntent();
        setTitleText(title);

        // Only the button label depends on the title; the same listener receives the click either
        // way.
        if (title.equals("新增收货地址")) {
            setActionBarFunction("保存", this);
        } else {
            setActionBarFunction("完成", this);
        }
        // Runs after paseIntent because it depends on isEdit and addressBean being set.
        initView();

        MyApplication.setEditTextInhibitInputSpace(mBinding.editPhone);
        MyApplication.setEditTextInhibitInputSpace(mBinding.editConsignee);

        // Caps input at 11 characters for the phone, 10 for the consignee and 65 for the detail
        // address.
        mBinding.editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mBinding.editConsignee.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mBinding.editDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(65)});

        mBinding.editDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors every edit of the detail field into the preview text as the user types.
                mBinding.tvShowAddress.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }


    private void initView() {
        if (isEdit) {
            mBinding.editConsignee.setText(addressBean.getConsignee());
            mBinding.editPhone.setText(addressBean.getTelephone());
            // Joining the three levels with hyphens gives textAddress a non-empty value, so
            // checkedData accepts the address without the picker being reopened.
            mBinding.textAddress.setText(addressBean.getProvince() + "-" + addressBean.getCity() + "-" + addressBean.getAddress());
            province = addressBean.getProvince();
            city = addressBean.getCity();
            district = addressBean.getAddress();
            // Keeps the saved zone id so saving without choosing a zone again resends it.
            industrial_id = addressBean.getIndustrial_id();
            mBinding.tvGongyequ.setText(addressBean.getIndustrial());
            mBinding.editDetail.setText(addressBean.getPlace());
            address = addressBean.getPlace();
            industrial = addressBean.getIndustrial();
            mBinding.tvIndustrial.setText(addressBean.getIndustrial());
            mBinding.tvShowAddress.setText(addressBean.getPlace());
            // showAddress also calls showChooseCity and hides the hint, so the two calls overlap.
            showChooseCity();
            showAddress();
        }
    }

    private void showChooseCity() {
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:

                // For type "3" editAddress sends only the token, aid and type, so the empty
                // strings are never used.
                editAddress(addressBean.getAid(), "", "", "", "", "", "", "", "3");
                break;
            case R.id.ll_address:
                // Hides the keyboard so it does not cover the picker wheels.
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.tv_function:
                if (checkedData()) {

                    // New addresses pass an empty aid. All text is trimmed, so input made only of
                    // spaces fails validation rather than being saved.
                    editAddress(isEdit ? addressBean.getAid() : "", industrial_id,
                            mBinding.editConsignee.getText().toString().trim(),
                            mBinding.editPhone.getText().toString().trim(),
                            province,
                            city,
                            district,
                            mBinding.editDetail.getText().toString().trim(),
                            isEdit?"2":"1");
                }
                break;
            case R.id.ll_gongyequ:
                // The zone list is per city, and city stays empty until the picker accepts one;
                // return and break end the handler the same way here.
                if (TextUtils.isEmpty(city)) {
                    MyToast("请选择地址");
                    return;
                }
                // Its RESULT_OK reply is handled in onActivityResult under CHOSE_GONGYEQU.
                startActivityForResult(new Intent(AddNewAddressActivity.this, RenZhenChoseAddressActivity.class).putExtra("city", city), CHOSE_GONGYEQU);

                break;
            default:
                break;

        }
    }

    /**
     * 验证数据
     */
    private boolean checkedData() {
        //验证收货人
        if (TextUtils.isEmpty(mBinding.editConsignee.getText().toString().trim())) {
            // Checks run in order and stop at the first failure, so only one toast appears per
            // tap.
            MyToast("请输入收件人姓名");
            return false;
        }
        //验证手机号是否为空
        if (TextUtils.isEmpty(mBinding.editPhone.getText().toString().trim())) {
            MyToast("请输入收件人手机号");
            return false;
        }
        //验证输入手机号是否合法
        if (!MyUtils.isMobileNO(mBinding.editPhone.getText().toString().trim())) {
            // Format rules for the phone number live in MyUtils.isMobileNO.
            MyToast("请输入正确手机号");
            return false;
        }

        //验证输地址是否为空
        if (TextUtils.isEmpty(mBinding.textAddress.getText().toString().trim())) {
            // The picker clears textAddress when it rejects a city, so a rejected pick fails this
            // check.
            MyToast("请选址地址");
            return false;
        }

        //验证工业区是否为空
        if (TextUtils.isEmpty(mBinding.tvGongyequ.getText().toString().trim())) {
            MyToast("请选址工业区");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.editDetail.getText().toString().trim())) {
            MyToast("请填写详细地址");
            return false;
        }
        return true;
    }

    private void editAddress(
            final String aid,
            final String industrial_id,
            final String consignee,
            final String telephone,
            final String province,
            final String city,
            final String county,
            final String address,
            final String type) {

        // The token is always sent. Each type code adds its own fields, and an unknown code sends
        // only the token.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        if ("1".equals(type)) {//新增
            params.put("consignee", consignee);
            // Only the telephone is encoded, via Base64Util, before sending; the stored bean below
            // keeps the plain number.
            params.put("telephone", Base64Util.encodedString(telephone));
            params.put("province", province);
            params.put("city", city);
            params.put("county", county);
            params.put("address", address);
            params.put("industrial_id", industrial_id);
            params.put("type", type);
        } else if ("2".equals(type)) {//修改
            params.put("consignee", consignee);
            params.put("telephone", Base64Util.encodedString(telephone));
            params.put("province", province);
            params.put("city", city);
            params.put("county", county);
            params.put("address", address);
            params.put("industrial_id", industrial_id);
            params.put("aid", aid);
            params.put("type", type);
        } else if ("3".equals(type)) {//删除
            params.put("aid", aid);
            params.put("type", type);
        } else if ("4".equals(type)) {//设置默认地址
            params.put("aid", aid);
            params.put("type", type);
        }
        // Logs every parameter but masks the token value.
        Set<String> keys = params.keySet();
        for (String key : keys) {
            LogUtil.e("----收货地址的增删改以及设置默认--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        // The loading indicator is hidden in both onError and onFinished.
        showLoading();
        XUtil.Post("https://api.shop.example/Api/api/Ucenter_changeAddress", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----收货地址的增删改以及设置默认----" + result);
                try {

                    // getString throws if any of re, info or aid is missing, so such a reply is
                    // only printed by the catch block and the screen stays open.
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    String aid = jsonObject.getString("aid");

                    // re "1" means success, "-1" means an expired session, and any other value
                    // shows the server's info text.
                    if ("1".equals(re)) {
                        // Lets other screens listening for this action reload their address lists.
                        BroadCastReceiverUtil.sendBroadcast(AddNewAddressActivity.this, "com.leiapp.constants.update_consignee");
                        if ("1".equals(type)) {//新增
                            // Only new addresses return a bean to the caller, carrying the aid
                            // from the reply. The bean's address field holds the county and place
                            // holds the detail text, matching how initView reads them.
                            Intent data = new Intent();
                            AddAddressBean.InfoBean address1 = new AddAddressBean.InfoBean();
                            address1.setAddress(county);
                            address1.setConsignee(consignee);
                            address1.setTelephone(telephone);
                            address1.setProvince(province);
                            address1.setAid(aid);
                            address1.setCity(city);
                            address1.setPlace(address);
                            address1.setIndustrial_id(industrial_id);
                            address1.setIndustrial(mBinding.tvGongyequ.getText().toString().trim());
                            data.putExtra("key_parcelable", address1);
                            AddNewAddressActivity.this.setResult(RESULT_OK, data);
                        }
                        finish();
                    } else if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        // Waits 1000 ms so the toast can be seen before the login screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().
                                        gotoLoginActivity();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled zone chooser leaves the previous zone
        // and id in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOSE_GONGYEQU) {
                // areaName is shown in two views, while areaId becomes the id sent on save.
                mBinding.tvGongyequ.setText(data.getStringExtra("areaName"));
                industrial_id = data.getStringExtra("areaId");
                mBinding.tvIndustrial.setText(data.getStringExtra("areaName"));
            }
        }
    }

    private void showPickerView() {// 弹出选择器

        // The three indexes select a province, a city within it, and an area within that city from
        // the parallel lists.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items != null) {
                    // For example, indexes 2, 1 and 0 give "province-city-area" built from
                    // options1Items[2], options2Items[2][1] and options3Items[2][1][0].
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-"
                            + options2Items.get(options1).get(option2)
                            + "-"
                            + options3Items.get(options1).get(option2).get(options3);


                    province = options1Items.get(options1).getPickerViewText();
                    // district is set before the city check, so a rejected pick still changes it,
                    // though the district view is not refreshed.
                    district = options3Items.get(options1).get(option2).get(options3);
                    // Any city other than the one fixed name clears city and the summary text,
                    // which blocks both the zone chooser and validation until an accepted city is
                    // picked.
                    if (!"绍兴市".equals(options2Items.get(options1).get(option2))) {
                        city = "";
                        mBinding.textAddress.setText("");
                        MyToast("您好，该城市即将开通，敬请期待");
                    } else {
                        city = options2Items.get(options1).get(option2);
                        mBinding.textAddress.setText(tx);
                        showChooseCity();
                    }

                }
            }
        })
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0, 5, 0)
                .build();

        // Parsing happens once; initJsonData appends to options2Items and options3Items, so
        // running it again would duplicate their entries.
        if (options1Items.size() == 0) {
            initJsonData();
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // Reads the bundled province2.json asset and parses it into province beans that the picker
        // displays through getPickerViewText.
        String JsonData = getJsonDataUtil.getJson(this, "province2.json");
        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);
        /**
         * 添加省份数据
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Builds options2Items and options3Items in step, so index i in each refers to the same
        // province as options1Items.get(i).
        for (int i = 0; i < jsonBean.size(); i++) {
            //该省的城市列表（第二级）
            ArrayList<String> cityList = new ArrayList<>();
            //该省的所有地区列表
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                //该城市的名称
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);
                //该城市的所有地区列表
                ArrayList<String> city_AreaList = new ArrayList<>();
                /**
                 * 添加城市所有地区数据
                 * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
                 * PickerView会通过getPickerViewText方法获取字符串显示出来。
                 */
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without areas gets one empty-string entry so the third wheel still
                    // has an item at index 0; for example, a city with a null area list yields
                    // [""].
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String areaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        city_AreaList.add(areaName);
                    }
                }
                province_AreaList.add(city_AreaList);
            }

            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }

    private void showAddress() {
        // The hint is hidden only here, so it stays visible for new addresses until the layout
        // changes it elsewhere.
        mBinding.tvHint.setVisibility(View.GONE);
        showChooseCity();
        mBinding.tvShowAddress.setText(address);
        mBinding.tvGongyequ.setText(industrial);
    }
}
