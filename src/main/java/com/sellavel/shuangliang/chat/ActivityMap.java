/*
 * Shows a map that either picks the device's current location to send or displays a location
 * received earlier. A nonzero "latitude" extra in the launching intent selects view mode: a marker
 * with the "address" snippet is placed, the camera jumps to it, and location fixes are ignored.
 * Otherwise the AMap location client feeds high-accuracy fixes to mLocationListener, which reveals
 * the send button, centers the camera on the first fix and keeps the latest fix in lastLocation.
 * The send button returns that fix to the caller, and each activity lifecycle callback is
 * forwarded to the MapView.
 */
package com.sellavel.shuangliang.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.chat.lib.util.LogUtil;
import com.sellavel.shuangliang.databinding.ActivityMapBinding;

public class ActivityMap extends AppCompatActivity  implements View.OnClickListener {

	private ActivityMapBinding mBinding;

	private AMap aMap;

	// 声明AMapLocationClient类对象
	public AMapLocationClient mLocationClient = null;
	// 声明mLocationOption对象
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * Request code passed with the combined location and storage permission request.
	 */
	private static final int REQUEST_PERMISSION_LOCATION = 105;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The request is asynchronous; the setup below runs immediately without waiting for the
		// user's answer.
		requestLocationPermissions();

		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_map);
		mBinding.setOnClickListener(this);
		// The MapView must receive onCreate with the saved state before initContent calls getMap
		// on it.
		mBinding.mapView.onCreate(savedInstanceState);
		initContent();
	}

	private void requestLocationPermissions() {
		// Both permissions are requested together when either one is not granted.
		if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) || !checkPermission(
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
			}, REQUEST_PERMISSION_LOCATION);
		}
	}

	public boolean checkPermission(@NonNull String permission) {
		return ActivityCompat.checkSelfPermission(this, permission)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Most recent distinct successful fix; it stays null until the first one arrives and is what
	 * sendLocation returns.
	 */
	private AMapLocation lastLocation;

	// 声明定位回调监听器
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override public void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation != null) {
				if (amapLocation.getErrorCode() == 0) {
					//可在其中解析amapLocation获取相应内容。

					if (getIntent().getDoubleExtra("latitude", 0) != 0) {
						return;
					}

					mBinding.btnLocationSend.setVisibility(View.VISIBLE);

					// Only the first fix moves the camera, at zoom 18; later fixes just replace
					// lastLocation. A fix with exactly equal coordinates is skipped.
					if (lastLocation != null) {

						//重复定位时跳过相同位置
						if (lastLocation.getLatitude() == amapLocation.getLatitude()
								&& lastLocation.getLongitude() == amapLocation.getLongitude()) {
							LogUtil.d("same location, skip refresh");
							return;
						}
					} else {
						CameraPosition cameraPosition =
								new CameraPosition(new LatLng(amapLocation.getLatitude(),
										amapLocation.getLongitude()), 18, 0, 0);

						CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
						aMap.moveCamera(cameraUpdate);
					}

					lastLocation = amapLocation;

				} else {
					//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。

					LogUtil.d("location Error, ErrCode:"
							+ amapLocation.getErrorCode()
							+ ", errInfo:"
							+ amapLocation.getErrorInfo());
				}
			}
		}
	};

	private void initContent() {
		// Hidden until a successful fix arrives, so nothing can be sent before lastLocation
		// exists.
		mBinding.btnLocationSend.setVisibility(View.GONE);

		mLocationClient = new AMapLocationClient(getApplicationContext());

		//设置定位监听
		mLocationClient.setLocationListener(mLocationListener);

		//初始化AMapLocationClientOption对象
		mLocationOption = new AMapLocationClientOption();

		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

		// Disabling the cache makes each fix a fresh reading.
		mLocationOption.setLocationCacheEnable(false);

		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);

		//启动定位
		mLocationClient.startLocation();

		aMap = mBinding.mapView.getMap();

		double latitude = getIntent().getDoubleExtra("latitude", 0);

		// Pick mode: the built-in my-location layer is turned on and refreshes every 2000 ms.
		if (latitude == 0) {
			//打开显示位置，默认为不显示
			MyLocationStyle myLocationStyle;
			myLocationStyle = new MyLocationStyle();
			myLocationStyle.interval(2000);
			myLocationStyle.myLocationType(6);

			myLocationStyle.showMyLocation(true);

			aMap.setMyLocationStyle(myLocationStyle);

			//一直显示我的位置
			aMap.setMyLocationEnabled(true);
		} else {
			mBinding.btnLocationSend.setVisibility(View.GONE);
			showLocation(latitude, getIntent().getDoubleExtra("longitude", 0));
		}
	}

	private void showLocation(double latitude, double longitude) {
		LatLng position = new LatLng(latitude, longitude);

		String address = getIntent().getStringExtra("address");
		aMap.addMarker(new MarkerOptions().position(position).snippet(address));

		// View mode uses zoom 17 with a 30-degree tilt, unlike the flat zoom-18 view of pick mode.
		CameraPosition cameraPosition = new CameraPosition(position, 17, 30, 0);

		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
		aMap.moveCamera(cameraUpdate);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		mBinding.mapView.onDestroy();
		// Location updates are stopped before the client is destroyed.
		mLocationClient.stopLocation();
		//销毁定位客户端。
		mLocationClient.onDestroy();
	}

	@Override protected void onResume() {
		super.onResume();
		mBinding.mapView.onResume();
	}

	@Override protected void onPause() {
		super.onPause();
		mBinding.mapView.onPause();
	}

	@Override public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		mBinding.mapView.onSaveInstanceState(outState);
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.btn_location_send) {
			sendLocation();
		} else if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

	private void sendLocation() {
		// Reuses the launching intent as the result, overwriting its latitude, longitude and
		// address extras with the last fix.
		Intent intent = getIntent();

		intent.putExtra("latitude", lastLocation.getLatitude());
		intent.putExtra("longitude", lastLocation.getLongitude());
		intent.putExtra("address", lastLocation.getAddress());

		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}
}
