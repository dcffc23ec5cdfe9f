/*
 * Adds a new delivery address by letting the user pick a point on a map and checking it against
 * industrial-park fences. Typing a company name runs a keyword search; picking a result, or moving
 * the map, decides whether the point lies in a fence. That choice then either fills the address
 * panel and records the park id and name, or shows a not-in-area hint. The confirm button reads
 * its action from an int tag set by hideAddressHint. At start-up the user's profile is fetched so
 * the company, consignee and phone fields can be pre-filled.
 */
package com.sellavel.shuangliang.buyer.home5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.poisearch.SubPoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.sellavel.shuangliang.MyApplication;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.adapter.PoiAddressAdapter;
import com.sellavel.shuangliang.base.BaseMapLocActivity;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.databinding.ActivityAddDaiFaMapBinding;
import com.sellavel.shuangliang.model.F5PersonInfoStoreBean;
import com.sellavel.shuangliang.model.ShopAreaLocBean;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 地图添加地址类
 */
public class AddNewAddressMapActivity extends BaseMapLocActivity implements View.OnClickListener {

    /**
     * Holds the inflated layout; every view access in this class goes through it, so it must be
     * set in initWidget before any listener or callback runs.
     */
    public ActivityAddDaiFaMapBinding mBinding;

    /**
     * Filled only when the profile request answers with re "1"; onFinished checks it for null
     * before calling setData.
     */
    private F5PersonInfoStoreBean.InfoBean infoBean;
    /**
     * State codes stored as the tag of tvQueren by hideAddressHint; onClick switches on the tag to
     * decide whether the button submits or clears the selection.
     */
    private static final int CONFIRM = 0;
    private static final int NOT_AREA = 1;
    private static final int NOT_FIND = 2;
    /**
     * Stays empty until a selection falls inside a fence; checkeStates refuses to submit while it
     * is empty.
     */
    private String industrial_id = "";//园区编号
    private String industrial_name = "";//园区名称

    /**
     * Starts false and is never set back to false here; beforeTextChanged sets it once the box
     * changes from empty, so only an edit made while it is still false skips the search, and that
     * edit turns it on.
     */
    private boolean isInputKeySearch;
    private PoiAddressAdapter searchResultAdapter;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The binding must exist before the map, list and input box are set up, since each helper
        // reads views from it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_dai_fa_map);
        mBinding.setOnClickListener(this);
        mBinding.switchPhone.setVisibility(View.GONE);
        mBinding.ivAccount.setVisibility(View.GONE);
        initMap(savedInstanceState, mBinding.map);
        initRecycleView();
        initInputView();
        // Created here so updateListview and selectAddress can index it; it mirrors the data given
        // to the adapter.
        resultData = new ArrayList<>();
        // Runs last so setData can fill the input box after the text watcher is installed.
        loadPersonInfo();
    }

    @Override
    protected String getTitleText() {
        return "新增收货地址";
    }

    /**
     * 初始化addressListRecycleView
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.rlAddressList.setLayoutManager(layoutManager);
        // Starts with no data; updateListview later supplies the items with setNewData.
        searchResultAdapter = new PoiAddressAdapter(null);
        mBinding.rlAddressList.setAdapter(searchResultAdapter);
    }

    /**
     * 初始化搜索输入框
     */
    private void initInputView() {
        // 公司名称输入框
        mBinding.etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Marks that the text is changing from empty, so the next non-empty change starts
                // a search.
                if (s.length() == 0)
                    isInputKeySearch = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text trims to length 0 and is ignored, so it never starts a
                // search.
                String newText = s.toString().trim();
                if (newText.length() > 0) {
                    // One-shot skip driven by the inherited isDefault flag: the first non-empty
                    // change after it is set neither searches nor updates searchKey, then the flag
                    // is cleared.
                    if (isDefault) {
                        isDefault = false;
                        return;
                    }
                    searchKey = newText;
                    if (isInputKeySearch) {
                        // Clears the fields and panels of the previous pick first, so a stale
                        // address cannot be confirmed against a new search.
                        clearAddress();
                        // 开始搜索
                        doSearchQuery();
                    } else
                        isInputKeySearch = true;
                    mBinding.llDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the box instead of using s, so the delete button is hidden whenever the
                // trimmed text is empty.
                if (TextUtils.isEmpty(mBinding.etCompanyName.getText().toString().trim())) {
                    mBinding.llDelete.setVisibility(View.GONE);
                } else {
                    mBinding.llDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // 搜索框焦点变化监听事件
        mBinding.etCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mBinding.etCompanyName.getText().toString().trim())) {
                        mBinding.llDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.llDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 开始进行搜索查询
     */
    @Override
    protected void doSearchQuery() {
        // The loading popup is built lazily once and reused on later searches.
        if (loading == null)
            loading = new XPopup.Builder(this).asLoading();
        loading.show();
        mBinding.clHintInfo.setVisibility(View.GONE);
        super.doSearchQuery();
    }

    /**
     * 经纬度搜索地址
     */
    @Override
    protected void doAddressQuery() {
        // Assumes a search has already created the popup; the point search closes it before asking
        // for an address.
        loading.dismiss();
        mBinding.clHintInfo.setVisibility(View.GONE);
        super.doAddressQuery();
    }

    /**
     * 中心点在电子围栏内
     *
     * @param polygon 电子围栏的polygon
     */
    @Override
    protected void cameraChangeInArea(Polygon polygon) {
        // areaMap is keyed by the polygon's hashCode, so the fence found by the camera check must
        // be the same object registered there.
        ShopAreaLocBean.InfoBean infoBean = areaMap.get(polygon.hashCode());
        industrial_name = infoBean.getIndustrial_name();
        industrial_id = infoBean.getIndustrial_id();
        // Copies the current search text as the company name shown on the panel; the park id is
        // also kept as the view's tag.
        mBinding.tvCompanyName.setText(mBinding.etCompanyName.getText().toString());
        mBinding.tvGongyequ.setText(industrial_name);
        mBinding.tvGongyequ.setTag(industrial_id);
    }

    /**
     * 中心点不在电子围栏内
     */
    @Override
    protected void cameraChangeOutArea() {
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        // Hides the address panel and shows the hint with NOT_AREA, which turns the button into a
        // reselect action.
        hideAddressInfo(true);
        hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
    }

    // 地理编码搜索结果回调，1000 表示成功
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 1000 is the success code named above; any other code is only logged.
        if (rCode == 1000) {
            mBinding.etCompanyName.requestFocus();
            if (result != null && result.getGeocodeAddressList().size() > 0) {
                // Only the first geocode match is used.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                province = address.getProvince();
                city = address.getCity();
                district = address.getDistrict();
                // Strips the region prefix from the formatted address: with province "A", city
                // "B", district "C" and format address "ABCRoad 5", the stored address is "Road
                // 5". If the prefix does not match exactly, the full text is kept.
                this.address = address.getFormatAddress().replace(province + city + district, "");
                gotoLocated(address.getLatLonPoint());
                lat = address.getLatLonPoint().getLatitude();
                lng = address.getLatLonPoint().getLongitude();
                searchLatlonPoint = new LatLonPoint(lat, lng);
                KLog.d(this.address);
            }
        } else {
            KLog.e("error code is " + rCode);
        }
    }

    /**
     * 更新搜索结果
     *
     * @param poiItems 搜索到的数据
     */
    @Override
    protected void updateListview(List<PoiItem> poiItems) {
        // Only logs items that have sub-points; the list itself is not filtered.
        for (PoiItem poiItem : poiItems) {
            if (poiItem.getSubPois().size() > 0) {
                KLog.d(poiItem.getTitle());
                KLog.d("SIZE:" + poiItem.getSubPois().size());
            }
        }
        resultData.clear();
        resultData.addAll(poiItems);
        if (searchResultAdapter == null)
            searchResultAdapter = new PoiAddressAdapter(null);
        // 普通的点击监听
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectAddress(position);
            }
        });
        // 子项地址列表监听
        searchResultAdapter.setListener(new PoiAddressAdapter.childSelectListener() {
            @Override
            public void childSelect(PoiItem item, SubPoiItem subItem) {
                // The fence test uses the parent item's coordinates while the camera moves to the
                // sub-point, and the stored region and address come from the parent item too.
                Polygon polygon = checkIsInArea(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                gotoLocated(subItem.getLatLonPoint());
                mBinding.rlAddressList.setVisibility(View.GONE);
                // Set before the list is hidden so later list updates keep it hidden until the
                // flag is cleared elsewhere.
                isAutoLocated = true;
                mBinding.tvCompanyName.setText(subItem.getTitle());
                if (null != polygon) {
                    ShopAreaLocBean.InfoBean infoBean = areaMap.get(polygon.hashCode());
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
        searchResultAdapter.setNewData(poiItems);
        searchResultAdapter.notifyDataSetChanged();
        // The list is shown only when there are results and no item was just picked; an empty
        // result simply hides it, since showNoResult does nothing.
        if (!(poiItems.size() > 0) || isAutoLocated)
            mBinding.rlAddressList.setVisibility(View.GONE);
        else
            mBinding.rlAddressList.setVisibility(View.VISIBLE);
    }

    /**
     * 清空地址
     */
    private void clearAddress() {
        // Resets the region fields that checkeStates tests, so confirming after a clear fails
        // until a new point is picked. The park id and name are not reset here.
        province = "";
        city = "";
        district = "";
        address = "";
        mBinding.clHintInfo.setVisibility(View.GONE);
        mBinding.clAddressInfo.setVisibility(View.GONE);
        mBinding.rlAddressList.setVisibility(View.GONE);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.tvAddress.setText(address);
        mBinding.tvCompanyName.setText("");
        mBinding.tvGongyequ.setText("");
        // The marker may not exist yet if nothing has been located, hence the null check.
        if (null != locationMarker)
            locationMarker.setVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                showAddress();
                break;
            case R.id.tv_queren:
                // The tag is written by hideAddressHint; showAddress sets CONFIRM and the
                // out-of-area paths set NOT_AREA.
                switch ((int) mBinding.tvQueren.getTag()) {
                    case CONFIRM:
                        // On success only a toast is shown; nothing else is sent from this method.
                        if (checkeStates())
                            MyToast("上传位置");
                        break;
                    case NOT_AREA:
                        // Emptying the box first means the text watcher sees empty text and starts
                        // no search; clearAddress then resets the panels.
                        mBinding.etCompanyName.setText("");
                        clearAddress();
                        break;
                    case NOT_FIND:
                        mBinding.etCompanyName.setText("");
                        clearAddress();
                        break;
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears: name,
     * company, phone format, then the three location fields, which share one message.
     */
    private boolean checkeStates() {
        if (TextUtils.isEmpty(mBinding.etPersonName.getText().toString().trim())) {
            MyToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etCompanyName.getText().toString().trim())) {
            MyToast("请输入公司名称");
            return false;
        }
        if (!MyUtils.isMobileNO(mBinding.etTelNum.getText().toString().trim())) {
            MyToast("请输入正确的手机号");
            return false;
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
     * position indexes resultData, which holds the same list the adapter shows, so the two must
     * stay in step.
     */
    public void selectAddress(int position) {
        final PoiItem item = resultData.get(position);
        // A null polygon means the point is outside every fence; the region fields are then left
        // unchanged and the not-in-area hint is shown.
        Polygon polygon = checkIsInArea(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
        gotoLocated(item.getLatLonPoint());
        mBinding.rlAddressList.setVisibility(View.GONE);
        isAutoLocated = true;
        mBinding.tvCompanyName.setText(item.getTitle());
        if (null != polygon) {
            ShopAreaLocBean.InfoBean infoBean = areaMap.get(polygon.hashCode());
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
            // showAddress both fills the panel and resets the button tag to CONFIRM, so this is
            // what makes submission possible.
            showAddress();
        } else {
            mBinding.clHintInfo.setVisibility(View.VISIBLE);
            hideAddressInfo(true);
            hideAddressHint(false, getString(R.string.map_not_in_area), NOT_AREA);
        }
        hideSoftKeyboard();
    }

    /**
     * 改变中心点图标的样式
     */
    @Override
    protected void changeMoveImg(boolean isMoving) {
        // Uses one icon while the map is being dragged and another once it stops.
        if (isMoving) {
            mBinding.ivLocation.setImageResource(R.drawable.location_select);
        } else {
            mBinding.ivLocation.setImageResource(R.drawable.location_cancel);
        }
    }

    /**
     * 显示地址信息
     */
    @Override
    protected void showAddress() {
        hideSoftKeyboard();
        mBinding.clHintInfo.setVisibility(View.VISIBLE);
        // The info panel is shown before the hint is hidden; both calls set the button label, and
        // it is set once more below.
        hideAddressInfo(false);
        hideAddressHint(true, "", CONFIRM);
        mBinding.tvProvince.setText(province);
        mBinding.tvCity.setText(city);
        mBinding.tvDistrict.setText(district);
        mBinding.tvAddress.setText(address);
        mBinding.tvGongyequ.setText(industrial_name);
        mBinding.tvQueren.setText("确认");
    }

    @Override
    protected void showNoResult() {
    }

    /**
     * 显示地址提示栏
     *
     * @param isHide  是否隐藏
     * @param message 显示的提示信息
     * @param state   当前所处的状态，如是否在电子围栏内等
     */
    private void hideAddressHint(boolean isHide, String message, int state) {
        // The parameter means hide, so true gives GONE; the tag is written even when the hint is
        // hidden.
        int type = isHide ? View.GONE : View.VISIBLE;
        mBinding.clAddressHint.setVisibility(type);
        mBinding.tvAddressHint.setText(message);
        mBinding.tvQueren.setTag(state);
        // The reselect label is set only when the hint is visible, that is, for the NOT_AREA and
        // NOT_FIND states.
        if (!isHide)
            mBinding.tvQueren.setText("重新选择");
    }

    /**
     * 隐藏地址信息面板
     *
     * @param isHide is hide
     */
    private void hideAddressInfo(boolean isHide) {
        // Shows or hides the address panel and the extra fields together.
        int type = isHide ? View.GONE : View.VISIBLE;
        mBinding.clAddressInfo.setVisibility(type);
        mBinding.llAddressOther.setVisibility(type);
        if (!isHide)
            mBinding.tvQueren.setText("确认");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each lifecycle call forwarded to it, after the activity's own
        // handling.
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
     * 个人中心信息请求
     */
    private void loadPersonInfo() {
        Map<String, Object> params = new HashMap<>();
        // The only parameter is the session token from the application object; the loop below just
        // logs the keys.
        params.put("token", MyApplication.getInstance().getToken());

        Set<String> keys = params.keySet();
        for (String key : keys) {
            LogUtil.e("----个人信息展示--参数--" + key);
        }
        showLoading();
        XUtil.Post("http://api.example/Api/api/Ucenter_userInfo", params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----个人信息展示----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if "re" or "info" is missing, so both must be present even
                    // on success; the catch then shows a parse-failure toast.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    switch (re) {
                        case "1":
                            // The whole response is parsed again with Gson, and the head image URL
                            // is saved in preferences.
                            F5PersonInfoStoreBean storeBean = new Gson().fromJson(result, F5PersonInfoStoreBean.class);
                            infoBean = storeBean.getInfo();
                            Prefer.getInstance().setHeadUrl(storeBean.getInfo().getHead_img());
                            break;
                        case "-1":
                            MyToast("登录过期，请重新登录!");
                            // Waits 1000 ms so the expiry toast can be seen before the login
                            // screen opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.getInstance().gotoLoginActivity();
                                    launch(LoginActivity.class);
                                }
                            }, 1000);
                            break;
                        default:
                            MyToast(info);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast("数据解析失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Hides the loading view on error; onFinished hides it as well.
                hideLoading();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Pre-fills the form only when the profile loaded; otherwise the fields stay
                // empty.
                if (infoBean != null) {
                    setData();
                }
                hideLoading();
            }
        });
    }

    /**
     * 设置显示数据
     */
    private void setData() {
        // Setting the company name goes through the text watcher, so it may start a search unless
        // the isDefault skip is active.
        mBinding.etCompanyName.setText(infoBean.getCompanyname());
        mBinding.etPersonName.setText(infoBean.getAddress().getConsignee());
        mBinding.etTelNum.setText(infoBean.getAddress().getTelephone());
    }
}
