// Stand-in for AMap's LocationSource (not served): what feeds the map its "my location".
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    /** Called when the map wants locations (my-location enabled); hand them to the listener. */
    void activate(OnLocationChangedListener listener);

    /** Called when the map no longer wants locations. */
    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
