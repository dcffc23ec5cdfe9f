// Stand-in for AMap search's GeocodeAddress (not served): a place found for a name or address, with its point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class GeocodeAddress {
    private final PlaceList.Place place;

    GeocodeAddress(PlaceList.Place place) {
        this.place = place;
    }

    /** Province, city, district, township and street address in one string. */
    public String getFormatAddress() {
        return place.province + place.city + place.district + place.township + place.address;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.lat, place.lng);
    }
}
