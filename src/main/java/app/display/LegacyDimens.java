package app.display;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

/**
 * Works out dp sizes from the display metrics, for systems whose Configuration has no dp fields.
 */
class LegacyDimens {

    static int getScreenHeightDp(@NonNull Resources res) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }

    static int getScreenWidthDp(@NonNull Resources res) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    static int getSmallestScreenWidthDp(@NonNull Resources res) {
        return Math.min(getScreenWidthDp(res), getScreenHeightDp(res));
    }
}
