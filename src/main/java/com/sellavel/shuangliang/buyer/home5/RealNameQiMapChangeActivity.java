/*
 * Lets the user pick a company location on a map, in one of two modes chosen by getIntData(). In
 * CHANGE_LOC mode it loads saved real-name data from the server and submits a re-audit request.
 * Otherwise it is prefilled from a DaifaInfoBean extra and hands the choice back to the caller as
 * an activity result. Typing a company name runs a POI search, and results arrive in
 * updateListview. Picking a result checks the point against the area polygons built by initArea,
 * then shows either the address panel or a not-in-area hint. The confirm button's tag records
 * which of these states was shown last, and onClick acts on that tag.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.sellavel.shuangliang.MainActivity;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.adapter.PoiAddressAdapter;
import com.sellavel.shuangliang.base.BaseMapLocActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityRealNameQiMapBinding;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.RenZhenInfoBean;
import com.sellavel.shuangliang.model.ShopAreaLocBean;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MapUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class RealNameQiMapChangeActivity extends BaseMapLocActivity implements View.OnClickListener, LocationSource,
        AMapLocationListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Compared with getIntData() to choose the mode. It is public so the launching screen can pass
     * the same value.
     */
    public static final int CHANGE_LOC = 10;
    /**
     * NOT_AREA, NOT_FIND and CONFIRM are stored as the tag of tvQueren by hideAddressHint. CONFIRM
     * is 0 because showAddress passes 0.
     */
    private static final int NOT_AREA = 1;
    private static final int NOT_FIND = 2;
    private static final int CONFIRM = 0;
    public ActivityRealNameQiMapBinding mBinding;
    /**
     * Only the extra, an area match or (for the name) the saved server data fill these. If none of
     * them runs, confirming sends empty strings.
     */
    private String industrial_id = "";
    private String industrial_name = "";
    /**
     * abbName and business_license are set only from the server data in CHANGE_LOC mode and are
     * sent back unchanged by userAutonym. In the other mode they stay null.
     */
    private String abbName;
    private String business_license;
    /**
     * Stays null unless the server answers with re "1". onFinished only fills the form when it is
     * non-null.
     */
    private RenZhenInfoBean.InfoBean infoBean;
    private PoiAddressAdapter searchResultAdapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideActionBar();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_qi_map);
        mBinding.icBack.setOnClickListener(this);
        mBinding.tvFunction.setOnClickListener(this);
        mBinding.clLocation.setOnClickListener(this);
        mBinding.tvQueren.setOnClickListener(this);
        mBinding.tvInput.setOnClickListener(this);
        mBinding.tvServerHint.setOnClickListener(this);
        mBinding.tvServerPhone.setOnClickListener(this);
        mBinding.llDelete.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvTitle.setText("认证修改");
        // In CHANGE_LOC mode the form is filled later by the request's callback. The other mode
        // copies the caller's extra into the shared location fields right away.
        if (getIntData() == CHANGE_LOC) {
            getRenZhenInfo();
        } else {
            DaifaInfoBean data = getIntent().getParcelableExtra("key_parcelable");
            if (data != null) {
                lat = data.getLatitude();
                lng = data.getLongitude();
                province = data.getProvince();
                city = data.getCity();
                district = data.getDistrict();
                address = data.getAddress();
                industrial_name = data.getArea_name();
                industrial_id = data.getArea();
                mBinding.tvCompanyName.setText(data.getCompany());
            }
            // A latitude or longitude of 0 counts as "no saved location". isDefault makes the text
            // watcher ignore the next non-empty name change, so filling the name field does not
            // start a search that would clear this prefilled address.
            if (lat != 0 && lng != 0) {
                isDefault = true;
                showAddress();
            }
        }
        // The map is set up before initArea requests the areas, because that request's success
        // handler draws polygons on aMap. resultData is created last, and tv_confirm and
        // selectAddress read it.
        initMap(savedInstanceState, mBinding.map);
        initRecycleView();
        initInputView();
        initArea();
        loadHelper();
        resultData = new ArrayList<>();
    }

    /**
     * Fetches the saved verification data with the session token. Code "1" parses it into
     * infoBean. Code "-1" shows an expiry toast and sends the user to login after 1000 ms. Any
     * other code shows the server's info text. The form is filled in onFinished rather than
     * onSuccess, so the loading dialog is hidden on every path and the fields change only when
     * infoBean was parsed.
     */
    private void getRenZhenInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        showLoading();
        XUtil.Post("http://backend.example/Api/api/User_autonymData", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----实名认证信息回填----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("re");
                    if ("1".equals(code)) {
                        RenZhenInfoBean bean = new Gson().fromJson(result, RenZhenInfoBean.class);
                        infoBean = bean.getInfo();
                    } else if ("-1".equals(code)) {
                        MyToast("登录过期，请重新登录!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().gotoLoginActivity();
                                launch(LoginActivity.class);
                            }
                        }, 1000);
                    } else {
                        MyToast(object.getString("info"));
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
                if (infoBean != null) {
                    mBinding.tvFunction.setVisibility(View.GONE);
                    // The store name is written before the address fields. Any clearAddress that
                    // the text watcher runs from this setText therefore happens before the
                    // assignments below and cannot wipe them.
                    mBinding.etStorename.setText(infoBean.getCompanyname());
                    abbName = infoBean.getAbbname();
                    // The server's country field feeds district and place feeds address. tvAddress
                    // shows them joined with dashes, for example "A-B-C". Only industrial_name is
                    // restored here, not industrial_id.
                    province = infoBean.getProvince();
                    city = infoBean.getCity();
                    district = infoBean.getCountry();
                    address = infoBean.getPlace();
                    industrial_name = infoBean.getIndustrial_name();
                    mBinding.tvAddress.setText(province + "-" + city + "-" + district);
                    business_license = infoBean.getBusiness_license();
                    lat = infoBean.getLat();
                    lng = infoBean.getLng();
                }
                hideLoading();
            }
        });
    }

    /**
     * Loads the service areas. The network check only shows a dialog and does not return, so the
     * request is still posted.
     */
    private void initArea() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
        HashMap<String, Object> map = new HashMap<>();
        showLoading();
        XUtil.Post("http://backend.example/Api/api/MemberIndustrial_get_location", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----区域接口----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("re");
                    if ("1".equals(code)) {
                        ShopAreaLocBean bean = new Gson().fromJson(result, ShopAreaLocBean.class);
                        // Each success replaces the area list. Every area becomes a polygon on the
                        // map, keyed by its hashCode in areaMap, so cameraChangeInArea and
                        // selectAddress can map a polygon from checkIsInArea back to its area
                        // bean.
                        areas = new ArrayList<>();
                        for (ShopAreaLocBean.InfoBean areaBean : bean.getInfo()) {
                            Polygon polygon = MapUtils.getPolygon(aMap, areaBean.getLocationPoints());
                            areas.add(polygon);
                            areaMap.put(polygon.hashCode(), areaBean);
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
                // A company name passed as string data is put into the name field after the areas
                // load. That fires the text watcher, unless isDefault is consuming that change.
                String company = getStringData();
                if (!TextUtils.isEmpty(company)) {
                    mBinding.etStorename.setText(company);
                }
                hideLoading();
            }
        });
    }

    /**
     * The lookup assumes p is one of the polygons registered in initArea. The typed store name is
     * copied to the company label.
     */
    @Override
    protected void cameraChangeInArea(Polygon p) {
        ShopAreaLocBean.InfoBean infoBean = areaMap.get(p.hashCode());
        industrial_name = infoBean.getIndustrial_name();
        industrial_id = infoBean.getIndustrial_id();
        mBinding.tvCompanyName.setText(mBinding.etStorename.getText().toString());
    }

    /**
     * Shows the hint panel with the NOT_AREA tag, so the next tap on tvQueren resets the name and
     * address instead of confirming.
     */
    @Override
    protected void cameraChangeOutArea() {
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        hideAddressInfo(true);
        hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.rlAddressList.setLayoutManager(layoutManager);
        // The adapter starts with no data. updateListview fills it and attaches its click
        // listeners.
        searchResultAdapter = new PoiAddressAdapter(null);
        mBinding.rlAddressList.setAdapter(searchResultAdapter);
    }

    private void initInputView() {
        mBinding.etStorename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                if (text.length() > 0) {
                    if (isDefault) {
                        isDefault = false;
                        return;
                    }
                    searchKey = text;
                    clearAddress();
                    if (loading == null) {
                        loading = new XPopup.Builder(RealNameQiMapChangeActivity.this).asLoading();
                    }
                    loading.show();
                    doSearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mBinding.etStorename.getText().toString().trim())) {
                    mBinding.llDelete.setVisibility(View.GONE);
                } else {
                    mBinding.llDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.etStorename.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mBinding.etStorename.getText().toString().trim())) {
                        mBinding.llDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.llDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the hint panel before each search, so a stale not-found or out-of-area message does
     * not stay visible.
     */
    @Override
    protected void doSearchQuery() {
        mBinding.clHintInfo.setVisibility(View.GONE);
        super.doSearchQuery();
    }

    /**
     * Back finishes without calling setResult, so in the non-CHANGE_LOC mode the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // Manual entry. In CHANGE_LOC mode it opens RealNameQiChangeActivity. Otherwise it
            // returns result code 20 to the caller. Both paths close this screen.
            case R.id.tv_input:
                if (getIntData() == CHANGE_LOC) {
                    launch(RealNameQiChangeActivity.class, 20);
                } else {
                    setResult(20);
                }
                finish();
                break;
            // Toggles manual point picking, but forces it off with a toast while the name field is
            // empty. isAutoLocated and isHandInit are set before changeMovement applies the new
            // state.
            case R.id.cl_location:
                canMove = !canMove;
                if (TextUtils.isEmpty(mBinding.etStorename.getText().toString())) {
                    canMove = false;
                    MyToast("先输入公司名称，才能手动选点");
                }
                isAutoLocated = true;
                isHandInit = true;
                changeMovement();
                break;
            case R.id.tv_queren:
                // The tag holds the action set by hideAddressHint
                switch ((int) mBinding.tvQueren.getTag()) {
                    case CONFIRM:
                        if (getIntData() == CHANGE_LOC) {
                            userAutonym();
                        } else {
                            // The returned coordinates come from searchLatlonPoint, not lat and
                            // lng. The address strings and industrial fields come from the last
                            // selection or prefill.
                            Intent intent = new Intent();
                            DaifaInfoBean data = new DaifaInfoBean();
                            data.setCompany(mBinding.etStorename.getText().toString());
                            data.setLatitude(searchLatlonPoint.getLatitude());
                            data.setLongitude(searchLatlonPoint.getLongitude());
                            data.setProvince(province);
                            data.setCity(city);
                            data.setArea(industrial_id);
                            data.setArea_name(industrial_name);
                            data.setDistrict(district);
                            data.setAddress(address);
                            intent.putExtra("key_parcelable", data);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    case NOT_FIND:
                        MyToast("未发现重置");
                        mBinding.etStorename.setText("");
                        clearAddress();
                        break;
                    case NOT_AREA:
                        MyToast("不在区域内重置");
                        mBinding.etStorename.setText("");
                        clearAddress();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_server_phone:
                call();
                break;
            case R.id.tv_server_hint:
                // The service-area page opens only when both rule_url and title are non-empty.
                // Otherwise a toast is shown.
                if (!TextUtils.isEmpty(rule_url) &&
                        !TextUtils.isEmpty(title)) {
                    startActivity(WebViewActivity.creatIntent(this, rule_url, title));
                } else
                    MyToast("暂时无法查找服务区域");
                break;
            case R.id.tv_function:
                launch(MainActivity.class);
                finish();
                break;
            case R.id.ll_delete:
                mBinding.etStorename.setText("");
                break;
            // Confirms the first search result. With no results it shows the not-found state
            // instead.
            case R.id.tv_confirm:
                if (resultData.size() > 0) {
                    selectAddress(0);
                } else {
                    showNoResult();
                }
                break;
        }
    }

    /**
     * Submits the re-audit. Unlike initArea, this returns early when there is no network. district
     * is sent as "country" and address as "place". The coordinates come from lat and lng.
     */
    private void userAutonym() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("companyname", mBinding.etStorename.getText().toString().trim());
        map.put("abbname", abbName);
        map.put("province", province);
        map.put("city", city);
        map.put("country", district);
        map.put("industrial_id", industrial_id);
        map.put("place", address);
        map.put("latitude", lat);
        map.put("longitude", lng);
        map.put("business_license", business_license);
        // Logs every parameter except the token.
        for (String key : map.keySet()) {
            // Keep the session token out of the log
            if ("token".equals(key)) {
                continue;
            }
            LogUtil.e("----实名认证--参数--" + key + ":" + map.get(key));
        }
        showLoading();
        XUtil.Post("http://backend.example/Api/api/Ucenter_AnewAudit_new", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----注册认证修改----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("re");
                    // info is read for every response code, so a response without it goes straight
                    // to the catch and shows no toast. On code "1" the screen closes 1000 ms after
                    // the toast. Code "-1" goes to login as in getRenZhenInfo.
                    String info = object.getString("info");
                    if ("1".equals(code)) {
                        MyToast(info);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else if ("-1".equals(code)) {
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
                hideLoading();
            }
        });
    }

    /**
     * After a search, focus goes back to the name field so the user can keep editing.
     */
    @Override
    protected void searchedRequest() {
        mBinding.etStorename.requestFocus();
    }

    /**
     * Shows the not-found hint with the NOT_FIND tag and hides both the result list and the
     * address details.
     */
    @Override
    public void showNoResult() {
        MyToast("无搜索结果");
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        mBinding.rlAddressList.setVisibility(View.GONE);
        mBinding.clAddressInfo.setVisibility(View.VISIBLE);
        hideAddressInfo(true);
        hideAddressHint(false, getString(R.string.map_not_find), NOT_FIND);
    }

    /**
     * resultData is replaced with the new POIs, because selectAddress and tv_confirm index into it
     * by position. The listeners are attached again on every call. POIs that have sub-POIs are
     * only logged.
     */
    @Override
    protected void updateListview(List<PoiItem> pois) {
        for (PoiItem poi : pois) {
            if (poi.getSubPois().size() > 0) {
                KLog.d(poi.getTitle());
                KLog.d("SIZE:" + poi.getSubPois().size());
            }
        }
        resultData.clear();
        resultData.addAll(pois);

        if (searchResultAdapter == null) {
            searchResultAdapter = new PoiAddressAdapter(null);
        }
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectAddress(position);
            }
        });
        searchResultAdapter.setListener(new PoiAddressAdapter.childSelectListener() {
            @Override
            public void childSelect(PoiItem item, SubPoiItem subPoiItem) {
                Polygon p = checkIsInArea(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                gotoLocated(subPoiItem.getLatLonPoint());
                mBinding.rlAddressList.setVisibility(View.GONE);
                isAutoLocated = true;
                mBinding.tvCompanyName.setText(subPoiItem.getTitle());
                if (p != null) {
                    ShopAreaLocBean.InfoBean infoBean = areaMap.get(p.hashCode());
                    industrial_name = infoBean.getIndustrial_name();
                    industrial_id = infoBean.getIndustrial_id();

                    KLog.d("ProvinceName:   " + item.getProvinceName());
                    province = item.getProvinceName();
                    KLog.d("CityName:   " + item.getCityName());
                    city = item.getCityName();
                    KLog.d("AdName: " + item.getAdName());
                    district = item.getAdName();
                    KLog.d("BusinessArea:   " + item.getBusinessArea());
                    KLog.d("Snippet:   " + item.getSnippet());
                    address = item.getSnippet();
                    lat = item.getLatLonPoint().getLatitude();
                    lng = item.getLatLonPoint().getLongitude();
                    showAddress();
                } else {
                    mBinding.clHintInfo.setVisibility(View.VISIBLE);
                    hideAddressInfo(true);
                    hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
                }
                hideSoftKeyboard();
            }
        });
        searchResultAdapter.setNewData(pois);
        searchResultAdapter.notifyDataSetChanged();

        // The list is shown only when there are results and isAutoLocated is false. After any
        // selection sets it true, later results stay hidden.
        if (pois.size() > 0 && !isAutoLocated) {
            mBinding.rlAddressList.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlAddressList.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the address strings and their labels and hides the list, the address panel and the
     * marker. lat, lng and the industrial fields keep their previous values.
     */
    private void clearAddress() {
        province = "";
        city = "";
        district = "";
        address = "";
        mBinding.clAddressInfo.setVisibility(View.GONE);
        mBinding.rlAddressList.setVisibility(View.GONE);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.tvAddress.setText(address);
        mBinding.tvCompanyName.setText("");
        mBinding.tvGongyequ.setText("");
        if (locationMarker != null)
            locationMarker.setVisible(false);
    }

    /**
     * position must be a valid index into resultData. The camera moves to the item whatever the
     * area check says. The location fields are stored only when the point lies inside an area
     * polygon. Otherwise the NOT_AREA hint is shown, and tvQueren then resets the form.
     */
    public void selectAddress(int position) {
        PoiItem item = resultData.get(position);

        Polygon p = checkIsInArea(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
        gotoLocated(item.getLatLonPoint());
        mBinding.rlAddressList.setVisibility(View.GONE);
        isAutoLocated = true;
        mBinding.tvCompanyName.setText(item.getTitle());
        if (p != null) {
            ShopAreaLocBean.InfoBean infoBean = areaMap.get(p.hashCode());
            industrial_name = infoBean.getIndustrial_name();
            industrial_id = infoBean.getIndustrial_id();

            KLog.d("ProvinceName:   " + item.getProvinceName());
            province = item.getProvinceName();
            KLog.d("CityName:   " + item.getCityName());
            city = item.getCityName();
            KLog.d("AdName: " + item.getAdName());
            district = item.getAdName();
            KLog.d("BusinessArea:   " + item.getBusinessArea());
            KLog.d("Snippet:   " + item.getSnippet());
            address = item.getSnippet();
            lat = item.getLatLonPoint().getLatitude();
            lng = item.getLatLonPoint().getLongitude();
            showAddress();
        } else {
            mBinding.clHintInfo.setVisibility(View.VISIBLE);
            hideAddressInfo(true);
            hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
        }
        hideSoftKeyboard();
    }

    /**
     * Swaps the locate icon to match the manual-pick state passed in by the base class.
     */
    @Override
    protected void changeMoveImg(boolean canMove) {
        if (canMove) {
            mBinding.ivLocation.setImageResource(R.drawable.location_select);
        } else {
            mBinding.ivLocation.setImageResource(R.drawable.location_cancel);

        }
    }

    /**
     * Shows the details panel and hides the hint. The hint call sets the tag to 0 (CONFIRM), so
     * the next tvQueren tap submits or returns the selection.
     */
    @Override
    protected void showAddress() {
        hideSoftKeyboard();
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        hideAddressInfo(false);
        hideAddressHint(true, "", 0);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.tvAddress.setText(address);
        mBinding.tvGongyequ.setText(industrial_name);
        mBinding.tvQueren.setText("确认");
    }

    /**
     * The tag is written even when the hint is hidden, which is how showAddress selects CONFIRM.
     * The button text changes to the reset label only when the hint is shown.
     */
    private void hideAddressHint(boolean hid, String text, int action) {
        int show = hid ? View.GONE : View.VISIBLE;
        mBinding.clAddressHint.setVisibility(show);
        mBinding.tvAddressHint.setText(text);
        mBinding.tvQueren.setTag(action);
        if (!hid) {
            mBinding.tvQueren.setText("重新选择");
        }
    }

    /**
     * Showing the details panel restores the button's confirm label. Hiding it leaves the label as
     * it is.
     */
    private void hideAddressInfo(boolean hid) {
        int show = hid ? View.GONE : View.VISIBLE;
        mBinding.clAddressInfo.setVisibility(show);
        if (!hid)
            mBinding.tvQueren.setText("确认");
    }

    /**
     * The map view's lifecycle is forwarded from each activity callback below, as the map SDK's
     * MapView requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mBinding.map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.map.onDestroy();
    }

    /**
     * This value differs from the text that initWidget writes into tvTitle.
     */
    @Override
    protected String getTitleText() {
        return "实名认证";
    }
}
