// Stand-in for AMap's Marker (not served): a point on the map; nothing is drawn.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final Projection projection;
    private LatLng position;
    /** Set by setPositionByPixels: the marker then stays on this screen point while the map moves. */
    private Point pixels;
    private final String snippet;
    private boolean visible = true;
    private BitmapDescriptor icon;
    private float zIndex;
    private Animation animation;

    /**
     * Only the position and snippet are taken from the options. The anchor is dropped, whereas
     * AMap places the marker's icon by it.
     */
    public Marker(MarkerOptions options, Projection projection) {
        this.projection = projection;
        this.position = options.position;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return pixels != null ? projection.fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixels = new Point(x, y);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is animated on screen: the marker ends where the animation's curve ends. */
    public void startAnimation() {
        if (!(animation instanceof TranslateAnimation)) return;
        float f = animation.endFraction();
        if (pixels != null) {
            Point to = projection.toScreenLocation(((TranslateAnimation) animation).getTarget());
            pixels = new Point(Math.round(pixels.x + (to.x - pixels.x) * f), Math.round(pixels.y + (to.y - pixels.y) * f));
        } else if (position != null) {
            LatLng to = ((TranslateAnimation) animation).getTarget();
            position = new LatLng(position.latitude + (to.latitude - position.latitude) * f,
                    position.longitude + (to.longitude - position.longitude) * f);
        }
    }
}
