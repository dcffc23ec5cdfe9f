// Stand-in helper for AMap's search servers (no AMap counterpart): the small place list they search,
// read from com/amap/api/services/places.json on the class path.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the places.json array from the class path once, on the first all() call, into an
 * unmodifiable list of Place trees, where each place may hold sub-places; a missing or unparsable
 * file throws IllegalStateException.
 */
public final class PlaceList {
    private static List<Place> places;

    private PlaceList() {
    }

    public static final class Place {
        public final String name, subName, address, province, city, district, adcode, township, street, number, businessArea;
        public final double lat, lng;
        public final List<Place> subs = new ArrayList<>();

        Place(JSONObject o) throws JSONException {
            name = o.getString("name");
            subName = o.optString("subName");
            address = o.optString("address");
            province = o.optString("province");
            city = o.optString("city");
            district = o.optString("district");
            adcode = o.optString("adcode");
            township = o.optString("township");
            street = o.optString("street");
            number = o.optString("number");
            businessArea = o.optString("businessArea");
            lat = o.getDouble("lat");
            lng = o.getDouble("lng");
            JSONArray subArray = o.optJSONArray("subs");
            for (int i = 0; subArray != null && i < subArray.length(); i++) {
                subs.add(new Place(subArray.getJSONObject(i)));
            }
        }

        /** Metres along the great circle from this place to the point. */
        public double distanceTo(double latitude, double longitude) {
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(latitude);
            double dp = p2 - p1, dl = Math.toRadians(longitude - lng);
            double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            // Haversine with a mean Earth radius in metres; the min(1, …) keeps rounding from
            // pushing asin past its domain.
            return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> loaded = new ArrayList<>();
            try (InputStream in = PlaceList.class.getResourceAsStream("/com/amap/api/services/places.json")) {
                if (in == null) throw new IllegalStateException("places.json is not on the class path");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) loaded.add(new Place(array.getJSONObject(i)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("bad place list", e);
            }
            places = Collections.unmodifiableList(loaded);
        }
        return places;
    }
}
