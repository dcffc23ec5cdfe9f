// Stand-in for AMap's BitmapDescriptor (not served): names the drawable a marker is shown with.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
