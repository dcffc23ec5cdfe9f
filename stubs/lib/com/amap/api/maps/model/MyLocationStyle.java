// Stand-in for AMap's MyLocationStyle (not served): how the map shows and follows "my location".
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Types 1 to 4 move the camera to each new location; 0 and 5 to 7 only show it. */
    int type = 4;
    long interval = 1000;
    boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
