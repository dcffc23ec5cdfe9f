// Stand-in for AMap's AMapLocationClient (not served): a location device that reports one fixed position,
// set by the Java system properties amap.lat, amap.lng, amap.province, amap.city, amap.district,
// amap.street and amap.address (default: 柯桥区, 绍兴市, 浙江省).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Reports the fixed position once, on the main looper (the position never changes, so once is enough). */
    public void startLocation() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(fixedLocation());
            }
        });
    }

    /** Drops a report not yet delivered. */
    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fixedLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "30.0890")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "120.4930")));
        location.setProvince(System.getProperty("amap.province", "浙江省"));
        location.setCity(System.getProperty("amap.city", "绍兴市"));
        location.setDistrict(System.getProperty("amap.district", "柯桥区"));
        location.setStreet(System.getProperty("amap.street", "笛扬路"));
        location.setAddress(System.getProperty("amap.address",
                location.getProvince() + location.getCity() + location.getDistrict() + "柯桥街道" + location.getStreet()));
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
