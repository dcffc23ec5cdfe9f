// Stand-in for AMap search's RegeocodeAddress (not served): the address found for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceList;

public class RegeocodeAddress {
    private final PlaceList.Place place;

    RegeocodeAddress(PlaceList.Place place) {
        this.place = place;
    }

    /** Province, city, district, township, street and number in one string. */
    public String getFormatAddress() {
        return place.province + place.city + place.district + place.township + place.street + place.number;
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

    public String getTownship() {
        return place.township;
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(place.street, place.number);
    }
}
