// Stand-in for AMap search's SubPoiItem (not served): a part of a found place (a hall, gate, car park...).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class SubPoiItem {
    private final String title;
    private final String subName;
    private final LatLonPoint latLonPoint;

    public SubPoiItem(String title, String subName, LatLonPoint latLonPoint) {
        this.title = title;
        this.subName = subName;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The short name inside the parent place. */
    public String getSubName() {
        return subName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
