/*
 * Keeps one shared instance that works out the scan frame rectangle from the system display
 * metrics on first use and caches it.
 */
package com.valmetor.partner.sao;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The scan frame: a centred square five eighths of the screen's shorter side.
 */
public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();
    private Rect framingRect;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public Rect getFramingRect() {
        // Computed once; later display changes do not update the cached rectangle.
        if (framingRect == null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Example: 1080x1920 gives side 675, left 202, top 622, so Rect(202, 622, 877, 1297).
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
