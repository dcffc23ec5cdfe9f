/*
 * Collects a contact name, phone number, company, province/city/district, area and detailed
 * address for one entry, and then either passes it on to the next step or saves edits to the
 * server. A stored user type of "1" marks a buyer: buyers get shop-oriented labels, and they also
 * see a post address loaded from their profile or picked from the address list. initWidget reads
 * the intent extras and prefills the form in edit mode. Taps go through onClick to the pickers and
 * the contact chooser, then checkeStates validates, followed by either updateAddress or
 * getInfoBean and a launch of DaifaCarTypeActivity. The fields province, city, district, a_id and
 * addressBean are written by pickers and callbacks and read when the request or bean is built.
 */
package com.sellavel.shuangliang.store.home3;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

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
import com.sellavel.shuangliang.model.F3DaiFaListBean;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddDaiFaActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddDaiFaBinding mBinding;
    /**
     * True while the form is in edit mode, switched by the action-bar button; while true, the
     * confirm button saves through updateAddress instead of going to the next step.
     */
    private boolean saveInfo = false;
    private String province;//省
    private String city;//市
    private String district;//区
    private static final int CHOSE_ADDRESS = 101;
    /**
     * Copied from the edited bean and sent as issuing_id by updateAddress; stays null outside edit
     * mode.
     */
    private String issuing_id;//代发id
    /**
     * Mirrors switchPhone and decides whether checkeStates checks the number as a mobile or a
     * landline.
     */
    private boolean isPhone = true;//是否手机
    /**
     * tel and mobile keep the last text left in the field under each switch mode, so toggling the
     * switch can put it back; each is restored only if it passes the matching format check.
     */
    private String tel;
    private String mobile;
    /**
     * Id of the buyer's post address, set from the profile response or from the picked address and
     * copied into the bean; starts as "" rather than null.
     */
    private String a_id = "";
    /**
     * When non-empty, this selects the sender-side labels and locks the address fields in edit
     * mode, and getInfoBean sends it with place_id instead of the area.
     */
    private String issuie_id;

    /**
     * Both are taken from the intent and copied unchanged into the bean, place_id as the location
     * type.
     */
    private String place_id;
    private String car_id;

    /**
     * isReturn also selects the sender-side labels and is copied into the bean.
     */
    private boolean isReturn = false;//是否回显
    private boolean isEdit = false;//是否编辑

    /**
     * Three parallel picker lists: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the districts of city c. initJsonData fills them on first
     * use, and they must stay index-aligned.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * The buyer's post address from the intent or from the AddressActivity result; when set, it
     * replaces the profile address once the profile request finishes.
     */
    AddAddressBean.InfoBean addressBean;
    /**
     * Area list from the last successful getIndustrial response; null until then, and kept as it
     * is when a later request fails.
     */
    private List<ShopAreaBean.InfoBean> infoBeanList;
    /**
     * The entry being edited; it is only set when isEdit is true, so getInfoBean null-checks it.
     */
    private F3DaiFaListBean.InfoBean bean;

    @Override
    protected String getTitleText() {
        // The title depends on the role; in edit mode it is replaced by the "title" extra.
        return isBuyer() ? "揽件商铺信息填写" : "收货人/公司信息填写";
    }

    /**
     * Reads the stored user type on every call, so labels and requests follow the current
     * preference value.
     */
    private boolean isBuyer() {
        String userType = Prefer.getInstance().getUserType();
        return "1".equals(userType);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The binding must exist before any view is touched; it also routes clicks on the bound
        // views to onClick.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_dai_fa);
        mBinding.setOnClickListener(this);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        issuie_id = getIntent().getStringExtra("issuie_id");
        place_id = getIntent().getStringExtra("place_id");
        car_id = getIntent().getStringExtra("car_id");
        addressBean = (AddAddressBean.InfoBean) getIntent().getSerializableExtra("addressBean");
        // Edit mode requires the "bean" extra. Copying province, city and district means saving
        // and getInfoBean still have a region even if the picker is never opened. The area is
        // shown only when the entry is neither forbidden nor deleted (flag "1"); otherwise it
        // stays empty and checkeStates forces a new pick.
        if (isEdit) {
            bean = (F3DaiFaListBean.InfoBean) getIntent().getSerializableExtra("bean");
            issuing_id = bean.getIssuing_id();
            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getDistrict();
            mBinding.tvAddress.setText(province + "-" + city + "-" + district);
            mBinding.etPersonName.setText(bean.getUsername());
            mBinding.etAddress.setText(bean.getPlace());
            mBinding.etTelNum.setText(bean.getTelephone());
            mBinding.etCompanyName.setText(bean.getCompany());
            if (!"1".equals(bean.getIs_forbidden()) && !"1".equals(bean.getIs_del())) {
                mBinding.tvAddressGongyequ.setText(bean.getArea_name());
                mBinding.tvAddressGongyequ.setTag(bean.getArea());
            }

            // Replaces the role-based title; saveInfo starts false, so confirm moves on to the
            // next step.
            setTitleText(getIntent().getStringExtra("title"));
            saveInfo = false;
        }
        // Without issuie_id, the action bar offers the edit toggle. With it, the area is restored
        // whatever the flags say, and the switch follows whether the stored phone passes the
        // mobile check. Address, region, company, area and change-address are then disabled, so
        // only the name and phone can change.
        if (isEdit) {
            if (TextUtils.isEmpty(issuie_id)) {
                setActionBarFunction(getString(R.string.btn_edit), this);
            } else {
                if (!MyUtils.isMobileNO(bean.getTelephone()))
                    mBinding.switchPhone.setChecked(false);
                else
                    mBinding.switchPhone.setChecked(true);
                // setChecked runs before the listener is attached below, so the listener does not
                // fire here and isPhone is synced by hand.
                isPhone = mBinding.switchPhone.isChecked();
                mBinding.tvAddressGongyequ.setText(bean.getArea_name());
                mBinding.tvAddressGongyequ.setTag(bean.getArea());
                mBinding.etAddress.setEnabled(false);
                mBinding.tvAddress.setEnabled(false);
                mBinding.etCompanyName.setEnabled(false);
                mBinding.tvAddressGongyequ.setEnabled(false);
                mBinding.tvChangeAddress.setEnabled(false);
            }
        }

        mBinding.tvAddressGongyequTitle.setText(isBuyer() ? "商业区" : "工业区");
        // Receiver-side labels are used when there is neither an issuie_id nor isReturn; otherwise
        // sender-side labels are used.
        if (TextUtils.isEmpty(issuie_id) && !isReturn) {
            mBinding.tvCompanyTitle.setText(isBuyer() ? "揽件商铺" : "收件公司");
            mBinding.etPersonName.setHint(isBuyer() ? "请输入揽件商铺的联系人姓名（可选）" : "请输入收件人姓名");
            mBinding.etCompanyName.setHint(isBuyer() ? "请告知我们去哪个商铺取货" : "请输入您货物寄往的公司名称");
            mBinding.tvAddress.setHint(isBuyer() ? "请输入揽件商铺的省市区" : "请输入您货物寄往的省市区");
            mBinding.etAddress.setHint(isBuyer() ? "请输入揽件商铺的详细地址" : "请输入您货物寄往的详细地址");
            mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入收件人手机号码");
            mBinding.tvAddressGongyequ.setHint(isBuyer() ? "请输入揽件商铺的商业区" : "请输入您货物寄往的工业区");
        } else {
            mBinding.tvCompanyTitle.setText(isBuyer() ? "寄往商铺" : "发件公司");
            mBinding.etPersonName.setHint(isBuyer() ? "请输入寄往商铺的联系人姓名（可选）" : "请输入发件人姓名");
            mBinding.etCompanyName.setHint(isBuyer() ? "请告知我们送往哪个商铺" : "请输入货物始发件公司的名称");
            mBinding.tvAddress.setHint(isBuyer() ? "请输入送往商铺的省市区" : "请输入发件公司的省市区");
            mBinding.etAddress.setHint(isBuyer() ? "请输入送往商铺的详细地址" : "请输入发件公司的详细地址");
            mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入发件人的手机号码");
            mBinding.tvAddressGongyequ.setHint(isBuyer() ? "请输入送往商铺的商业区" : "请输入发件公司的工业区");
        }
        // Only buyers get the post-address block, which loadBuyerAddress fills.
        if (isBuyer()) {
            loadBuyerAddress();
        }
        // On a toggle, the text in the field is stored under the mode being left, the field is
        // cleared, and the value saved for the new mode is restored if it is valid. For example,
        // typing a mobile number and switching to landline keeps it in mobile, and switching back
        // restores it.
        mBinding.switchPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPhone = isChecked;
                if (isChecked) {
                    tel = mBinding.etTelNum.getText().toString();
                    mBinding.tvTelTitle.setText("联系手机");
                    mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入收件人手机号码");
                    mBinding.etTelNum.setText("");
                    if (MyUtils.isMobileNO(mobile))
                        mBinding.etTelNum.setText(mobile);
                } else {
                    mobile = mBinding.etTelNum.getText().toString();
                    mBinding.tvTelTitle.setText("联系座机");
                    mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的座机号码" : "请输入收件人座机号码");
                    mBinding.etTelNum.setText("");
                    if (MyUtils.isTelPhone(tel))
                        mBinding.etTelNum.setText(tel);
                }
            }
        });
    }

    /**
     * Needs a login token; without one it returns before sending anything, so even an intent
     * addressBean is not shown. A reply with re "1" shows the profile address and stores its a_id.
     * "-1" means the login expired: a toast, then the login screen after one second. Any other
     * value shows the server's info text.
     */
    private void loadBuyerAddress() {
        Map<String, Object> params = new HashMap<>();
        String token = Prefer.getInstance().getToken();
        if (TextUtils.isEmpty(token))
            return;
        params.put("token", token);
        XUtil.Post("http://api.example/Api/api/Ucenter_userInfo", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人信息展示----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        F5PersonInfoStoreBean bean = gson.fromJson(result, F5PersonInfoStoreBean.class);
                        F5PersonInfoStoreBean.InfoBean.AddressBean address = bean.getInfo().getAddress();
                        a_id = address.getA_id();
                        // The displayed address joins province, city, county and place with no
                        // separator.
                        changeAddress(address.getConsignee(), address.getTelephone(), address.getProvince() + address.getCity() + address.getCountry() + address.getPlace());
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
                // onFinished runs once the request ends, so an address passed in the intent
                // overrides the profile address shown in onSuccess.
                if (addressBean != null) {
                    changeAddress(addressBean.getConsignee(), addressBean.getTelephone(), addressBean.getProvince() + addressBean.getCity() + addressBean.getAddress() + addressBean.getPlace());
                }
            }
        });
    }

    /**
     * Shared by the profile reply, the intent address and the picker result; it reveals the
     * post-address block and its spacer before filling them.
     */
    private void changeAddress(String name, String tel, String address) {
        mBinding.llPostAddress.setVisibility(View.VISIBLE);
        mBinding.viewSpace3.setVisibility(View.VISIBLE);
        mBinding.tvName.setText(name);
        mBinding.tvPhone.setText(tel);
        mBinding.tvPostAddress.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_address://修改地址
                // Only buyers can open the address list; the reply comes back in onActivityResult
                // under CHOSE_ADDRESS.
                if (isBuyer())
                    startActivityForResult(new Intent(this, AddressActivity.class).putExtra("from", "2"), CHOSE_ADDRESS);
                break;

            case R.id.iv_account:
                selectContact();
                break;

            case R.id.tv_address://选择地址
                hideSoftKeyboard();
                showPickerView();
                break;
            case R.id.tv_address_gongyequ://选择工业区
                // The area request sends the selected city, so it is blocked until the region text
                // is set.
                if (TextUtils.isEmpty(mBinding.tvAddress.getText().toString().trim())) {
                    MyToast("请选择地址");
                    return;
                }
                getIndustrial();
                break;
            // Switches saveInfo and restyles the confirm button; the action-bar label always names
            // the action that leaves the current mode.
            case R.id.tv_function://修改信息
                if (saveInfo) {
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
                // Validation comes first. In edit mode the form returns to normal mode before the
                // save request. Otherwise the bean is sent to the next step with request code 404,
                // whose OK result closes this screen.
                if (checkeStates()) {
                    if (saveInfo) {
                        setActionBarFunction(getString(R.string.btn_edit), this);
                        mBinding.tvQueren.setText(R.string.btn_info_next);
                        mBinding.tvQueren.setBackgroundResource(R.drawable.shape_yellow165_22);
                        saveInfo = !saveInfo;
                        //修改地址
                        updateAddress();
                    } else {//跳转下一页
                        Bundle bundle = new Bundle();
                        DaifaInfoBean info = getInfoBean();
                        bundle.putParcelable(BundleKey.KEY_PARCELABLE, info);
                        launchResult(DaifaCarTypeActivity.class, bundle, 404);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bean from the current views and the stored region; phoneType is 1 for mobile and
     * 0 for landline, following the switch.
     */
    private DaifaInfoBean getInfoBean() {
        DaifaInfoBean dBean = new DaifaInfoBean();
        if (bean!=null&&!TextUtils.isEmpty(bean.getIssuing_id()))
            dBean.setIssuing_id(bean.getIssuing_id());
        dBean.setName(mBinding.etPersonName.getText().toString().trim());
        dBean.setPhoneType(mBinding.switchPhone.isChecked() ? 1 : 0);
        dBean.setPhone(mBinding.etTelNum.getText().toString().trim());
        dBean.setProvince(province);
        dBean.setCity(city);
        dBean.setDistrict(district);
        dBean.setAddress(mBinding.etAddress.getText().toString().trim());
        dBean.setCompany(mBinding.etCompanyName.getText().toString().trim());
        if (TextUtils.isEmpty(issuie_id)) {
            // Without issuie_id, the area id is read from the view tag that the area picker or the
            // edit prefill sets.
            dBean.setArea(mBinding.tvAddressGongyequ.getTag().toString().trim());
            dBean.setArea_name(mBinding.tvAddressGongyequ.getText().toString());
        } else {
            dBean.setIssuie_id(issuie_id);
            dBean.setLocationType(place_id);
        }

        if (addressBean != null) {
            dBean.setAddressBean(addressBean);
        }
        dBean.setA_id(a_id);
        dBean.setReturn(isReturn);
        dBean.setCar_id(car_id);
        return dBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if (resultCode == -1) {
            if (requestCode == 404) {
                finish();
            }
            if (requestCode == CHOSE_ADDRESS) {
                // The picked address replaces addressBean, so a later getInfoBean carries it; its
                // aid becomes a_id.
                addressBean = (AddAddressBean.InfoBean) data.getSerializableExtra("addressBean");
                a_id = addressBean.getAid();
                changeAddress(addressBean.getConsignee(), addressBean.getTelephone(), addressBean.getProvince() + addressBean.getCity() + addressBean.getAddress() + addressBean.getPlace());
            }
        }
        if (requestCode == REQUEST_SELECT_PHONE_NUMBER)
            if (resultCode == RESULT_OK) { // Make sure the request was successful

                // The chooser returns a URI to a phone row, so NUMBER and DISPLAY_NAME can be read
                // from that single row.
                Uri contactUri = data.getData();
                // Query the number and display name of the picked contact
                String[] projection = {CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.DISPLAY_NAME};

                Cursor cursor = getContentResolver()
                        .query(contactUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Retrieve the name and phone number columns
                    int nameIndex = cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME);
                    int phoneIndex = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER);
                    String name = cursor.getString(nameIndex);
                    String phone = cursor.getString(phoneIndex);
                    LogUtil.e("onActivityResult: " + name);
                    mBinding.etPersonName.setText(name);
                    // Spaces and a leading "+86" are removed, so "+86 123 4567" becomes "1234567"
                    // before the mobile check.
                    phone = phone.replace(" ", "");
                    if (phone.startsWith("+86"))
                        phone = phone.substring(3);
                    // The switch is set before the number because the switch listener clears the
                    // field when the state changes; in the other order the picked number would be
                    // wiped.
                    if (!MyUtils.isMobileNO(phone)) {
                        mBinding.switchPhone.setChecked(false);
                    } else mBinding.switchPhone.setChecked(true);
                    LogUtil.e("onActivityResult: " + phone);
                    mBinding.etTelNum.setText(phone);

                }
                // The cursor is closed even when it has no first row.
                if (cursor != null)
                    cursor.close();
            }
    }

    /**
     * Request code for the contact chooser, kept apart from CHOSE_ADDRESS and 404 so
     * onActivityResult can tell the replies apart.
     */
    public static final int REQUEST_SELECT_PHONE_NUMBER = 10086;

    /**
     * Asks for the areas of the selected city: type "2" for buyers and "1" otherwise. The list is
     * replaced only when re is "1". onFinished hides the loading view and always opens the picker,
     * so after a failure it shows the previous list or nothing.
     */
    private void getIndustrial() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", isBuyer() ? "2" : "1");
        params.put("city", city);
        showLoading();
        XUtil.Post("http://api.example/Api/api/MemberIndustrial_industrial_list", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----获取工业区信息----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("re");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ShopAreaBean bean = gson.fromJson(result, ShopAreaBean.class);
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
                showIndustrialView();
            }
        });
    }

    /**
     * A selection puts the area name in the view text and the industrial id in its tag;
     * getInfoBean and updateAddress read that tag. With no list yet it returns silently, and an
     * empty list shows a toast instead of the picker.
     */
    private void showIndustrialView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (infoBeanList != null) {
                    ShopAreaBean.InfoBean infoBean = infoBeanList.get(options1);
                    mBinding.tvAddressGongyequ.setText(infoBean.getIndustrial_name());
                    mBinding.tvAddressGongyequ.setTag(infoBean.getIndustrial_id());
                }
            }
        }).setTitleBgColor(0xffffffff).setTitleColor(getResources().getColor(R.color.black)).
                setSubmitColor(getResources().getColor(R.color.black)).
                setCancelColor(getResources().getColor(R.color.black)).setSelectOptions(0, 5, 0).
                build();
        // 请求失败或未返回数据时无可展示的列表
        if (infoBeanList == null) {
            return;
        }
        if (infoBeanList.size() == 0) {
            MyToast(isBuyer() ? "暂无可选商业区" : "暂无可选工业区");
        } else {
            pvOptions.setPicker(infoBeanList);
            pvOptions.show();
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. The name is
     * optional for buyers only. The phone is checked against the mode in isPhone, and then region,
     * area and detailed address must be non-empty.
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

        if (this.isPhone) {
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

    /**
     * Sends the edited entry with a constant type of 2 and latitude and longitude fixed at 0; the
     * area id comes from the view tag.
     */
    private void updateAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("type", 2);
        params.put("issuing_id", issuing_id);
        params.put("name", mBinding.etPersonName.getText().toString().trim());
        params.put("phoneType", mBinding.switchPhone.isChecked() ? 1 : 0);//号码类型 0 座机 1 手机
        params.put("phone", mBinding.etTelNum.getText().toString().trim());
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", mBinding.etAddress.getText().toString().trim());
        params.put("company", mBinding.etCompanyName.getText().toString().trim());
        params.put("area", mBinding.tvAddressGongyequ.getTag().toString().trim());
        params.put("latitude", 0);
        params.put("longitude", 0);

        // Each parameter is logged with the token value masked.
        Set<String> set = params.keySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // 日志中不输出token
            LogUtil.e("----修改地址--参数--" + key + ":" + ("token".equals(key) ? "***" : params.get(key)));
        }
        showLoading();
        XUtil.Post("http://api.example/Api/api/IssuingOrder_update_address", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----修改地址----" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String re = obj.getString("re");
                    String info = obj.getString("info");
                    // "-1" means the login expired: a toast, then the login screen after 1.5
                    // seconds, with no broadcast. Every other re value shows the info text and
                    // sends the update broadcast so that receivers can refresh.
                    if ("-1".equals(re)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1500);
                        return;
                    } else {
                        MyToast(info);
                        BroadCastReceiverUtil.sendBroadcast(AddDaiFaActivity.this, "com.leiapp.constants.update_daifa");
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
     * 展示Picker
     */
    private void showPickerView() {// 弹出选择器
        // Uses three columns. province and district are stored before the city check, so a
        // rejected choice still changes them. Any city other than the single hard-coded one clears
        // city and the region text, which checkeStates then blocks. Three named districts only
        // show a toast and are still accepted. The text is written as "province-city-district".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items != null) {
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-" + options2Items.get(options1).get(option2)
                            + "-" + options3Items.get(options1).get(option2).get(options3);
                    province = options1Items.get(options1).getPickerViewText();
                    district = options3Items.get(options1).get(option2).get(options3);
                    if (!"绍兴市".equals(options2Items.get(options1).get(option2))) {
                        city = "";
                        mBinding.tvAddress.setText("");
                        MyToast("您好，该城市即将开通，敬请期待");
                        return;
                    } else {
                        city = options2Items.get(options1).get(option2);
                    }
                    switch (options3Items.get(options1).get(option2).get(options3)) {
                        case "诸暨市":
                        case "新昌县":
                        case "嵊州市":
                            MyToast("您好，该区域即将开通，敬请期待");
                            break;
                        default:
                            break;
                    }
                    mBinding.tvAddress.setText(tx);
                }
            }
        }).setTitleBgColor(0xffffffff).setTitleColor(getResources().getColor(R.color.black)).
                setSubmitColor(getResources().getColor(R.color.black)).
                setCancelColor(getResources().getColor(R.color.black)).
                build();
        // The default positions differ by role; the lists are built only on the first call, while
        // options1Items is still empty.
        if (isBuyer())
            pvOptions.setSelectOptions(0, 5, 0);
        else
            pvOptions.setSelectOptions(0, 5, 1);
        if (options1Items.size() == 0)
            initJsonData();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 解析城市数据
     */
    private void initJsonData() {
        // Reads the bundled city JSON through GetJsonDataUtil and builds options2Items and
        // options3Items from it province by province.
        String JsonData = new GetJsonDataUtil().getJson(this, "province2.json");//读取城市json数据
        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串，保持三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with a null or empty area list gets a single "" entry, so every city
                    // has at least one district. For example, a province whose second city has no
                    // areas yields [[a, b], [""]].
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Limits the chooser to phone entries so that the returned URI points at a phone row; if no
     * app can handle the intent, nothing happens.
     */
    public void selectContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
        pickContactIntent.setType(CommonDataKinds.Phone.CONTENT_TYPE); // Show user only contacts w/ phone numbers
        // Ensure that there's a contact activity on the device to handle the intent
        if (pickContactIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickContactIntent, REQUEST_SELECT_PHONE_NUMBER);
        }
    }
}
