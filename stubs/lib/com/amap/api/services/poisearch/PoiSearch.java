// Stand-in for AMap's place search PoiSearch (not served): searches the shipped place list
// (core.PlaceList) by keyword and city, and answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult(q, search(q));
                if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * A place matches when its name, address or a sub-place's name contains the keyword, or the keyword
     * contains its name; with city limit, only places of the city (name or adcode). A place named as the keyword
     * comes first, then names that contain it, then the rest, each in file order. Pages start at 1 (0 is taken as 1).
     */
    private static ArrayList<PoiItem> search(Query q) {
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        List<PlaceList.Place> found = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.all()) {
            if (q.cityLimit && !TextUtils.isEmpty(q.city) && !place.city.startsWith(q.city)
                    && !place.district.startsWith(q.city) && !q.city.equals(place.adcode)) continue;
            if (keyword.isEmpty() || matches(place, keyword)) found.add(place);
        }
        found.sort(Comparator.comparingInt((PlaceList.Place place) -> place.name.equals(keyword) ? 0 : place.name.contains(keyword) ? 1 : 2));
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(q.pageNum - 1, 0) * q.pageSize;
        for (int i = from; i < found.size() && i < from + q.pageSize; i++) {
            page.add(toItem(found.get(i), q.requireSubPois));
        }
        return page;
    }

    private static boolean matches(PlaceList.Place place, String keyword) {
        if (place.name.contains(keyword) || place.address.contains(keyword) || keyword.contains(place.name)) return true;
        for (PlaceList.Place sub : place.subs) {
            if (sub.name.contains(keyword)) return true;
        }
        return false;
    }

    private static PoiItem toItem(PlaceList.Place place, boolean withSubs) {
        PoiItem item = new PoiItem(new LatLonPoint(place.lat, place.lng), place.name, place.address);
        item.setProvinceName(place.province);
        item.setCityName(place.city);
        item.setAdName(place.district);
        item.setBusinessArea(place.businessArea);
        List<SubPoiItem> subs = new ArrayList<>();
        if (withSubs) {
            for (PlaceList.Place sub : place.subs) {
                subs.add(new SubPoiItem(sub.name, sub.subName, new LatLonPoint(sub.lat, sub.lng)));
            }
        }
        item.setSubPois(subs);
        return item;
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean requireSubPois;

        /** category (types joined by "|") is not used: the shipped places carry no types. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void requireSubPois(boolean requireSubPois) {
            this.requireSubPois = requireSubPois;
        }
    }
}
