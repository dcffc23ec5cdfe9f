/*
 * Draws a filled, outlined polygon through the given points on an AMap and returns the Polygon
 * that the map created.
 */
package com.sellavel.shuangliang.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.List;

/**
 * 地图工具
 */
public class MapUtils {

    /**
     * 在地图上画出区域（半透明填充加描边）并返回
     */
    public static Polygon getPolygon(AMap aMap, List<LatLng> points) {
        return aMap.addPolygon(new PolygonOptions()
                .addAll(points)
                .fillColor(0x1A1E90FF)
                .strokeColor(0xFF1E90FF)
                .strokeWidth(2));
    }
}
