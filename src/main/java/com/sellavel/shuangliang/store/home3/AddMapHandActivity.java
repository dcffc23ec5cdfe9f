/*
 * Collects and validates a contact-and-address form for a shipping order, either prefilled from a
 * DaifaInfoBean passed in the launching Intent or started empty, then sends the result onward or
 * back to the caller. initWidget reads the Intent extras, fills and locks fields, and picks labels
 * and hints by user type and by whether issuie_id is set or isReturn is true; buyers also fetch a
 * default address from the server. Province, city and district come from a three-level picker
 * built lazily from a bundled JSON asset, while the area list is fetched per city from the server.
 * The confirm button either posts an address update or, once checkeStates passes, packs the form
 * into a DaifaInfoBean for DaifaCarTypeActivity; back navigation returns the form plus a changed
 * flag to the caller.
 */
package com.sellavel.shuangliang.store.home3;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.AddressActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.constants.BundleKey;
import com.sellavel.shuangliang.databinding.ActivityAddDaiFaBinding;
import com.sellavel.shuangliang.model.AddAddressBean;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.F5PersonInfoStoreBean;
import com.sellavel.shuangliang.model.JsonBean;
import com.sellavel.shuangliang.model.ShopAreaBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.GetJsonDataUtil;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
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
 * One onClick handles every bound clickable view and the action-bar function button by switching
 * on view ids; the fields below carry form state between the pickers, the network callbacks and
 * onActivityResult.
 */
public class AddMapHandActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the AddressActivity pick; onActivityResult matches it to replace the shown
     * address block and a_id.
     */
    private static final int CHOSE_ADDRESS = 0x65;
    private ActivityAddDaiFaBinding mBinding;
    /**
     * mobile and tel keep the last number typed under each phone mode so toggling the switch can
     * restore it; each is put back only if it still passes the format check for that mode.
     */
    private String mobile;
    private String tel;
    /**
     * When true the confirm button posts an update instead of moving on; the action-bar function
     * button toggles it, and a successful confirm in this mode clears it again.
     */
    private boolean saveInfo = false;
    /**
     * Id of the buyer's chosen address, taken from the server default or from AddressActivity;
     * stays an empty string until one of those arrives, and getInfoBean copies it into every bean
     * it builds.
     */
    private String a_id = "";
    /**
     * Chooses the validator in checkeStates: the mobile check when true, the landline check when
     * false; the switch listener keeps it in step with the switch.
     */
    private boolean isPhone = true;//默认非固定电话

    /**
     * Parallel picker data: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in province i; initJsonData fills
     * them on the first picker open.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Current region selection, seeded from bean and overwritten by the region picker; read by
     * getInfoBean, updateAddress, getIndustrial (city) and judgeData.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Once true it stays true; while false, onBackClick recomputes it from judgeData.
     */
    private boolean hasChanged = false;
    /**
     * Areas for the current city from the last successful getIndustrial response; null until such
     * a response arrives.
     */
    private List<ShopAreaBean.InfoBean> infoBeanList;
    /**
     * Prefilled data from the Intent; null means a new entry, in which case judgeData reports a
     * change.
     */
    private DaifaInfoBean bean;
    private String issuing_id;
    private boolean isReturn = false;
    private boolean isEdit = false;
    /**
     * When non-empty, the form is locked to the stored address and getInfoBean adds it together
     * with place_id as the location type.
     */
    private String issuie_id;
    private String place_id;
    private String car_id;
    /**
     * Request code for the contact picker started by selectContact.
     */
    public static final int REQUEST_SELECT_PHONE_NUMBER = 10086;

    @Override
    protected String getTitleText() {
        // The title depends only on the user type.
        return isBuyer() ? "揽件商铺信息填写":"收货人/公司信息填写";
    }

    private boolean isBuyer() {
        // User type "1" counts as a buyer: it changes labels and hints, the area type sent to the
        // server, whether a name is required and whether a default address is loaded.
        return "1".equals(Prefer.getInstance().getUserType());
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {

        // The on-screen back button goes through onBackClick so it returns the same result as the
        // hardware back key.
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_dai_fa);
        // A single listener serves all bound views; onClick tells them apart by id.
        mBinding.setOnClickListener(this);
        mBinding.tvInput.setVisibility(View.VISIBLE);
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        isReturn = getIntent().getBooleanExtra("isReturn", false);//判断是回车地址还是代发货
        bean = getIntent().getParcelableExtra("bean");
        place_id = getIntent().getStringExtra("place_id");
        issuie_id = getIntent().getStringExtra("issuie_id");
        car_id = getIntent().getStringExtra("car_id");

        // Prefill only when a bean was passed; hasChanged is reset so back reports a change only
        // if judgeData finds one.
        if (bean != null) {
            hasChanged = false;
            issuing_id = bean.getIssuing_id();

            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getDistrict();

            // Region text is shown only when a province exists, joined with hyphens as in "P-C-D",
            // the same format the region picker writes.
            if (!TextUtils.isEmpty(province)) {
                mBinding.tvAddress.setText(province + "-" + city + "-" + district);
            }

            mBinding.etPersonName.setText(bean.getName());
            mBinding.etAddress.setText(bean.getAddress());
            mBinding.etTelNum.setText(bean.getPhone());
            mBinding.etCompanyName.setText(bean.getCompany());

            // The area name and its id (kept as the view tag) are restored only when the bean's
            // area is not flagged "1" as forbidden or deleted; otherwise the area stays empty and
            // checkeStates demands a new choice.
            if(!"1".equals(bean.getIs_forbidden()) && !"1".equals(bean.getIs_del())){
                mBinding.tvAddressGongyequ.setText(bean.getArea_name());
                mBinding.tvAddressGongyequ.setTag(bean.getArea());
            }

            // In edit mode without issuie_id the action bar shows the edit button and saveInfo
            // starts false, so confirm moves forward until edit is toggled.
            if (isEdit) {
                setTitleText(getIntent().getStringExtra("title"));
                if(TextUtils.isEmpty(issuie_id)){
                    saveInfo = false;
                    setActionBarFunction(getString(R.string.btn_edit), this);
                }
            }

            // With issuie_id the switch follows whether the stored phone passes the mobile check,
            // the area is restored even if flagged, and address, region, company, area and
            // change-address are disabled with the input link hidden, leaving name and phone
            // editable.
            if(!TextUtils.isEmpty(issuie_id)){
                if(!MyUtils.isMobileNO(bean.getPhone())){
                    mBinding.switchPhone.setChecked(false);
                    isPhone = false;
                }else {
                    mBinding.switchPhone.setChecked(true);
                }
                mBinding.tvAddressGongyequ.setText(bean.getArea_name());
                mBinding.tvAddressGongyequ.setTag(bean.getArea());

                mBinding.etAddress.setEnabled(false);
                mBinding.tvAddress.setEnabled(false);
                mBinding.etCompanyName.setEnabled(false);
                mBinding.tvAddressGongyequ.setEnabled(false);
                mBinding.tvChangeAddress.setEnabled(false);
                mBinding.tvInput.setVisibility(View.INVISIBLE);
            }
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvCompanyTitle.getLayoutParams();
        mBinding.tvAddressGongyequTitle.setText(isBuyer() ? "商业区" : "工业区");
        // Sending-side wording is used when issuie_id is set or isReturn is true, receiving-side
        // wording otherwise; each branch has a buyer and a non-buyer variant.
        if (!TextUtils.isEmpty(issuie_id) || isReturn){
            mBinding.tvCompanyTitle.setText(isBuyer() ? "寄往商铺" : "发件公司");
            mBinding.etPersonName.setHint(isBuyer() ? "请输入寄往商铺的联系人姓名（可选）" : "请输入发件人姓名");
            mBinding.etCompanyName.setHint(isBuyer() ? "请告知我们送往哪个商铺" : "请输入货物始发件公司的名称");
            mBinding.tvAddress.setHint(isBuyer() ? "请输入送往商铺的省市区" : "请输入发件公司的省市区");
            mBinding.etAddress.setHint(isBuyer() ? "请输入送往商铺的详细地址" : "请输入发件公司的详细地址");
            mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入发件人的手机号码");
            mBinding.tvAddressGongyequ.setHint(isBuyer() ? "请输入送往商铺的商业区" : "请输入发件公司的工业区");
        }else {
            mBinding.tvCompanyTitle.setText(isBuyer() ? "揽件商铺" : "收件公司");
            mBinding.etPersonName.setHint(isBuyer() ? "请输入揽件商铺的联系人姓名（可选）" : "请输入收件人姓名");
            mBinding.etCompanyName.setHint(isBuyer() ? "请告知我们去哪个商铺取货" : "请输入您货物寄往的公司名称");
            mBinding.tvAddress.setHint(isBuyer() ? "请输入揽件商铺的省市区" : "请输入您货物寄往的省市区");
            mBinding.etAddress.setHint(isBuyer() ? "请输入揽件商铺的详细地址" : "请输入您货物寄往的详细地址");
            mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入收件人手机号码");
            mBinding.tvAddressGongyequ.setHint(isBuyer() ? "请输入揽件商铺的商业区" : "请输入您货物寄往的工业区");
        }

        // Only buyers request the default address shown in the post-address block.
        if (isBuyer()) {
            loadBuyerAddress();//请求买家的默认地址
        }

        // Attached after the prefill, so setChecked calls above don't clear the field. On each
        // toggle the text typed under the old mode is saved first: switching to mobile stores it
        // in tel, switching to landline stores it in mobile. The field is then cleared and
        // refilled only with a valid number saved for the new mode.
        mBinding.switchPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPhone = isChecked;
                if (isChecked) {
                    tel = mBinding.etTelNum.getText().toString();
                    mBinding.tvTelTitle.setText("联系手机");
                    mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入收件人手机号码");
                    mBinding.etTelNum.setText("");
                    if(MyUtils.isMobileNO(mobile)){
                        mBinding.etTelNum.setText(mobile);
                    }
                } else {
                    mobile = mBinding.etTelNum.getText().toString();
                    mBinding.tvTelTitle.setText("联系座机");
                    mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的座机号码" : "请输入收件人座机号码");
                    mBinding.etTelNum.setText("");
                    if(MyUtils.isTelPhone(tel)){
                        mBinding.etTelNum.setText(tel);
                    }
                }
            }
        });

    }

    /**
     * Skips the request when no token is stored. On re "1" the whole response is parsed into
     * F5PersonInfoStoreBean and its address fills a_id and the address block; re "-1" shows a
     * toast and opens login after one second; any other re shows the server's info text.
     */
    private void loadBuyerAddress() {
        Map<String, Object> pa = new HashMap<>();
        String token = Prefer.getInstance().getToken();
        if (TextUtils.isEmpty(token)) return;
        pa.put("token", token);
        XUtil.Post("http://server.example/Api/api/Ucenter_userInfo", pa, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人信息展示----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");
                    if ("1".equals(re)) {
                        //显示默认地址
                        F5PersonInfoStoreBean f5PersonInfoStoreBean = new Gson().fromJson(result,F5PersonInfoStoreBean.class);
                        F5PersonInfoStoreBean.InfoBean.AddressBean addressBean = f5PersonInfoStoreBean.getInfo().getAddress();
                        a_id = addressBean.getA_id();
                        // Address parts are concatenated without separators, so province "P", city
                        // "C", country "D" and place "X" show as "PCDX".
                        changeAddress(addressBean.getConsignee(), addressBean.getTelephone(), addressBean.getProvince() + addressBean.getCity() + addressBean.getCountry() + addressBean.getPlace());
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

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * Shared by the default-address load and the AddressActivity result; it reveals the
     * post-address block and its spacer, then fills name, phone and address.
     */
    private void changeAddress(String name, String phone, String address) {
        mBinding.llPostAddress.setVisibility(View.VISIBLE);
        mBinding.viewSpace3.setVisibility(View.VISIBLE);
        mBinding.tvName.setText(name);
        mBinding.tvPhone.setText(phone);
        mBinding.tvPostAddress.setText(address);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the system contact picker; the result is handled under
            // REQUEST_SELECT_PHONE_NUMBER.
            case R.id.iv_account:
                selectContact();
                break;
            case R.id.tv_address:
                // The keyboard is hidden first so it doesn't cover the picker.
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.tv_address_gongyequ:
                // The area list is fetched per city, so a region must already be shown before it
                // can be requested.
                if(TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())){
                    MyToast("请选择地址");
                }else {
                    getIndustrial();
                }

                break;

            case R.id.tv_change_address:
                // Only buyers can replace the post address; for others the click does nothing.
                if (isBuyer()) {
                    Intent intent = new Intent(AddMapHandActivity.this, AddressActivity.class).putExtra("from", "2");
                    startActivityForResult(intent, CHOSE_ADDRESS);
                }
                break;
            // Entering edit mode shows cancel in the action bar and turns confirm into a blue save
            // button; leaving it restores edit and a yellow next button. The flag flips after the
            // labels change, so the labels describe the new mode.
            case R.id.tv_function:
                if (saveInfo) {
                    //保存信息
                    setActionBarFunction(getString(R.string.btn_edit), this);
                    mBinding.tvQueren.setText(R.string.btn_info_next);
                    mBinding.tvQueren.setBackgroundResource(R.drawable.shape_yellow165_22);
                } else {
                    setActionBarFunction(getString(R.string.btn_cancel_edit), this);
                    mBinding.tvQueren.setText(R.string.btn_info_save);
                    mBinding.tvQueren.setBackgroundResource(R.drawable.shape_blue49_round);
                }
                saveInfo = !saveInfo;
                break;
            case R.id.tv_queren:
                // Nothing happens unless validation passes. In edit mode, leaving edit mode comes
                // before the request, so a failed update still returns the button to next.
                // Otherwise a bean with zeroed coordinates goes to DaifaCarTypeActivity under
                // request code 404.
                if (checkeStates()) {
                    if (saveInfo) {
                        //保存信息
                        setActionBarFunction(getString(R.string.btn_edit), this);
                        mBinding.tvQueren.setText(R.string.btn_info_next);
                        mBinding.tvQueren.setBackgroundResource(R.color.colorPrimary);
                        saveInfo = !saveInfo;
                        updateAddress();
                    } else {
                        Bundle bundle = new Bundle();
                        DaifaInfoBean infoBean = getInfoBean(true);
                        bundle.putParcelable(BundleKey.KEY_PARCELABLE, infoBean);
                        launchResult(DaifaCarTypeActivity.class, bundle, 404);
                    }
                }
                break;
            case R.id.tv_input:
                onBackClick();
                break;
        }
    }

    /**
     * Builds a fresh bean from the form and the fields: issuing_id only when the passed bean had
     * one, phoneType 1 for mobile and 0 for landline, and area id and name only when the area view
     * has a tag, which only prefill and the area picker set.
     */
    private DaifaInfoBean getInfoBean(boolean clearLocation) {
        DaifaInfoBean infoBean = new DaifaInfoBean();
        if (bean != null && !TextUtils.isEmpty(bean.getIssuing_id())) {
            infoBean.setIssuing_id(bean.getIssuing_id());
        }
        infoBean.setName(mBinding.etPersonName.getText().toString().trim());
        infoBean.setPhoneType(mBinding.switchPhone.isChecked() ? 1 : 0);
        infoBean.setPhone(mBinding.etTelNum.getText().toString().trim());
        infoBean.setProvince(province);
        infoBean.setCity(city);
        infoBean.setDistrict(district);
        infoBean.setAddress(mBinding.etAddress.getText().toString().trim());
        infoBean.setCompany(mBinding.etCompanyName.getText().toString().trim());
        if (mBinding.tvAddressGongyequ.getTag() != null) {
            infoBean.setArea(mBinding.tvAddressGongyequ.getTag().toString().trim());
            infoBean.setArea_name(mBinding.tvAddressGongyequ.getText().toString().trim());
        }

        // true zeroes latitude and longitude; false leaves them unset on the new bean.
        if (clearLocation) {
            infoBean.setLatitude(0.0);
            infoBean.setLongitude(0.0);
        }

        infoBean.setA_id(a_id);
        infoBean.setReturn(isReturn);
        infoBean.setCar_id(car_id);
        // issuie_id and place_id are added together, and only when issuie_id is non-empty.
        if (!TextUtils.isEmpty(issuie_id)) {
            infoBean.setIssuie_id(issuie_id);
            infoBean.setLocationType(place_id);
        }

        return infoBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled here; an OK result from DaifaCarTypeActivity closes this
        // screen as well.
        if (resultCode == RESULT_OK) {
            if (requestCode == 404) {
                finish();
            }

            if (requestCode == CHOSE_ADDRESS) {
                // The address picked in AddressActivity replaces a_id, so later beans carry its
                // aid.
                AddAddressBean.InfoBean result = (AddAddressBean.InfoBean) data.getSerializableExtra("addressBean");
                a_id = result.getAid();
                changeAddress(result.getConsignee(), result.getTelephone(), result.getProvince() + result.getCity() + result.getAddress() + result.getPlace());
            }
        }

        // The picked row is queried for its number and display name; the cursor is closed in
        // finally even if reading fails.
        if(requestCode == REQUEST_SELECT_PHONE_NUMBER && resultCode == RESULT_OK){
            Uri contactData = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            Cursor cursor = getContentResolver().query(contactData,
                    projection, null, null, null);
            if(cursor != null){
                try {
                    if(cursor.moveToFirst()){
                int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name = cursor.getString(nameColumn);
                String number = cursor.getString(numberColumn);
                LogUtil.e("onActivityResult: "+name);
                mBinding.etPersonName.setText(name);
                // The number is normalised by removing spaces and a leading +86, so "+86 138 1234
                // 5678" becomes "13812345678".
                String phone = number.replace(" ","");
                if(phone.startsWith("+86")){
                    phone = phone.substring(3);
                }
                // Setting the switch fires its listener, which clears the field, so the number
                // must be written afterwards; the name is filled whatever the phone type.
                if(!MyUtils.isMobileNO(phone)){
                    mBinding.switchPhone.setChecked(false);
                }else {
                    mBinding.switchPhone.setChecked(true);
                }
                LogUtil.e("onActivityResult: "+phone);
                mBinding.etTelNum.setText(phone);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Sends type "2" for buyers and "1" otherwise, with the current city. Only re "1" replaces
     * infoBeanList; other responses keep the previous list.
     */
    private void getIndustrial() {
        Map<String, Object> pa = new HashMap<>();
        pa.put("type",isBuyer() ? "2" : "1");
        pa.put("city",city);

        showLoading();
        XUtil.Post("http://server.example/Api/api/MemberIndustrial_industrial_list", pa, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取工业区信息----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    if("1".equals(re)){
                        Gson gson = new Gson();
                        ShopAreaBean fromJson = gson.fromJson(result, ShopAreaBean.class);
                        infoBeanList = fromJson.getInfo();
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

            // onFinished runs after both success and error here, so the area picker opens either
            // way, using whatever list infoBeanList holds.
            @Override
            public void onFinished() {
                super.onFinished();
                hideLoading();
                showIndustrialView();
            }
        });
    }


    /**
     * A single-level picker over infoBeanList; a selection writes the area name as text and its
     * industrial id as the tag that getInfoBean and updateAddress read. A null or empty list shows
     * a toast instead of the picker.
     */
    private void showIndustrialView() {

        OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (infoBeanList != null){
                    ShopAreaBean.InfoBean infoBean = infoBeanList.get(options1);
                    mBinding.tvAddressGongyequ.setText(infoBean.getIndustrial_name());
                    mBinding.tvAddressGongyequ.setTag(infoBean.getIndustrial_id());
                }
            }
        })
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0, 5, 0)
                .build();
        if (infoBeanList == null || infoBeanList.size() == 0) {
            MyToast(isBuyer() ? "暂无商业区" : "暂无工业区");
        } else {
            build.setPicker(infoBeanList);
            build.show();
        }
    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns false. The name is
     * optional for buyers, the phone is checked against the current mode, and the region text,
     * area text and detailed address must all be non-empty.
     */
    private boolean checkeStates() {
        if (TextUtils.isEmpty(mBinding.etPersonName.getText().toString().trim()) && !isBuyer()) {
            MyToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etCompanyName.getText().toString().trim())) {
            MyToast("请输入公司名称");
            return false;
        }
        if (isPhone) {
            if (!MyUtils.isMobileNO(mBinding.etTelNum.getText().toString().trim())) {
                MyToast("请输入正确的手机号");
                return false;
            }
        } else {
            if (!MyUtils.isTelPhone(mBinding.etTelNum.getText().toString().trim())) {
                MyToast("请输入正确的座机号");
                return false;
            }
        }
        if (TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())) {
            MyToast("请选择地址");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.tvAddressGongyequ.getText().toString().trim())) {
            MyToast("请选择工业区");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etAddress.getText().toString().trim())) {
            MyToast("请输入详细地址");
            return false;
        }
        return true;
    }

    //保存地址信息
    private void updateAddress() {
        // Posts type 2 with issuing_id and the trimmed form fields; the area is sent from the view
        // tag, not from its displayed name.
        Map<String, Object> pa = new HashMap<>();
        pa.put("token", MyApplication.getInstance().getToken());
        pa.put("type",2);
        pa.put("issuing_id", issuing_id);
        pa.put("name", mBinding.etPersonName.getText().toString().trim());
        pa.put("phoneType", mBinding.switchPhone.isChecked() ? 1 : 0);
        pa.put("phone", mBinding.etTelNum.getText().toString().trim());
        pa.put("province", province);
        pa.put("city", city);
        pa.put("district", district);
        pa.put("address", mBinding.etAddress.getText().toString().trim());
        pa.put("company", mBinding.etCompanyName.getText().toString().trim());
        pa.put("area", mBinding.tvAddressGongyequ.getTag().toString().trim());

        for (String key : pa.keySet()) {
            //不打印登录凭证
            if ("token".equals(key)) continue;
            LogUtil.e("----修改地址--参数--" + key + ":" + pa.get(key));
        }
        showLoading();
        XUtil.Post("http://server.example/Api/api/IssuingOrder_update_address", pa, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----修改地址----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String re = object.getString("re");
                    String info = object.getString("info");

                    // re "-1" shows a toast and opens login after 1.5 seconds; any other re shows
                    // the server's info text and broadcasts the update action so listeners can
                    // refresh.
                    if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1500);
                    } else {
                        MyToast(info);
                        BroadCastReceiverUtil.sendBroadcast(AddMapHandActivity.this, "com.leiapp.constants.update_daifa");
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
     * Three-level picker that writes "province-city-district". Only the one city compared below is
     * accepted: city is stored and the text shown, and three of its districts get a notice yet are
     * still accepted. Any other city clears city and the region text, which blocks getIndustrial
     * and checkeStates, though province and district are still overwritten.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items != null) {
                    String address = "";
                    address = options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(option2) + "-" + options3Items.get(options1).get(option2).get(options3);
                    province = options1Items.get(options1).getPickerViewText();
                    district = options3Items.get(options1).get(option2).get(options3);
                    if("绍兴市".equals(options2Items.get(options1).get(option2))){
                        city = options2Items.get(options1).get(option2);
                        String s = options3Items.get(options1).get(option2).get(options3);
                        switch (s){
                            case "诸暨市":
                            case "新昌县":
                            case "嵊州市":
                                MyToast("您好，该区域即将开通，敬请期待");
                                break;
                        }
                        mBinding.tvAddress.setText(address);
                    }else {
                        city = "";
                        mBinding.tvAddress.setText("");
                        MyToast("您好，该城市即将开通，敬请期待");
                    }

                }

            }
        })

                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0, 5, 1)
                .build();
        // The JSON is parsed only on the first open; later opens reuse the filled lists.
        if (options1Items.size() == 0) {
            initJsonData();
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } else {
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        }
    }

    /**
     * Reads province2.json from assets and builds the nested lists by index. A city with a null or
     * empty area list gets a single "" entry, so options3Items keeps one district list per city
     * and picker indexes line up, e.g. a province with two cities yields two district lists even
     * if one has no areas.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province2.json");

        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);


        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {

            ArrayList<String> CityList = new ArrayList<>();

            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                String CityName = jsonBean.get(i).getCityList().get(j).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();

                if (jsonBean.get(i).getCityList().get(j).getArea() == null
                        || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int k = 0; k < jsonBean.get(i).getCityList().get(j).getArea().size(); k++) {
                        String AreaName = jsonBean.get(i).getCityList().get(j).getArea().get(k);

                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Picks from phone-number rows; the activity is started only if some app can handle the
     * Intent, otherwise the tap does nothing.
     */
    public void selectContact() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
        }
    }

    /**
     * Hardware back goes through onBackClick and the event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the current form with coordinates left unset and a "boolean" changed flag under
     * RESULT_OK, even when nothing was edited; judgeData runs only while hasChanged is still
     * false.
     */
    private void onBackClick(){
        Intent intent = new Intent();
        DaifaInfoBean infoBean = getInfoBean(false);
        intent.putExtra("bean",infoBean);
        if(!hasChanged){
            hasChanged = judgeData();
        }
        intent.putExtra("boolean",hasChanged);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * With no bean the form counts as changed. Company, address and region are compared with
     * TextUtils.equals, which accepts nulls on both sides; the area name is compared only when the
     * bean has one, and name and phone are not compared. Field text is not trimmed, so company "A"
     * against a field holding "A " counts as changed.
     */
    private boolean judgeData() {
        if(bean == null)return true;
        if(!TextUtils.equals(bean.getCompany(), mBinding.etCompanyName.getText().toString()))return true;
        if(!TextUtils.equals(bean.getAddress(), mBinding.etAddress.getText().toString()))return true;
        if(!TextUtils.equals(bean.getProvince(), province)
                || !TextUtils.equals(bean.getCity(), city)
                ||!TextUtils.equals(bean.getDistrict(), district))return true;
        if(bean.getArea_name() != null)
            if(!bean.getArea_name().equals(mBinding.tvAddressGongyequ.getText().toString()))return true;
        return false;
    }
}
