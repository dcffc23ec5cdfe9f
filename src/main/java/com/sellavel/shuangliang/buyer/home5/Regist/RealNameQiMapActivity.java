/*
 * Lets the user pick a company location on a map for real-name verification and hands it back to
 * the caller. Startup seeds the address and area fields from a DaifaInfoBean passed under
 * "key_parcelable", then loads service-area polygons from the server and maps each polygon's hash
 * code to its area record in areaMap. Typing a company name runs a POI search through the base
 * class, and updateListview fills the result list. Picking a result checks whether its point lies
 * inside a loaded polygon. Inside, the address panel shows and tvQueren's tag becomes CONFIRM,
 * which returns a new DaifaInfoBean with RESULT_OK; outside, or with no results, the tag becomes
 * NOT_AREA or NOT_FIND and the same button resets the search.
 */
package com.sellavel.shuangliang.buyer.home5.Regist;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.activity.WebViewActivity;
import com.sellavel.shuangliang.adapter.PoiAddressAdapter;
import com.sellavel.shuangliang.base.BaseMapLocActivity;
import com.sellavel.shuangliang.databinding.ActivityRealNameQiMapBinding;
import com.sellavel.shuangliang.model.DaifaInfoBean;
import com.sellavel.shuangliang.model.ShopAreaLocBean;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MapUtils;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.NetworkUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Extends the shared map and location base class, whose inherited fields (lat, lng, province,
 * city, district, address, areas, areaMap, resultData and the search flags) this class reads and
 * writes directly. Its overrides below are hooks the base class calls during searching and camera
 * moves.
 */
public class RealNameQiMapActivity extends BaseMapLocActivity implements View.OnClickListener, LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    public ActivityRealNameQiMapBinding mBinding;
    private PoiAddressAdapter searchResultAdapter;
    /**
     * Values stored as tvQueren's tag by hideAddressHint. onClick switches on the tag: CONFIRM
     * returns the result, while NOT_AREA and NOT_FIND both clear the name and the address.
     */
    private static final int CONFIRM = 0;
    private static final int NOT_AREA = 1;
    private static final int NOT_FIND = 2;

    private String renZhengStatus = "";
    /**
     * Service-area id and name. They are seeded from the incoming bean, overwritten whenever a
     * chosen point falls inside a polygon, and sent back on confirm. clearAddress does not reset
     * them.
     */
    private String industrial_id = "";
    private String industrial_name = "";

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

        // With no incoming bean, every address field keeps its inherited default, and the restore
        // branch below is skipped.
        DaifaInfoBean infoBean = getIntent().getParcelableExtra("key_parcelable");
        if (infoBean != null) {

            lat = infoBean.getLatitude();
            lng = infoBean.getLongitude();

            province = infoBean.getProvince();
            city = infoBean.getCity();
            district = infoBean.getDistrict();
            address = infoBean.getAddress();
            industrial_name = infoBean.getArea_name();
            industrial_id = infoBean.getArea();

            mBinding.tvCompanyName.setText(infoBean.getCompany());
        }

        // A nonzero stored coordinate pair shows the previous address at once. isDefault makes the
        // text watcher ignore the next non-empty change, so restoring the saved name does not
        // start a search that would call clearAddress and wipe the restored fields.
        if (lat != 0 && lng != 0) {
            isDefault = true;
            showAddress();
        }

        // initMap runs before initArea, so aMap already exists when the area callback draws
        // polygons on it.
        initMap(savedInstanceState, mBinding.map);
        initRecycleView();
        initInputView();
        initArea();
        loadHelper();
        // resultData is read by tv_confirm and selectAddress, and updateListview clears and
        // refills it after each search.
        resultData = new ArrayList<>();
    }

    /**
     * Posts an empty parameter map. When the reply's "re" field is "1", it parses the reply into
     * ShopAreaLocBean and draws one polygon per area on aMap. Each polygon goes into areas and is
     * keyed by its hash code in areaMap. The camera hooks and address selection later recover the
     * area record through that same key.
     */
    private void initArea() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetWorkDialog();
        }
        HashMap<String, Object> params = new HashMap<>();
        showLoading();
        XUtil.Post("http://api.example/Api/api/MemberIndustrial_get_location", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----区域接口----" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if ("1".equals(object.getString("re"))) {

                        ShopAreaLocBean bean = new Gson().fromJson(result, ShopAreaLocBean.class);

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

            // onFinished runs after either success or error, so the stored name from getStringData
            // is restored whichever way the request ends. Under isDefault, the watcher skips that
            // first change.
            @Override
            public void onFinished() {
                super.onFinished();
                String wei = getStringData();
                if (!TextUtils.isEmpty(wei)) {
                    mBinding.etStorename.setText(wei);
                }
                hideLoading();
            }
        });
    }

    @Override
    protected void cameraChangeInArea(Polygon polygon) {
        ShopAreaLocBean.InfoBean areaBean = areaMap.get(polygon.hashCode());
        industrial_name = areaBean.getIndustrial_name();
        industrial_id = areaBean.getIndustrial_id();
        mBinding.tvCompanyName.setText(mBinding.etStorename.getText().toString());
    }

    @Override
    protected void cameraChangeOutArea() {
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        hideAddressInfo(true);
        hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
    }

    /**
     * The adapter starts with no data. updateListview supplies the rows and the click listeners
     * after each search.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.rlAddressList.setLayoutManager(layoutManager);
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
                String newText = s.toString().trim();

                if (newText.length() > 0) {
                    if (isDefault) {
                        isDefault = false;
                        return;
                    }
                    searchKey = newText;
                    clearAddress();
                    // The loading popup is built on first use and reused for every later search.
                    if (loading == null) {
                        loading = new XPopup.Builder(RealNameQiMapActivity.this).asLoading();
                    }
                    loading.show();
                    doSearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button tracks whether the field holds any non-blank text after each
                // edit.
                String inPutText = mBinding.etStorename.getText().toString().trim();
                if (TextUtils.isEmpty(inPutText)) {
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
                    String inPutText = mBinding.etStorename.getText().toString().trim();
                    if (!TextUtils.isEmpty(inPutText)) {
                        mBinding.llDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.llDelete.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void doSearchQuery() {
        // Hides any stale hint panel before the base search starts, so an old "not found" or "not
        // in area" message is not left on screen during a new query.
        mBinding.clHintInfo.setVisibility(View.GONE);
        super.doSearchQuery();
    }


    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing without setResult gives the caller Android's default RESULT_CANCELED, the same
        // as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_function:
                launch(MainActivity.class);
                finish();
                break;
            // Toggles manual point picking. With an empty name it forces canMove off and shows a
            // toast asking for the company name first. isAutoLocated and isHandInit are set either
            // way before changeMovement applies the state.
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
                // The tag written by hideAddressHint chooses what the button does in each state.
                switch (((Integer) mBinding.tvQueren.getTag())) {
                    case CONFIRM:
                        //点击确认
                        Intent intent = new Intent();

                        // Builds the result from the typed name, the inherited searchLatlonPoint,
                        // the address fields and the area id and name. It returns under the same
                        // "key_parcelable" key used for the input.
                        DaifaInfoBean bean = new DaifaInfoBean();
                        bean.setCompany(mBinding.etStorename.getText().toString());

                        bean.setLatitude(searchLatlonPoint.getLatitude());
                        bean.setLongitude(searchLatlonPoint.getLongitude());
                        bean.setProvince(province);
                        bean.setCity(city);
                        bean.setArea(industrial_id);
                        bean.setArea_name(industrial_name);
                        bean.setDistrict(district);
                        bean.setAddress(address);

                        intent.putExtra("key_parcelable", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case NOT_AREA:
                        //重选
                        MyToast("不在区域内重置");
                        mBinding.etStorename.setText("");
                        clearAddress();
                        break;
                    case NOT_FIND:
                        MyToast("未发现重置");
                        mBinding.etStorename.setText("");
                        clearAddress();
                        break;
                }
                break;
            case R.id.tv_input:
                // Result code 20 with no data lets the caller tell "enter the address manually"
                // apart from a confirmed pick.
                setResult(20);
                finish();
                break;
            case R.id.ll_delete:
                mBinding.etStorename.setText("");
                break;
            case R.id.tv_server_hint:
                // Opens the service-area rules page only when both the inherited URL and title are
                // non-empty; otherwise it shows a toast.
                if (!TextUtils.isEmpty(rule_url) && !TextUtils.isEmpty(title)) {
                    startActivity(WebViewActivity.creatIntent(this, rule_url, title));
                } else
                    MyToast("暂时无法查找服务区域");
                break;
            case R.id.tv_confirm:
                // Uses the first search result when there is one, which is the same as tapping
                // list row 0; otherwise it shows the no-result state.
                if (resultData.size() > 0) {
                    selectAddress(0);
                } else
                    showNoResult();
                break;
            case R.id.tv_server_phone:
                call();
                break;
            default:

        }
    }

    @Override
    protected void searchedRequest() {
        // After a search, focus goes back to the name field so the user can keep typing.
        mBinding.etStorename.requestFocus();
    }

    /*
     * 未搜索到结果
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

    /*
     * 搜索成功，更新列表控件
     */
    @Override
    protected void updateListview(List<PoiItem> list) {
        resultData.clear();
        resultData.addAll(list);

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
                Polygon polygon = checkIsInArea(new com.amap.api.maps.model.LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                gotoLocated(subPoiItem.getLatLonPoint());// 移动到你点击的那个位置
                mBinding.rlAddressList.setVisibility(View.GONE);
                isAutoLocated = true;
                mBinding.tvCompanyName.setText(subPoiItem.getTitle());
                if (polygon != null) {
                    ShopAreaLocBean.InfoBean areaBean = areaMap.get(polygon.hashCode());
                    industrial_name = areaBean.getIndustrial_name();
                    industrial_id = areaBean.getIndustrial_id();
                    KLog.d("ProvinceName:   " + item.getProvinceName());
                    province = item.getProvinceName();
                    KLog.d("CityName:   " + item.getCityName());
                    city = item.getCityName();
                    KLog.d("AdName: " + item.getAdName());
                    district = item.getAdName();

                    KLog.d("BusinessArea:   " + item.getBusinessArea());
                    KLog.d("Snippet:   " + item.getSnippet());
                    address = item.getSnippet();
                    showAddress();
                } else {
                    mBinding.clHintInfo.setVisibility(View.VISIBLE);
                    hideAddressInfo(true);
                    hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
                }
                hideSoftKeyboard();
            }
        });
        searchResultAdapter.setNewData(list);
        searchResultAdapter.notifyDataSetChanged();
        // For example, 5 results show the list while isAutoLocated is false. After any pick has
        // set isAutoLocated to true, later results keep the list hidden.
        if (list.size() > 0 && !isAutoLocated) {
            mBinding.rlAddressList.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlAddressList.setVisibility(View.GONE);
        }
    }

    /**
     * Runs before every search and on each reset. It empties the four address fields and their
     * labels, clears the company and area labels, hides both panels and hides the marker if one
     * exists.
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

        if (locationMarker != null) {
            locationMarker.setVisible(false);
        }
    }

    /**
     * The position indexes resultData and comes from a list tap, or is 0 from tv_confirm. The
     * camera moves and isAutoLocated is set whether or not the point is in an area, so later
     * result lists stay hidden. Inside an area, the id and name come from areaMap and the address
     * parts come from the POI, with its snippet used as the street address. showAddress then sets
     * CONFIRM. Outside, the NOT_AREA state is shown.
     */
    public void selectAddress(int position) {
        PoiItem item = resultData.get(position);
        Polygon polygon = checkIsInArea(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));

        gotoLocated(item.getLatLonPoint());// 移动到你点击的那个位置
        mBinding.rlAddressList.setVisibility(View.GONE);
        isAutoLocated = true;
        mBinding.tvCompanyName.setText(item.getTitle());

        if (polygon != null) {
            ShopAreaLocBean.InfoBean areaBean = areaMap.get(polygon.hashCode());
            industrial_name = areaBean.getIndustrial_name();
            industrial_id = areaBean.getIndustrial_id();
            KLog.d("ProvinceName:   " + item.getProvinceName());
            province = item.getProvinceName();
            KLog.d("CityName:   " + item.getCityName());
            city = item.getCityName();
            KLog.d("AdName: " + item.getAdName());
            district = item.getAdName();

            KLog.d("BusinessArea:   " + item.getBusinessArea());
            KLog.d("Snippet:   " + item.getSnippet());
            address = item.getSnippet();
            showAddress();
        } else {
            mBinding.clHintInfo.setVisibility(View.VISIBLE);
            hideAddressInfo(true);
            hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
        }
        hideSoftKeyboard();
    }

    @Override
    protected void changeMoveImg(boolean canMove) {
        if (canMove) {
            mBinding.ivLocation.setImageResource(R.drawable.location_select);
        } else {
            mBinding.ivLocation.setImageResource(R.drawable.location_cancel);
        }
    }

    /*
     * 显示地址信息
     */
    @Override
    protected void showAddress() {
        hideSoftKeyboard();

        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        hideAddressInfo(false);
        hideAddressHint(true, "", CONFIRM);

        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.tvAddress.setText(address);
        mBinding.tvGongyequ.setText(industrial_name);
        mBinding.tvQueren.setText("确认");
    }

    /*
     * 隐藏地址提示信息
     */
    private void hideAddressHint(boolean isShow, String msg, int what) {
        int visible = isShow ? View.GONE : View.VISIBLE;
        mBinding.clAddressHint.setVisibility(visible);
        mBinding.tvAddressHint.setText(msg);
        mBinding.tvQueren.setTag(what);
        if (!isShow) {
            mBinding.tvQueren.setText("重新选择");
        }
    }

    /**
     * Uses the same inverted flag: true hides the address panel, and false shows it and relabels
     * the button 确认 (confirm).
     */
    private void hideAddressInfo(boolean isShow) {
        int visible = isShow ? View.GONE : View.VISIBLE;
        mBinding.clAddressInfo.setVisibility(visible);
        if (!isShow) {
            mBinding.tvQueren.setText("确认");
        }
    }

    /*
     * 地图生命周期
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

    @Override
    protected String getTitleText() {
        // Screen title, meaning "real-name verification".
        return "实名认证";
    }
}
