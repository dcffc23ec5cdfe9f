// Stand-in for AMap's AMapLocationListener (not served): receives each location from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
