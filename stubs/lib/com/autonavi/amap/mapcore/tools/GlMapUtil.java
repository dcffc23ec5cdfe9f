// Stand-in for AMap map core's GlMapUtil (not served): reads a string resource.
package com.autonavi.amap.mapcore.tools;

import android.content.Context;

public class GlMapUtil {
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
