/*
 * Base for map screens where the user picks a place. It acts as the AMap location source and
 * decides the selected point when the camera stops. It searches points of interest by name,
 * falling back to geocoding, reverse-geocodes points into province, city, district and address,
 * and checks the point against the industrial-area polygons. The shared state is searchLatlonPoint
 * with lat and lng, plus the canMove, isHandInit and isDefault flags that decide whether a camera
 * move changes the selection. Subclasses set lat and lng before initMap, fill areas, and react
 * through abstract hooks such as cameraChangeInArea and showAddress.
 */
package com.sellavel.shuangliang.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Interpolator;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.model.F5HelpListBean;
import com.sellavel.shuangliang.model.ShopAreaLocBean;
import com.sellavel.shuangliang.utils.DensityUtils;
import com.sellavel.shuangliang.utils.KLog;
import com.sellavel.shuangliang.utils.MyCallBack;
import com.sellavel.shuangliang.utils.MyUtils;
import com.sellavel.shuangliang.utils.Prefer;
import com.sellavel.shuangliang.utils.ToastUtils;
import com.sellavel.shuangliang.utils.XUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 地图选点基类：定位、兴趣点搜索、地址解析、工业区（电子围栏）判断
 * 子类负责布局、工业区数据的加载（areas / areaMap）和结果的展示
 */
public abstract class BaseMapLocActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * 地图部分
     */
    protected AMap aMap;
    /**
     * Set by activate and cleared by deactivate; location fixes are forwarded only while it is
     * non-null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * One marker serves both modes: either pinned to the screen centre or placed at the chosen
     * point.
     */
    protected Marker locationMarker;
    /**
     * 地址搜索
     */
    private GeocodeSearch geocoderSearch;
    /**
     * 搜索部分核心类
     */
    private PoiSearch poiSearch;
    /**
     * The latest POI query; onPoiSearched compares each result with it.
     */
    private PoiSearch.Query query;
    /**
     * 当前页码
     */
    private int currentPage = 0;
    /**
     * 存储当前搜索结果
     */
    protected List<PoiItem> resultData;
    /**
     * The name used by both the POI search and the geocode fallback; an empty value skips the
     * fallback.
     */
    protected String searchKey = null;
    /**
     * The city used for searches; doSearchQuery sets it to a fixed city and a location fix
     * replaces it.
     */
    private String locCity;
    protected LoadingPopupView loading;
    /**
     * 当前选中的位置
     */
    protected LatLonPoint searchLatlonPoint;
    /**
     * Coordinates of the chosen place; both being non-zero before initMap means a preset point.
     */
    protected double lat, lng;
    /**
     * Filled by the geocode and reverse-geocode callbacks before showAddress is called.
     */
    protected String province, city, district, address;

    /**
     * 工业区
     */
    protected List<Polygon> areas;
    protected SparseArray<ShopAreaLocBean.InfoBean> areaMap = new SparseArray<>();

    /**
     * 选择地址时是否需要自动定位
     */
    protected boolean isAutoLocated = false;
    /**
     * 为 true 时公司名称的下一次输入不触发搜索（回填已有地址）
     */
    protected boolean isDefault = false;
    /**
     * One-shot flag: when true, the next camera stop keeps the current selection (or takes the
     * camera centre if there is none) without an area check, then clears itself.
     */
    protected boolean isHandInit = false;
    /**
     * 是否手动移动地图选点
     */
    protected boolean canMove = false;
    /**
     * Set when manual mode is left, so the next entry into manual mode recentres the camera on the
     * selection once.
     */
    private boolean moveCenter;
    /**
     * 服务区域说明
     */
    protected String rule_url, title;
    /**
     * Built on the first call() and reused afterwards.
     */
    private Dialog call_up_dialog;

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

    /**
     * 地图中心点在某个工业区内
     */
    protected abstract void cameraChangeInArea(Polygon polygon);

    /**
     * 地图中心点不在任何工业区内
     */
    protected abstract void cameraChangeOutArea();

    /**
     * 兴趣点搜索成功，更新列表
     */
    protected abstract void updateListview(List<PoiItem> poiItems);

    /**
     * 显示地址信息
     */
    protected abstract void showAddress();

    /**
     * 未搜索到结果
     */
    protected abstract void showNoResult();

    /**
     * 改变中心点图标的样式
     */
    protected abstract void changeMoveImg(boolean canMove);

    /**
     * 搜索返回后，焦点回到输入框
     */
    protected void searchedRequest() {
    }

    /**
     * 初始化地图，已有经纬度（lat、lng）时定位到该点，否则定位到当前位置
     */
    protected void initMap(Bundle savedInstanceState, MapView mapView) {
        // mapView.onCreate must run before getMap returns a usable map.
        mapView.onCreate(savedInstanceState);
        // aMap is set up only once, even if initMap runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Camera stops change the selection only in manual mode or while nothing is
                // selected yet; otherwise only the marker is refreshed below.
                if (canMove || searchLatlonPoint == null) {
                    startJumpAnimation();
                    if (isHandInit) {
                        if (searchLatlonPoint == null) {
                            searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude,
                                    cameraPosition.target.longitude);
                        }
                        isHandInit = false;
                    } else {
                        // Outside the one-shot case, the camera centre becomes the new selection.
                        searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                        if (canMove) {
                            // Only manual moves are checked against the areas: inside one,
                            // cameraChangeInArea runs and geoAddress fetches the address; outside,
                            // only cameraChangeOutArea runs.
                            Polygon polygon = checkIsInArea(new LatLng(cameraPosition.target.latitude,
                                    cameraPosition.target.longitude));
                            if (polygon != null) {
                                cameraChangeInArea(polygon);
                                geoAddress();
                            } else {
                                cameraChangeOutArea();
                            }
                            // Clearing isDefault lets the next typed company name trigger a search
                            // again.
                            isDefault = false;
                        }
                    }
                }
                // Runs on every camera stop so the marker and the centre icon follow the current
                // mode.
                changeMovement();
                KLog.d("移动Camera：" + cameraPosition.target.toString());
            }
        });

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A preset point needs both coordinates non-zero; it becomes the selection, and the camera
        // jumps there at zoom 16 without starting location.
        if (lat != 0 && lng != 0) {
            searchLatlonPoint = new LatLonPoint(lat, lng);
            myLocationStyle.myLocationType(0);
            myLocationStyle.interval(2000);
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
        } else {
            myLocationStyle.myLocationType(1);
            myLocationStyle.interval(2000);
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);
            // Enabling my-location with this activity as the location source makes the map call
            // activate(), which starts the one-shot fix handled in onLocationChanged.
            aMap.setMyLocationEnabled(true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }

        // Created last; doAddressQuery, geoAddress and their callbacks need it, so they must not
        // run before initMap.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The map gets its locations through activate and deactivate on this class.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 是否显示定位按钮
        aMap.setMyLocationEnabled(false);
    }

    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);

        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
        }
        locationMarker.setVisible(true);
        locationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon));

        // Null pins the marker to the screen pixel of the camera centre, so it stays centred while
        // the map is dragged; a non-null point places it at that map position.
        if (locationLatLng == null) {
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        } else {
            locationMarker.setPosition(locationLatLng);
        }
        locationMarker.setZIndex(1);
    }

    /**
     * 切换手动选点状态
     */
    protected void changeMovement() {
        // The subclass updates the centre icon first.
        changeMoveImg(canMove);
        if (canMove) {
            addMarkerInScreenCenter(null);
            // Recentring happens once per entry into manual mode, because moveCenter is cleared
            // here.
            if (searchLatlonPoint != null && moveCenter) {
                moveCenter = false;
                LatLng latLng = new LatLng(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        } else {
            moveCenter = true;
            if (searchLatlonPoint != null) {
                addMarkerInScreenCenter(new LatLng(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude()));
            }
        }
    }

    /**
     * 定位到指定经纬度
     */
    protected void gotoLocated(LatLonPoint latLonPoint) {
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // The camera move also triggers a camera-stop callback; with canMove false and a selection
        // set, that callback only redraws the marker.
        searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        changeMovement();
    }

    /**
     * 判断坐标所在的工业区，不在任何工业区内时返回 null
     */
    protected Polygon checkIsInArea(LatLng latLng) {
        if (areas != null) {
            // Returns the first polygon in list order that contains the point, so where areas
            // overlap the earlier one wins.
            for (Polygon polygon : areas) {
                if (polygon.contains(latLng)) {
                    return polygon;
                }
            }
        }
        return null;
    }

    /**
     * 屏幕中心的Marker跳动
     */
    public void startJumpAnimation() {
        if (locationMarker != null) {
            // 根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The target is 125 dp above the marker on screen, converted back to a map position.
            point.y -= DensityUtils.dp2px(125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 实现先加速再减速
                    if (input <= 0.5) {
                        // The curve rises from 0 to 0.5 and falls back to 0, so the marker jumps
                        // up to half of the 125 dp and lands where it started; at 0.25 the value
                        // is 0.5 − 2·0.25² = 0.375.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // The falling half: at 1 the value is 0.5 − √(0.5·0.5) = 0, back at the
                        // start.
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
     * 按公司名称（searchKey）搜索兴趣点
     */
    protected void doSearchQuery() {
        // A search leaves manual mode, so the result rather than a drag sets the selection.
        if (canMove) {
            canMove = false;
            changeMovement();
        }
        currentPage = 0;

        // Searches are limited to this one city, wherever the device is.
        locCity = "绍兴市";
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query = new PoiSearch.Query(searchKey, poiCategory, locCity);
        query.setCityLimit(true);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        query.setPageNum(currentPage);//设置查询页码
        query.requireSubPois(true);
        isAutoLocated = false;
        // The PoiSearch is created once and reused; only its query is swapped.
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
        }

        poiSearch.setQuery(query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The loading popup is dismissed here whatever the outcome.
        if (loading != null) {
            loading.dismiss();
        }
        searchedRequest();
        // Only code 1000 with a result for the latest query and at least one item reaches the
        // list. Anything else, including an older query's answer, empties resultData and falls
        // back to geocoding the name.
        if (rcode == 1000 && result != null && result.getQuery() != null && result.getQuery().equals(query)) {
            List<PoiItem> poiItems = result.getPois();
            if (poiItems != null && poiItems.size() > 0) {
                updateListview(poiItems);
                return;
            }
        }
        // resultData must have been set by the subclass before a search.
        resultData.clear();
        // 没有兴趣点时按名称查找地址
        doAddressQuery();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * 按名称（searchKey）搜索地址的经纬度，结果见 onGeocodeSearched
     */
    protected void doAddressQuery() {
        // Without a name there is nothing to geocode.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        GeocodeQuery query = new GeocodeQuery(searchKey, locCity);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used.
                GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                province = geocodeAddress.getProvince();
                city = geocodeAddress.getCity();
                district = geocodeAddress.getDistrict();
                // The province, city and district prefix is stripped: with "P", "C", "D" and the
                // formatted address "PCDRoad 5", the address becomes "Road 5".
                address = geocodeAddress.getFormatAddress().replace(province + city + district, "");
                lat = geocodeAddress.getLatLonPoint().getLatitude();
                lng = geocodeAddress.getLatLonPoint().getLongitude();
                // Moves the camera and marker to the match; the area check below decides whether
                // the address is shown.
                gotoLocated(geocodeAddress.getLatLonPoint());
                Polygon polygon = checkIsInArea(new LatLng(lat, lng));
                if (polygon != null) {
                    cameraChangeInArea(polygon);
                    // Outside every area, showAddress is not called, only cameraChangeOutArea.
                    showAddress();
                } else {
                    cameraChangeOutArea();
                }
            }
        } else {
            KLog.e("error code is " + rCode);
        }
    }

    /**
     * 按当前选点（searchLatlonPoint）解析地址
     */
    private void geoAddress() {
        if (searchLatlonPoint != null) {
            // 第一个参数表示一个Latlng(出发点)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress res_address = regeocodeResult.getRegeocodeAddress();
                province = res_address.getProvince();//省
                city = res_address.getCity();//市
                district = res_address.getDistrict();
                // The address is the stripped formatted address followed by the street and the
                // number.
                address = res_address.getFormatAddress().replace(province + city + district, "")
                        + res_address.getStreetNumber().getStreet() + res_address.getStreetNumber().getNumber();
                // lat and lng come from the selection, not from the geocoder result.
                lat = searchLatlonPoint.getLatitude();
                lng = searchLatlonPoint.getLongitude();
                showAddress();
            }
        } else {
            KLog.e("error code is " + rCode);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate, when mListener is null.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // A fix becomes the selection, the camera centres on it at zoom 16, and locCity is
                // updated for later searches.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                locCity = amapLocation.getCity();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                KLog.e("AmapErr", errText);
            }
        }
    }

    /**
     * 定位激活回调函数
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is created once per activation; a second activate without deactivate does not
        // restart location.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 单次高精度定位
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // setOnceLocation means one fix per start.
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // onDestroy releases the client; nulling it lets the next activate build a new one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 获取“物流服务区域”说明的地址
     */
    protected void loadHelper() {
        XUtil.Post("http://backend.example/Api/api/Ucenter_helpList", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----帮助中心----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "re" and "info" are both read before the branch, so a reply missing either
                    // ends in the JSONException catch.
                    String re = jsonObject.getString("re");
                    String info = jsonObject.getString("info");
                    if ("1".equals(re)) {
                        // The whole reply is parsed again into the bean; the first entry titled
                        // 物流服务区域 supplies title and rule_url, which stay unchanged if none
                        // matches.
                        F5HelpListBean bean = new Gson().fromJson(result, F5HelpListBean.class);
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
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 拨打客服电话
     */
    protected void call() {
        // An empty phone number shows a toast instead of the dialog.
        final String servise_phone = Prefer.getInstance().getServicePhone();
        if (!TextUtils.isEmpty(servise_phone)) {
            if (call_up_dialog == null) {
                // The number is captured when the dialog is first built, and later calls reuse
                // that dialog.
                call_up_dialog = MyUtils.callUpdialDialog(this, servise_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location whenever the page leaves the foreground.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (areas != null) {
            // Removes the area polygons from the map.
            for (Polygon polygon : areas) {
                polygon.remove();
            }
        }
    }
}
