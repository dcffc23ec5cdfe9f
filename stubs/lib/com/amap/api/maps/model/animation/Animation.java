// Stand-in for AMap's marker Animation (not served): a timed movement with an interpolator; nothing is drawn.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    private Interpolator interpolator;
    private long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** How far along the movement the animation ends (1 unless the interpolator comes back). */
    public float endFraction() {
        return interpolator == null ? 1f : interpolator.getInterpolation(1f);
    }
}
