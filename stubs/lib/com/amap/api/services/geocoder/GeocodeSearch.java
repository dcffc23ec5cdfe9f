// Stand-in for AMap's geocoder GeocodeSearch (not served): looks points and names up in the shipped place
// list (core.PlaceList) and answers on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** The map's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address of the place nearest to the point. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The query's radius and coordinate type are never read here: the answer is the
                // address of the nearest listed place, however far away, or a null address when
                // the list is empty. AMap's service instead asks its servers for the address at
                // the point itself.
                PlaceList.Place nearest = null;
                double best = Double.MAX_VALUE;
                for (PlaceList.Place place : PlaceList.all()) {
                    double d = place.distanceTo(query.point.getLatitude(), query.point.getLongitude());
                    if (d < best) {
                        best = d;
                        nearest = place;
                    }
                }
                RegeocodeResult result = new RegeocodeResult(nearest == null ? null : new RegeocodeAddress(nearest));
                // This stub always reports success, whereas AMap's service reports an error code
                // when a lookup fails.
                if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** Places whose name or full address contains the text, or whose name the text contains, in the city if given. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = query.locationName == null ? "" : query.locationName.trim();
                List<GeocodeAddress> found = new ArrayList<>();
                for (PlaceList.Place place : PlaceList.all()) {
                    if (!TextUtils.isEmpty(query.city) && !place.city.startsWith(query.city)
                            && !place.district.startsWith(query.city) && !query.city.equals(place.adcode)) continue;
                    String full = place.province + place.city + place.district + place.township + place.address;
                    if (!text.isEmpty() && (place.name.contains(text) || full.contains(text) || text.contains(place.name))) {
                        found.add(new GeocodeAddress(place));
                    }
                }
                GeocodeResult result = new GeocodeResult(found);
                if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
