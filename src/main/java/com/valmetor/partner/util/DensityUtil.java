package com.valmetor.partner.util;

import android.content.res.Resources;

/**
 * dp to pixels with the system display density.
 */
public class DensityUtil {

    public static int dipToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
