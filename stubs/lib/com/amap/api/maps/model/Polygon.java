// Stand-in for AMap's Polygon (not served): an area on the map that can tell whether a point lies inside it.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    /** The map's list of polygons this one is on. */
    private final List<Polygon> onMap;

    public Polygon(PolygonOptions options, List<Polygon> onMap) {
        this.points = new ArrayList<>(options.points);
        this.onMap = onMap;
    }

    /** Takes the polygon off the map. */
    public void remove() {
        onMap.remove(this);
    }

    /** Even-odd ray casting on longitude/latitude. */
    public boolean contains(LatLng point) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i), b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
