// Stand-in for AMap's CameraUpdate (not served): a change to apply to the camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition applyTo(CameraPosition current);
}
