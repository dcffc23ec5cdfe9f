/*
 * Holds a list of areas, each with an id, a name and a location string that getLocationPoints
 * turns into a list of map points.
 */
package com.sellavel.shuangliang.model;

import android.text.TextUtils;
import com.amap.api.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class ShopAreaLocBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String industrial_id;
        private String industrial_name;
        private String location;

        // location lists the area's corners as "lng,lat;lng,lat;..."
        public List<LatLng> getLocationPoints() {
            // A fresh list is built on every call, so edits to the result do not change location.
            // A null or "" location gives an empty list.
            List<LatLng> points = new ArrayList<>();
            if (TextUtils.isEmpty(location)) {
                return points;
            }
            // String.split drops trailing empty strings, so a final ";" adds no point.
            for (String pair : location.split(";")) {
                String[] lngLat = pair.split(",");
                // Index 0 is the longitude and index 1 the latitude, while LatLng takes latitude
                // first, so "120.1,30.2" becomes LatLng(30.2, 120.1). A pair without a comma
                // throws ArrayIndexOutOfBoundsException, and a non-number throws
                // NumberFormatException.
                points.add(new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())));
            }
            return points;
        }

        public String getIndustrial_id() {
            return industrial_id;
        }

        public void setIndustrial_id(String industrial_id) {
            this.industrial_id = industrial_id;
        }

        public String getIndustrial_name() {
            return industrial_name;
        }

        public void setIndustrial_name(String industrial_name) {
            this.industrial_name = industrial_name;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
