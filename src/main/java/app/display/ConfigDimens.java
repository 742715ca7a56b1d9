/*
 * Reads screen height, width and smallest width in dp straight from the Resources' current
 * Configuration; ScreenDimens calls these on API level 13 and above.
 */
package app.display;

import android.content.res.Resources;
import android.support.annotation.NonNull;

class ConfigDimens {

    static int getScreenHeightDp(@NonNull Resources res) {
        return res.getConfiguration().screenHeightDp;
    }

    static int getScreenWidthDp(@NonNull Resources res) {
        return res.getConfiguration().screenWidthDp;
    }

    static int getSmallestScreenWidthDp(@NonNull Resources res) {
        return res.getConfiguration().smallestScreenWidthDp;
    }

}
