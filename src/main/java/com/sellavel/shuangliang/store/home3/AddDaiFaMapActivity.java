/*
 * Collects one contact (a name, a mobile or landline number and a company) and a map-confirmed
 * address. It then passes the result as a DaifaInfoBean to DaifaCarTypeActivity or, in edit mode,
 * posts it to an address-update endpoint. Typing a company name runs an AMap POI keyword search,
 * and picking a result moves the camera there. The picked point is checked against service-area
 * polygons loaded from the server, and the province, city, district and address fields are filled
 * in. In free-move mode the camera centre becomes the point instead, and its address comes from
 * reverse geocoding. Shared fields such as searchLatlonPoint, the address strings, industrial_id
 * and several flags tie these callbacks together. Until the area polygons arrive, every point
 * counts as outside the service area.
 */
package com.sellavel.shuangliang.store.home3;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.adapter.PoiAddressAdapter;
import com.sellavel.shuangliang.base.BaseActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.constants.BundleKey;
import com.sellavel.shuangliang.databinding.ActivityAddDaiFaMapBinding;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.F3DaiFaListBean;
import com.sellavel.shuangliang.model.F5HelpListBean;
import com.sellavel.shuangliang.model.ShopAreaLocBean;
import com.sellavel.shuangliang.utils.BroadCastReceiverUtil;
import com.sellavel.shuangliang.utils.DensityUtils;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MapUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;
import com.sellavel.shuangliang.view.SimpleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddDaiFaMapActivity extends BaseActivity implements View.OnClickListener,
        LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * 地址可确认
     */
    private static final int CONFIRM = 0;
    /**
     * 服务区外
     */
    private static final int NOT_AREA = 1;
    /**
     * 找不到位置
     */
    private static final int NOT_FIND = 2;
    public static final int CHOSE_ADDRESS = 0x65;
    /**
     * 输入收件地址界面
     */
    public static final int BACK_INFO = 0x66;
    /**
     * Request code for the contact picker started in selectContact. onActivityResult matches it to
     * send the picked phone row to getContactInfo.
     */
    public static final int REQUEST_SELECT_PHONE_NUMBER = 10086;
    /**
     * Edit-mode toggle, flipped by the action-bar button. While it is true, a valid confirm click
     * posts the form through updateAddress instead of opening DaifaCarTypeActivity, and the flag
     * then flips back to false.
     */
    private boolean saveInfo = false;
    /**
     * The coordinate the form currently stands for. It is written by device location, camera
     * moves, POI picks and the edit bean, and read by getInfoBean and updateAddress. When free
     * movement is off it also places the marker. Null means no point is known yet.
     */
    private LatLonPoint searchLatlonPoint;
    private ActivityAddDaiFaMapBinding mBinding;
    private String province, city, district, address;
    /**
     * Mirrors the phone-type switch. True makes checkeStates validate the number with isMobileNO;
     * false uses isTelPhone.
     */
    private boolean isPhone = true;
    private F3DaiFaListBean.InfoBean bean;
    /**
     * 地图部分
     */
    private AMap aMap;
    /**
     * Callback the map hands over in activate. deactivate clears it, so onLocationChanged ignores
     * any fix that arrives while location is inactive.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * 地址搜索
     */
    private GeocodeSearch geocoderSearch;
    /**
     * 搜索部分核心类
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiAddressAdapter searchResultAdapter;
    /**
     * 多页搜索结果
     */
    private List<PoiItem> poiItems;
    /**
     * 当前页码
     */
    private int currentPage = 0;
    /**
     * 存储当前搜索结果
     */
    private List<PoiItem> resultData;
    private String locCity;
    private DaifaInfoBean tempSave;

    /**
     * 地区
     */
    private List<Polygon> areas;
    /**
     * Maps each service-area Polygon's hashCode to the server record it was drawn from. This lets
     * a polygon returned by checkIsInArea be turned back into an industrial id and name.
     */
    private SparseArray<ShopAreaLocBean.InfoBean> areaMap = new SparseArray<>();

    /**
     * 选择地址时是否需要自动定位
     */
    private boolean isAutoLocated = false;
    /**
     * Becomes false after the user drags the map to a new point inside an area. The confirm button
     * then shows a dialog to confirm the changed coordinates before moving on. POI picks and the
     * clear button set it back to true.
     */
    private boolean isDefault = true;
    /**
     * Set when the location button is pressed. The next camera-finish event then only fills
     * searchLatlonPoint if it is empty, skipping the area check and reverse geocoding that one
     * time.
     */
    private boolean isHandInit = false;
    /**
     * 全局小键盘搜索业务锁
     */
    private boolean isInputKeySearch;
    /**
     * Keyword for the POI search. It holds the trimmed text of the company field, or the stored
     * company name when a bean is loaded for editing or comes back from the hand-entry page.
     */
    private String searchKey = null;
    /**
     * 兴趣点种类
     */
    private String poiCategory = "餐饮服务|" +
            "道路附属设施|" +
            "地名地址信息|" +
            "风景名胜|" +
            "公共设施|" +
            "公司企业|" +
            "购物服务|" +
            "交通设施服务|" +
            "金融保险服务|" +
            "科教文化服务|" +
            "摩托车服务|" +
            "汽车服务|" +
            "汽车维修|" +
            "汽车销售|" +
            "商务住宅|" +
            "生活服务|" +
            "体育休闲服务|" +
            "医疗保健服务|" +
            "政府机构及社会团体|" +
            "住宿服务";
    private LoadingPopupView loading;
    private Dialog call_up_dialog;
    String rule_url, title;

    /**
     * Id and name of the service area the point falls in. checkeStates requires the id, and
     * updateAddress sends it as "area". Both stay empty strings until an area match or the edit
     * bean fills them.
     */
    private String industrial_id = "", industrial_name = "";

    @Override
    protected String getTitleText() {
        // The title wording depends on isBuyer, so it follows the stored user type rather than any
        // intent extra.
        return isBuyer() ? "揽件商铺信息填写" : "收货人/公司信息填写";
    }

    /**
     * 判断是否买家
     */
    private boolean isBuyer() {
        // A user type of "1" counts as a buyer. That choice sets the hint and title wording, and
        // buyers may leave the contact name empty in checkeStates.
        String userType = Prefer.getInstance().getUserType();
        return "1".equals(userType);
    }

    /**
     * Read from the "isEdit" extra. When it is true, the "bean" extra supplies the existing record
     * and the form starts filled in.
     */
    private boolean isEdit = false;

    @Override
    public void initWidget(Bundle savedInstanceState) {

        // Permissions are requested before the layout is built. The request runs asynchronously,
        // so the map setup below goes ahead whether or not they are granted.
        requestLocationPermissions();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_dai_fa_map);
        mBinding.setOnClickListener(this);
        // "isReturn" and "issuie_id" both switch the field hints to the sending-side wording
        // further down. issuie_id also locks the address fields when editing.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        issuie_id = getIntent().getStringExtra("issuie_id");
        if (isEdit) {
            // In edit mode the serializable "bean" extra must be present: every field below is
            // read from it straight away.
            bean = (F3DaiFaListBean.InfoBean) getIntent().getSerializableExtra("bean");
            issuing_id = bean.getIssuing_id();
            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getDistrict();
            address = bean.getPlace();
            industrial_id = bean.getArea();
            industrial_name = bean.getArea_name();
            mBinding.etPersonName.setText(bean.getUsername());
            mBinding.switchPhone.setChecked("1".equals(bean.getPhone_type()));
            isPhone = "1".equals(bean.getPhone_type());
            mBinding.etTelNum.setText(bean.getTelephone());
            mBinding.etCompanyName.setText(bean.getCompany());
            mBinding.llDelete.setVisibility(View.VISIBLE);
            // Puts the district in the title slot, as showAddress does, instead of the default
            // company label.
            mBinding.tvCompanyTitle.setText(district);
            searchKey = bean.getCompany();
            mBinding.tvCompanyName.setText(bean.getCompany());
            mBinding.tvGongyequ.setText(bean.getArea_name());
            mBinding.etAddressHint.setText(bean.getAdd_place());
            mBinding.tvCompanyHint.setText(bean.getAdd_place());
            showAddress();
            // A non-empty issuie_id takes the stored coordinates as they are and disables the
            // company, hint, delete and location controls. It also hides the hand-entry link, so
            // this address cannot be changed here.
            if (!TextUtils.isEmpty(issuie_id)) {
                searchLatlonPoint = new LatLonPoint(bean.getLat(), bean.getLon());
                address = bean.getPlace();
                industrial_id = bean.getArea();
                province = bean.getProvince();
                mBinding.etCompanyName.setEnabled(false);
                mBinding.etAddressHint.setEnabled(false);
                mBinding.llDelete.setEnabled(false);
                mBinding.clLocation.setEnabled(false);
                mBinding.llHintDelete.setEnabled(false);
                mBinding.tvInput.setVisibility(View.INVISIBLE);
            } else {
                // A latitude or longitude of exactly zero counts as missing. In that case the
                // stored company name becomes the search keyword, so the user can pick a point
                // from the results.
                if (bean.getLat() != 0 && bean.getLon() != 0) {
                    searchLatlonPoint = new LatLonPoint(bean.getLat(), bean.getLon());
                } else {
                    doSearchQuery();
                }
            }
            // Repeats the lock above and, in addition, disables the keyboard confirm view, so no
            // search result can be picked for a locked record.
            if (!TextUtils.isEmpty(issuie_id)) {
                mBinding.etCompanyName.setEnabled(false);
                mBinding.etAddressHint.setEnabled(false);
                mBinding.llDelete.setEnabled(false);
                mBinding.clLocation.setEnabled(false);
                mBinding.llHintDelete.setEnabled(false);
                mBinding.tvConfirm.setEnabled(false);
            }
            setTitleText(getIntent().getStringExtra("title"));
            // Editing starts outside save mode: the first confirm still goes to the next page
            // until the action-bar button switches to saving.
            saveInfo = false;
            setActionBarFunction(getString(R.string.btn_edit), this);
        }
        // A new entry (no issuie_id and not a return) gets receiving or pick-up wording. Otherwise
        // the hints describe the sending side. Buyer or seller wording is chosen inside each
        // branch.
        if (TextUtils.isEmpty(issuie_id) && !isReturn) {
            mBinding.tvCompanyTitle.setText(isBuyer() ? "揽件商铺" : "收件公司");
            mBinding.etPersonName.setHint(isBuyer() ? "请输入揽件商铺的联系人姓名（可选）" : "请输入收件人姓名");
            mBinding.etCompanyName.setHint(isBuyer() ? "请告知我们去哪个商铺取货" : "请输入您货物寄往的公司名称");
            mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入收件人手机号码");
        } else {
            mBinding.tvCompanyTitle.setText(isBuyer() ? "寄往商铺" : "发件公司");
            mBinding.etPersonName.setHint(isBuyer() ? "请输入寄往商铺的联系人姓名（可选）" : "请输入发件人姓名");
            mBinding.etCompanyName.setHint(isBuyer() ? "请告知我们送往哪个商铺" : "请输入货物始发件公司的名称");
            mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入发件人的手机号码");
        }

        // The MapView must get onCreate with the saved state before initMap asks it for the AMap
        // instance.
        mBinding.map.onCreate(savedInstanceState);
        initMap();
        initRecycleView();
        loadHelper();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvCompanyTitle.getLayoutParams();
        initInputView();

        // The area request is asynchronous. Any point checked before it finishes finds no polygon
        // and shows the out-of-area hint.
        initArea();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        resultData = new ArrayList<>();

        // The map starts pinned: camera moves do not change the chosen point until the location
        // button turns free movement on.
        canMove = false;
    }

    private static final int REQUEST_PERMISSION_LOCATION = 0x69;

    private void requestLocationPermissions() {
        // If either permission is missing, both are requested together under
        // REQUEST_PERMISSION_LOCATION.
        if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_PERMISSION_LOCATION);
        }
    }

    public boolean checkPermission(@NonNull String permission) {
        return PackageManager.PERMISSION_GRANTED ==
                ActivityCompat.checkSelfPermission(this, permission);
    }


    /**
     * 初始化地区
     */
    private void initArea() {
        // Without a network a dialog is shown, but the request is still sent; its failure ends in
        // onError.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
        HashMap<String, Object> params = new HashMap<>();
        // The loading view opened here is closed in onError and onFinished, so it closes on both
        // success and failure.
        showLoading();
        XUtil.Post("http://backend.example/Api/api/MemberIndustrial_get_location", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----区域接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    // Only a reply with re equal to "1" builds polygons. Any other value leaves
                    // areas unset, and checkIsInArea then returns null for every point.
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        ShopAreaLocBean shopAreaLocBean = gson.fromJson(result, ShopAreaLocBean.class);
                        areas = new ArrayList<Polygon>();
                        for (ShopAreaLocBean.InfoBean locationBean : shopAreaLocBean.getInfo()) {
                            // MapUtils.getPolygon draws each area's boundary points on the map.
                            // The returned Polygon object is both the entry in areas and the key
                            // into areaMap.
                            Polygon polygon = MapUtils.getPolygon(aMap, locationBean.getLocationPoints());
                            areas.add(polygon);
                            areaMap.put(polygon.hashCode(), locationBean);
                        }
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
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void initInputView() {
        // Each side of the switch keeps its own last number. Switching to mobile saves the current
        // text as the landline in tel, clears the field and restores mobile only if it is still a
        // valid mobile number. Switching back does the reverse with isTelPhone. For example, a
        // typed mobile number is saved when switching to landline and comes back unchanged when
        // switching back.
        mBinding.switchPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPhone = isChecked;
                if (isChecked) {
                    tel = mBinding.etTelNum.getText().toString();
                    mBinding.tvTelTitle.setText("联系手机");
                    mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的手机号码" : "请输入收件人手机号码");
                    mBinding.etTelNum.setText("");
                    if (MyUtils.isMobileNO(mobile)) {
                        mBinding.etTelNum.setText(mobile);
                    }
                } else {
                    mobile = mBinding.etTelNum.getText().toString();
                    mBinding.tvTelTitle.setText("联系座机");
                    mBinding.etTelNum.setHint(isBuyer() ? "请输入联系人的座机号码" : "请输入收件人座机号码");
                    mBinding.etTelNum.setText("");
                    if (MyUtils.isTelPhone(tel)) {
                        mBinding.etTelNum.setText(tel);
                    }

                }
            }
        });

        mBinding.etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Typing into an empty field always re-arms the search lock, so the first
                // character starts a fresh search.
                if (s.length() == 0) isInputKeySearch = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                if (str.length() > 0) {
                    searchKey = str;
                    // When the lock is armed, the change is treated as user input: the old address
                    // is cleared and a new POI search starts. When the lock is off, the change is
                    // assumed to come from code, such as a POI pick or a location fix. That change
                    // is skipped without searching, and the lock is re-armed for the next edit.
                    if (isInputKeySearch) {
                        clearAddress();
                        doSearchQuery();
                    } else isInputKeySearch = true;
                    mBinding.llDelete.setVisibility(View.VISIBLE);
                } else {
                    // An empty company field hides the delete button, the address block, the extra
                    // address row and the result list together.
                    mBinding.llDelete.setVisibility(View.GONE);
                    mBinding.clHintInfo.setVisibility(View.GONE);
                    mBinding.llAddressOther.setVisibility(View.GONE);
                    mBinding.rlAddressList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.etAddressHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                if (str.length() > 0) {
                    mBinding.llHintDelete.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llHintDelete.setVisibility(View.GONE);
                }
                // Mirrors the trimmed extra-address text into tvCompanyHint on every change,
                // including programmatic setText calls.
                mBinding.tvCompanyHint.setText(str);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rlAddressList.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data. updateListview later fills it and attaches the click
        // listeners.
        searchResultAdapter = new PoiAddressAdapter(null);
        mBinding.rlAddressList.setAdapter(searchResultAdapter);
    }

    private void initMap() {
        // The AMap instance is fetched and set up only once. The camera listener and location
        // style below are set on every call.
        if (aMap == null) {
            aMap = mBinding.map.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Camera-finish events change the point only in free-move mode, or when no point
                // is known yet, such as the first time the map settles. Otherwise only the marker
                // is refreshed.
                if (canMove || searchLatlonPoint == null) {
                    startJumpAnimation();
                    // This is the first event after the location button was pressed. It keeps an
                    // existing point, fills one from the camera target only if none exists, and
                    // clears the flag.
                    if (isHandInit) {
                        if (searchLatlonPoint == null) {
                            searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude,
                                    cameraPosition.target.longitude);
                        }
                        isHandInit = false;
                    } else {
                        searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                        if (canMove) {
                            // In free-move mode the camera centre is checked against the service
                            // areas. Inside an area, the area name and id are set and reverse
                            // geocoding is requested; geoAddress fills the address later. Outside,
                            // the not-in-area warning appears and the confirm button's tag becomes
                            // NOT_AREA.
                            Polygon polygon = checkIsInArea(new LatLng(cameraPosition.target.latitude,
                                    cameraPosition.target.longitude));
                            if (polygon != null) {
                                ShopAreaLocBean.InfoBean info = areaMap.get(polygon.hashCode());
                                industrial_name = info.getIndustrial_name();
                                industrial_id = info.getIndustrial_id();
                                mBinding.tvCompanyName.setText(mBinding.etCompanyName.getText().toString());
                                mBinding.tvGongyequ.setText(industrial_name);
                                mBinding.tvGongyequ.setTag(industrial_id);
                                geoAddress();
                            } else {
                                mBinding.clHintInfo.setVisibility(View.VISIBLE);
                                hideAddressInfo(true);
                                hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
                            }
                            // Marks the point as moved by hand, so the next confirm asks the user
                            // to confirm the new coordinates.
                            isDefault = false;
                        }
                    }

                }
                // Runs after every camera finish so the marker follows the current mode. The
                // search lock is then turned off, so the next programmatic company setText does
                // not start a search.
                changeMovement();
                isInputKeySearch = false;
                KLog.d("移动Camera：" + cameraPosition.target.toString());
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // An edit bean with stored coordinates moves the camera straight to that point at zoom 16
        // without turning on my-location. Otherwise my-location is enabled. Because setUpMap
        // registered this activity as the LocationSource, the map then calls activate and a
        // location fix follows.
        if (bean != null && bean.getLon() != 0 && bean.getLat() != 0) {
            myLocationStyle.myLocationType(0);
            myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.getLat(), bean.getLon()), 16));
        } else {
            myLocationStyle.myLocationType(1);
            myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }

    }

    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering the activity as the LocationSource lets the map drive activate and
        // deactivate once my-location is enabled.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 是否显示定位按钮
        aMap.setMyLocationEnabled(false);
    }

    private Marker locationMarker;

    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The camera target's screen pixel position is where a pinned marker is placed.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);

        // The marker is created once and reused. Later calls only show it, set its icon and move
        // it.
        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
        }
        locationMarker.setVisible(true);
        locationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon));

        // A null argument pins the marker to screen pixels, so it stays centred while the camera
        // moves. A coordinate fixes it to that map position instead.
        if (locationLatLng == null) {
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        } else {
            locationMarker.setPosition(locationLatLng);
        }
        locationMarker.setZIndex(1);
    }

    /**
     * Free-move mode: while true, each camera move re-picks the point under the centre marker.
     */
    private boolean canMove;
    /**
     * Set whenever free movement is off. On the next switch to free movement, the camera jumps
     * back to searchLatlonPoint once and the flag is cleared.
     */
    private boolean moveCenter;

    private void changeMovement() {
        if (canMove) {
            mBinding.ivLocation.setImageResource(R.drawable.location_select);
            addMarkerInScreenCenter(null);
            // Re-centres the camera on the known point before free dragging starts, so the pinned
            // marker begins over the current choice.
            if (searchLatlonPoint != null && moveCenter) {
                moveCenter = false;
                LatLng latLng = new LatLng(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        } else {
            mBinding.ivLocation.setImageResource(R.drawable.location_cancel);
            moveCenter = true;
            // In pinned mode the marker sits at the chosen coordinate. It is placed only when a
            // point exists.
            if (searchLatlonPoint != null) {
                addMarkerInScreenCenter(new LatLng(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_account:
                selectContact();
                break;
            case R.id.ll_delete:
                // Clearing the text runs the watcher's empty branch, which hides the panels. The
                // flags are reset so a later confirm does not pick stale results, and free
                // movement is turned off.
                mBinding.etCompanyName.setText("");
                hasSearched = false;
                isDefault = true;
                clearAddress();
                resetMove();
                break;
            case R.id.tv_server_hint:
                // The service-area help page can open only after loadHelper has found the matching
                // help entry and stored its title and URL.
                if (!TextUtils.isEmpty(rule_url) && !TextUtils.isEmpty(title)) {
                    startActivity(WebViewActivity.creatIntent(this, rule_url, title));
                } else {
                    MyToast("暂时无法查找服务区域");
                }
                break;
            case R.id.tv_server_phone:
                call();
                break;
            case R.id.cl_location:
                // Toggles free movement, but only once a company name is entered; with an empty
                // field the mode is forced off and a toast is shown.
                canMove = !canMove;
                if (TextUtils.isEmpty(mBinding.etCompanyName.getText().toString())) {
                    canMove = false;
                    MyToast("请先输入公司名！");
                    break;
                }
                // isAutoLocated keeps the next result list hidden. isHandInit makes the next
                // camera-finish event skip the area check.
                isAutoLocated = true;
                isHandInit = true;
                changeMovement();
                break;
            case R.id.ll_hint_delete:
                mBinding.etAddressHint.setText("");
                break;
            case R.id.tv_confirm:
                // The first press after a hand-moved point only re-arms isDefault. Otherwise, if a
                // search is pending, it picks the first result or shows the no-result warning.
                if (!isDefault) {
                    isDefault = true;
                    break;
                }
                if (hasSearched) {
                    hasSearched = false;
                    if (resultData.size() > 0) {
                        selectAddress(0);
                    } else {
                        showNoResult();
                    }
                }
                break;
            case R.id.tv_function:
                // Switches between edit and save labels. In save mode the main button reads save
                // and the action bar offers cancel edit.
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
            case R.id.tv_input:
                Intent intent = new Intent(this, AddMapHandActivity.class);
                // The hand-entry page gets the original extras plus the current form without
                // coordinates, from getInfoBean(true). Its answer comes back under BACK_INFO.
                intent.putExtras(getIntent());
                tempSave = getInfoBean(true);
                intent.putExtra("bean", tempSave);
                startActivityForResult(intent, BACK_INFO);
                break;
            case R.id.tv_queren:
                // The tag holds CONFIRM, NOT_AREA or NOT_FIND and is set by hideAddressHint:
                // showAddress stores CONFIRM, while the warnings store the other two.
                int tag = (int) mBinding.tvQueren.getTag();
                switch (tag) {
                    case CONFIRM:

                        // checkeStates shows a toast for the first missing or invalid field and
                        // returns false, so nothing is sent or opened.
                        if (checkeStates()) {
                            if (saveInfo) {
                                //点击的是保存
                                setActionBarFunction(getString(R.string.btn_edit), this);
                                mBinding.tvQueren.setText(R.string.btn_info_next);
                                mBinding.tvQueren.setBackgroundResource(R.drawable.shape_yellow165_22);
                                saveInfo = !saveInfo;
                                //调接口
                                updateAddress();
                                break;
                            }
                            // An unchanged point goes straight to DaifaCarTypeActivity. A
                            // hand-moved point first needs the dialog, whose positive button
                            // re-arms isDefault and does the same thing.
                            if (isDefault) {
                                Bundle bundle = new Bundle();
                                DaifaInfoBean infoBean = getInfoBean(false);
                                bundle.putParcelable(BundleKey.KEY_PARCELABLE, infoBean);
                                // Request code 404 is matched in onActivityResult, where an OK
                                // result closes this page too.
                                launchResult(DaifaCarTypeActivity.class, bundle, 404);
                            } else {
                                new SimpleDialog(this, "确认更改后的地址坐标！", new SimpleDialog.OnButtonClick() {
                                    @Override
                                    public void onPosBtnClick() {
                                        isDefault = true;
                                        Bundle bundle = new Bundle();
                                        DaifaInfoBean infoBean = getInfoBean(false);
                                        bundle.putParcelable(BundleKey.KEY_PARCELABLE, infoBean);
                                        launchResult(DaifaCarTypeActivity.class, bundle, 404);
                                    }

                                    @Override
                                    public void onNegBtnClick() {
                                    }
                                }).show();
                            }

                        }
                        break;
                    // On both warning states the button means re-select: it wipes the company name
                    // and the address so the user starts over.
                    case NOT_AREA:
                        mBinding.etCompanyName.setText("");
                        clearAddress();
                        break;
                    case NOT_FIND:
                        mBinding.etCompanyName.setText("");
                        clearAddress();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重置地图任意移动状态
     */
    private void resetMove() {
        // Does nothing when free movement is already off. Otherwise it turns the mode off and
        // refreshes the marker through changeMovement.
        if (canMove) {
            canMove = !canMove;
            changeMovement();
        }
    }

    /**
     * Last values typed under each phone type, kept by the switch listener so toggling back can
     * restore them.
     */
    private String mobile, tel;

    /**
     * @param bySvae 为true时不写入经纬度
     */
    private DaifaInfoBean getInfoBean(boolean bySvae) {
        DaifaInfoBean bean = new DaifaInfoBean();
        // Server-side fields (issuing id, forbidden, deleted, area) are copied from the loaded
        // record only when it has an issuing id or the page has an issuie_id.
        if (this.bean != null && (!TextUtils.isEmpty(this.bean.getIssuing_id()) || !TextUtils.isEmpty(issuie_id))) {
            bean.setIssuing_id(this.bean.getIssuing_id());
            bean.setIs_forbidden(this.bean.getIs_forbidden());
            bean.setIs_del(this.bean.getIs_del());
            bean.setArea_name(this.bean.getArea_name());
            bean.setArea(this.bean.getArea());
        }
        bean.setName(mBinding.etPersonName.getText().toString().trim());
        bean.setPhoneType(mBinding.switchPhone.isChecked() ? 1 : 0);
        bean.setPhone(mBinding.etTelNum.getText().toString().trim());
        bean.setProvince(province);
        bean.setCity(city);
        bean.setDistrict(district);
        bean.setCompany(mBinding.etCompanyName.getText().toString().trim());
        bean.setAddress(address);
        bean.setAdd_place(mBinding.etAddressHint.getText().toString());
        // A matched area stored in tvGongyequ's tag replaces the area copied from the loaded
        // record.
        if (mBinding.tvGongyequ.getTag() != null) {
            bean.setArea(mBinding.tvGongyequ.getTag().toString().trim());
            bean.setArea_name(mBinding.tvGongyequ.getText().toString().trim());
        }
        // With bySvae true, or with no point known, the bean carries no latitude or longitude.
        if (!bySvae && searchLatlonPoint != null) {
            bean.setLongitude(searchLatlonPoint.getLongitude());
            bean.setLatitude(searchLatlonPoint.getLatitude());
        }
        bean.setReturn(isReturn);
        bean.setIssuie_id(issuie_id);
        return bean;
    }

    /**
     * Applies a bean returned by the hand-entry page. The address panel is shown only when both
     * the company and the province are non-empty.
     */
    private void loadInfoBean(DaifaInfoBean bean) {
        province = bean.getProvince();
        city = bean.getCity();
        district = bean.getDistrict();
        address = bean.getAddress();
        mBinding.etPersonName.setText(bean.getName());
        // setChecked may fire the switch listener, which clears the number field. The number is
        // written after it, so the bean's value is what remains.
        mBinding.switchPhone.setChecked(1 == bean.getPhoneType());
        mBinding.etTelNum.setText(bean.getPhone());
        mBinding.etCompanyName.setText(bean.getCompany());
        if (!TextUtils.isEmpty(bean.getCompany()) && !TextUtils.isEmpty(province)) {
            mBinding.llDelete.setVisibility(View.VISIBLE);
            searchKey = bean.getCompany();
            showAddress();
        }
        mBinding.tvCompanyName.setText(bean.getCompany());
        mBinding.tvGongyequ.setText(bean.getArea_name());
        industrial_id = bean.getArea();
        mBinding.tvGongyequ.setTag(bean.getArea());

    }

    /**
     * 从手机系统通讯录选择联系人
     */
    public void selectContact() {
        // The phone-number content type makes the picker list numbers rather than whole contacts.
        // Without an app that can handle the intent, nothing happens.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled picker, hand-entry page or next page leaves the
        // form as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BACK_INFO) {
                isInputKeySearch = false;
                // A missing "boolean" extra counts as changed. The point is then dropped and the
                // user is told to confirm it again.
                boolean isDateChange = data.getBooleanExtra("boolean", true);
                DaifaInfoBean daiFaInfoBean = data.getParcelableExtra("bean");
                if (isDateChange) {
                    MyToast("数据变更，重新确认");
                    mBinding.clHintInfo.setVisibility(View.GONE);
                    searchLatlonPoint = null;
                    // A new search runs only when the returned company equals the field's current
                    // text. The lock was turned off above, so loadInfoBean's own setText on the
                    // company field does not search again when the field already holds text.
                    if (daiFaInfoBean.getCompany() != null && daiFaInfoBean.getCompany().equals(mBinding.etCompanyName.getText().toString())) {
                        clearAddress();
                        doSearchQuery();
                    }
                }
                loadInfoBean(daiFaInfoBean);
            } else if (requestCode == REQUEST_SELECT_PHONE_NUMBER) {
                getContactInfo(data);
            } else if (requestCode == 404) {
                finish();
            }

        }
    }

    private void getContactInfo(Intent data) {
        Uri contactData = data.getData();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int name_column_index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                // Data.DATA1 is the same column as Phone.NUMBER, so this reads the picked number.
                int number_column_index = cursor.getColumnIndex(ContactsContract.Data.DATA1);
                String displayName = cursor.getString(name_column_index);
                String phoneNumber = cursor.getString(number_column_index);

                LogUtil.e("onActivityResult: " + displayName);
                mBinding.etPersonName.setText(displayName);
                // Spaces and a leading +86 are removed before the type check. For example, "+86
                // 138 0000 0000" becomes "13800000000", which sets the switch to mobile.
                String telNum = phoneNumber.replace(" ", "");
                if (telNum.startsWith("+86")) {
                    telNum = telNum.substring(3);
                }
                // The switch is set before the number is written. Its listener clears the field,
                // and the setText below then puts the picked number back.
                if (!MyUtils.isMobileNO(telNum)) {
                    mBinding.switchPhone.setChecked(false);
                } else {
                    mBinding.switchPhone.setChecked(true);
                }
                LogUtil.e("onActivityResult: " + telNum);
                mBinding.etTelNum.setText(telNum);
            }
            cursor.close();
        }
    }

    private boolean checkeStates() {
        // The checks run in a fixed order: name (required only for sellers), company, phone by the
        // chosen type, then province, area id and address. The last three share one message asking
        // the user to set the location.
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
        if (TextUtils.isEmpty(province)) {
            MyToast("请设置定位信息");
            return false;
        }
        if (TextUtils.isEmpty(industrial_id)) {
            MyToast("请设置定位信息");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            MyToast("请设置定位信息");
            return false;
        }
        return true;
    }

    /**
     * issuing_id comes from the edit bean and identifies the record for updateAddress. issuie_id
     * comes from the intent and locks the address when it is non-empty.
     */
    private String issuing_id, issuie_id;
    /**
     * From the "isReturn" extra. It selects the sending-side hints and is passed on through
     * getInfoBean.
     */
    private boolean isReturn = false;

    /**
     * 保存的时候更新地址信息
     */
    private void updateAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // The update request always sends type 2 along with the current form fields and the
        // matched area id.
        params.put("type", 2);
        params.put("issuing_id", issuing_id);
        params.put("name", mBinding.etPersonName.getText().toString().trim());
        params.put("phoneType", mBinding.switchPhone.isChecked() ? 1 : 0);
        params.put("phone", mBinding.etTelNum.getText().toString().trim());

        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("company", mBinding.etCompanyName.getText().toString().trim());
        params.put("address", address);
        params.put("area", industrial_id);
        params.put("add_place", mBinding.etAddressHint.getText().toString().trim());
        // Coordinates are added only when a point is known; otherwise the request carries no
        // latitude or longitude.
        if (searchLatlonPoint != null) {
            params.put("latitude", searchLatlonPoint.getLatitude());
            params.put("longitude", searchLatlonPoint.getLongitude());
        }

        // Each request parameter except the login token is written to the log.
        for (String key : params.keySet()) {
            // 不记录登录令牌
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----修改地址--参数--" + key + ":" + params.get(key));
        }
        showLoading();
        XUtil.Post("http://backend.example/Api/api/IssuingOrder_update_address", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----修改地址----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    // A re of "-1" means the login has expired. The 1500 ms delay keeps the toast
                    // visible before the login screen opens.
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
                        // Any other re shows the server's info text and sends the update broadcast
                        // action.
                        MyToast(info);
                        BroadCastReceiverUtil.sendBroadcast(AddDaiFaMapActivity.this, "com.leiapp.constants.update_daifa");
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
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume, pause, save-state and destroy calls forwarded
        // to it.
        mBinding.map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mBinding.map.onPause();
        // Pausing stops and destroys the location client and clears the listener. activate builds
        // a new client when the map next asks for location.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.map.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.map.onDestroy();
        // The client is usually already null here, because onPause ran deactivate first.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (areas != null) {
            // Removes the area polygons built in initArea from the map.
            for (Polygon polygon : areas) {
                polygon.remove();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored unless the map has activated location. Error code 0 is success: it
        // moves the camera, sets the point and turns the search lock off.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                locCity = amapLocation.getCity();
                isInputKeySearch = false;
            } else {
                // A failed fix is only logged. The point and camera stay where they were.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                KLog.e("AmapErr", errText);
            }
        }
    }

    /**
     * 定位到指定经纬度
     */
    private void gotoLocated(LatLonPoint latLonPoint) {
        // Moves the camera to the given point at zoom 16, makes it the chosen point and refreshes
        // the marker for the current mode.
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        changeMovement();
    }

    /**
     * 定位激活回调函数
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is created only when none exists. It makes one high-accuracy fix, so the
        // interval note below does not apply to it.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Also called from onPause. The client is destroyed and cleared so that activate starts a
        // new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 屏幕中心的Marker跳动
     */
    public void startJumpAnimation() {
        // Makes the centre marker hop after a camera stop. Without a marker it only logs.
        if (locationMarker != null) {
            // 根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The target is 125 dp above the marker's screen position, converted back to a map
            // coordinate.
            point.y -= DensityUtils.dp2px(125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises from 0 to 0.5 and falls back to 0, so the marker goes halfway up and
            // returns. At input 0.25 it gives 0.5 - 2*0.0625 = 0.375. At 0.5 it reaches the 0.5
            // peak, which is 62.5 dp. At 1 it gives 0.5 - sqrt(0.5*0.5) = 0.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 实现先加速再减速
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        } else {
            KLog.e("ama", "screenMarker is null");
        }
    }

    /**
     * 地址信息解析
     */
    public void geoAddress() {
        // Reverse-geocodes the chosen point within 200 metres in AMap coordinates. The answer
        // arrives in onRegeocodeSearched; with no point, nothing is requested.
        if (searchLatlonPoint != null) {
            // 第一个参数表示一个Latlng(出发点)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Code 1000 is success. A null result or a missing formatted address leaves the fields
        // unchanged, and other codes are only logged.
        if (rCode == 1000) {
            if (null == regeocodeResult || regeocodeResult.getRegeocodeAddress() == null
                    || regeocodeResult.getRegeocodeAddress().getFormatAddress() == null) {
            } else {
                String addressName = regeocodeResult.getRegeocodeAddress().getProvince()
                        + regeocodeResult.getRegeocodeAddress().getCity()
                        + regeocodeResult.getRegeocodeAddress().getDistrict()
                        + regeocodeResult.getRegeocodeAddress().getTownship();

                RegeocodeAddress res_address = regeocodeResult.getRegeocodeAddress();
                province = res_address.getProvince();//省
                city = res_address.getCity();//市
                district = res_address.getDistrict();
                // The province, city and district prefix is cut out of the formatted address, and
                // the street and number are appended. For example, with province P, city C and
                // district D, a formatted address of "PCD Road 5" becomes " Road 5" plus the
                // street and number fields.
                address = res_address.getFormatAddress().replace(province + city + district, "")
                        + res_address.getStreetNumber().getStreet() + res_address.getStreetNumber().getNumber();
                showAddress();
            }
        } else {
            KLog.e("error code is " + rCode);
        }
    }

    /**
     * The loading popup is created once and closed in onPoiSearched. hasSearched lets the keyboard
     * confirm pick the first result later.
     */
    protected void doSearchQuery() {
        if (loading == null) {
            loading = new XPopup.Builder(this).asLoading();
        }
        hasSearched = true;
        loading.show();
        mBinding.clHintInfo.setVisibility(View.GONE);
        mBinding.llAddressOther.setVisibility(View.GONE);
        // Starting a search turns free movement off, so the result pick controls the point.
        resetMove();
        currentPage = 0;

        // The search city is fixed here, replacing any city stored by the location fix.
        locCity = "绍兴市";
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query = new PoiSearch.Query(searchKey, poiCategory, locCity);
        // Only POIs in that city are returned: page 0 with up to 20 items, sub-POIs included and
        // limited to the category list.
        query.setCityLimit(true);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        query.setPageNum(currentPage);//设置查询页码
        query.requireSubPois(true);
        isAutoLocated = false;
        // The search object is created once and reused, with setQuery switching it to the new
        // query.
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
        }

        poiSearch.setQuery(query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    private boolean hasSearched = false;

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        loading.dismiss();
        mBinding.etCompanyName.requestFocus();//焦点游离dialog处
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Results are used only if their query equals the latest one, so an answer to an
                // older keyword is ignored.
                if (result.getQuery().equals(query)) {
                    poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        updateListview(poiItems);
                    } else {
                        // An empty answer clears the stored results, so the keyboard confirm shows
                        // the no-result warning. The visible list is not refreshed here.
                        resultData.clear();
                    }
                }
            } else {
                resultData.clear();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Shows the not-found warning and sets the confirm button's tag to NOT_FIND, so it becomes the
     * re-select action.
     */
    public void showNoResult() {
        MyToast("无搜索结果");
        mBinding.rlAddressList.setVisibility(View.GONE);
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        hideAddressInfo(true);
        hideAddressHint(false, getString(R.string.map_not_find), NOT_FIND);
    }

    private void updateListview(List<PoiItem> items) {
        // resultData keeps its own copy of the items so selectAddress can read them by position.
        resultData.clear();
        resultData.addAll(items);
        if (searchResultAdapter == null) {
            searchResultAdapter = new PoiAddressAdapter(null);
        }

        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                hasSearched = false;
                isDefault = true;
                selectAddress(position);
            }
        });

        searchResultAdapter.setListener(new PoiAddressAdapter.childSelectListener() {
            @Override
            public void childSelect(PoiItem poiItem, SubPoiItem subPoiItem) {
                hasSearched = false;
                isDefault = true;
                // The area check uses the parent POI's coordinate, but the camera moves to the
                // sub-POI's coordinate.
                Polygon polygon = checkIsInArea(new LatLng(poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getLatLonPoint().getLongitude()));
                gotoLocated(subPoiItem.getLatLonPoint());
                mBinding.rlAddressList.setVisibility(View.GONE);
                mBinding.etCompanyName.setText(poiItem.getTitle());
                mBinding.tvCompanyName.setText(subPoiItem.getTitle());
                isAutoLocated = true;
                if (polygon != null) {
                    ShopAreaLocBean.InfoBean info = areaMap.get(polygon.hashCode());
                    industrial_name = info.getIndustrial_name();
                    industrial_id = info.getIndustrial_id();

                    KLog.d("ProvinceName:   " + poiItem.getProvinceName());
                    province = poiItem.getProvinceName();
                    KLog.d("CityName:   " + poiItem.getCityName());
                    city = poiItem.getCityName();
                    KLog.d("AdName: " + poiItem.getAdName());
                    district = poiItem.getAdName();
                    KLog.d("BusinessArea:   " + poiItem.getBusinessArea());
                    KLog.d("Snippet:   " + poiItem.getSnippet());
                    // The POI snippet is used as the address, with the title as the fallback when
                    // the snippet is empty. The same rule applies in selectAddress.
                    address = poiItem.getSnippet();
                    if (TextUtils.isEmpty(address)) {
                        address = poiItem.getTitle();
                    }
                    showAddress();
                    mBinding.tvGongyequ.setText(industrial_name);
                    mBinding.tvGongyequ.setTag(industrial_id);
                } else {
                    mBinding.clHintInfo.setVisibility(View.VISIBLE);
                    hideAddressInfo(true);
                    hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
                }
                hideSoftKeyboard();
            }
        });

        searchResultAdapter.setNewData(items);
        searchResultAdapter.notifyDataSetChanged();
        // The list is shown only when there are items and no pick has just located the point.
        if (items.size() > 0 && !isAutoLocated) {
            mBinding.rlAddressList.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlAddressList.setVisibility(View.GONE);
        }
    }

    /**
     * Picks result number position. The caller must pass an index inside resultData, and with no
     * results only the keyboard is hidden.
     */
    public void selectAddress(int position) {
        if (resultData.size() > 0) {
            PoiItem poiItem = resultData.get(position);
            Polygon polygon = checkIsInArea(new LatLng(poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getLatLonPoint().getLongitude()));
            gotoLocated(poiItem.getLatLonPoint());
            mBinding.rlAddressList.setVisibility(View.GONE);
            mBinding.etCompanyName.setText(poiItem.getTitle());
            mBinding.tvCompanyName.setText(poiItem.getTitle());
            isAutoLocated = true;
            if (polygon != null) {
                ShopAreaLocBean.InfoBean info = areaMap.get(polygon.hashCode());
                industrial_name = info.getIndustrial_name();
                industrial_id = info.getIndustrial_id();

                KLog.d("ProvinceName:   " + poiItem.getProvinceName());
                province = poiItem.getProvinceName();
                KLog.d("CityName:   " + poiItem.getCityName());
                city = poiItem.getCityName();
                KLog.d("AdName: " + poiItem.getAdName());
                district = poiItem.getAdName();
                KLog.d("BusinessArea:   " + poiItem.getBusinessArea());
                KLog.d("Snippet:   " + poiItem.getSnippet());
                address = poiItem.getSnippet();
                if (TextUtils.isEmpty(address)) {
                    address = poiItem.getTitle();
                }
                showAddress();
                mBinding.tvGongyequ.setText(industrial_name);
                mBinding.tvGongyequ.setTag(industrial_id);
            } else {
                mBinding.clHintInfo.setVisibility(View.VISIBLE);
                hideAddressInfo(true);
                hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
            }
        }
        hideSoftKeyboard();
    }

    /**
     * Shows the address panel and hides the warning. Through hideAddressHint it sets the confirm
     * button's tag to CONFIRM.
     */
    private void showAddress() {
        hideSoftKeyboard();
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        hideAddressInfo(false);
        hideAddressHint(true, "", 0);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.tvAddress.setText(address);
        mBinding.tvCompanyTitle.setText(district);
    }

    /**
     * Empties the four address strings so that checkeStates fails until a new point is chosen. It
     * also hides the marker and restores the default company label.
     */
    private void clearAddress() {
        province = "";
        city = "";
        district = "";
        address = "";
        mBinding.clHintInfo.setVisibility(View.GONE);
        mBinding.llAddressOther.setVisibility(View.GONE);
        mBinding.rlAddressList.setVisibility(View.GONE);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.tvAddress.setText(address);
        mBinding.tvCompanyName.setText("");
        mBinding.tvGongyequ.setText("");
        mBinding.etAddressHint.setText("");
        if (locationMarker != null) {
            locationMarker.setVisible(false);
        }

        mBinding.tvCompanyTitle.setText(isBuyer() ? "揽件商铺" : "收件公司");
    }


    /**
     * A true argument hides the address block and the extra row. False shows them and sets the
     * confirm text to next.
     */
    private void hideAddressInfo(boolean isVisible) {
        int visibility = isVisible ? View.GONE : View.VISIBLE;
        mBinding.clAddressInfo.setVisibility(visibility);
        mBinding.llAddressOther.setVisibility(visibility);

        if (!isVisible) {
            mBinding.tvQueren.setText("下一步");
        }
    }

    /**
     * The tag stored here decides what the confirm button does in onClick. Showing a warning also
     * changes its text to re-select.
     */
    private void hideAddressHint(boolean isDismiss, String hint, int tag) {
        int visibility = isDismiss ? View.GONE : View.VISIBLE;
        mBinding.clAddressHint.setVisibility(visibility);
        mBinding.tvAddressHint.setText(hint);
        mBinding.tvQueren.setTag(tag);
        if (!isDismiss) {
            mBinding.tvQueren.setText("重新选择");
        }
    }

    private void loadHelper() {
        // Fetches the help list and keeps the title and URL of the matching service-area entry for
        // the help link.
        XUtil.Post("http://backend.example/Api/api/Ucenter_helpList", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----帮助中心----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        Gson gson = new Gson();
                        F5HelpListBean bean = gson.fromJson(result, F5HelpListBean.class);
                        for (F5HelpListBean.InfoBean infoBean : bean.getInfo()) {
                            if ("物流服务区域".equals(infoBean.getTitle())) {
                                title = infoBean.getTitle();
                                rule_url = infoBean.getRule_url();
                                break;
                            }
                        }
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

    /**
     * Returns the first polygon in list order that contains the point. It returns null when none
     * does or when the areas have not loaded.
     */
    private Polygon checkIsInArea(LatLng latLng) {
        if (areas != null) {
            for (Polygon polygon : areas) {
                if (polygon.contains(latLng)) {
                    return polygon;
                }
            }
        }
        return null;
    }

    private void call() {
        String servise_phone = Prefer.getInstance().getServicePhone();
        if (!TextUtils.isEmpty(servise_phone)) {
            // The dialog is built once and cached. Later calls show it again with the number read
            // on first use.
            if (call_up_dialog == null) {
                call_up_dialog = MyUtils.callUpdialDialog(AddDaiFaMapActivity.this, servise_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + servise_phone);
                        intent.setData(data);
                        startActivity(intent);
                        call_up_dialog.dismiss();
                    }
                });
            }
            call_up_dialog.show();
        } else {
            ToastUtils.showToast(this, "该平台没有联系方法");
        }
    }
}
