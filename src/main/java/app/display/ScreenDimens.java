/*
 * Gives static access to screen size in dp by routing each call to one implementation chosen once,
 * in the static initializer, from Build.VERSION.SDK_INT. Level 13 and above reads the
 * Configuration through ConfigDimens, and lower levels delegate to LegacyDimens. Api17Dimens adds
 * no overrides, so it behaves exactly like Api13Dimens. The class initializer sets impl before any
 * public method can run, so callers never see it null.
 */
package app.display;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;

public final class ScreenDimens {

    public static int getScreenHeightDp(@NonNull Resources res){
        return impl.getScreenHeightDp(res);
    }

    public static int getScreenWidthDp(@NonNull Resources res){
        return impl.getScreenWidthDp(res);
    }

    public static int getSmallestScreenWidthDp(@NonNull Resources res){
        return impl.getSmallestScreenWidthDp(res);
    }

    private interface DimensImpl {
        int getScreenHeightDp(@NonNull Resources res);
        int getScreenWidthDp(@NonNull Resources res);
        int getSmallestScreenWidthDp(@NonNull Resources res);
    }

    /**
     * Used below API level 13; each query goes to LegacyDimens instead of the Configuration
     * fields.
     */
    private static class BaseDimens implements DimensImpl {

        @Override
        public int getScreenHeightDp(@NonNull Resources reference) {
            return LegacyDimens.getScreenHeightDp(reference);
        }

        @Override
        public int getScreenWidthDp(@NonNull Resources reference) {
            return LegacyDimens.getScreenWidthDp(reference);
        }

        @Override
        public int getSmallestScreenWidthDp(@NonNull Resources reference) {
            return LegacyDimens.getSmallestScreenWidthDp(reference);
        }
    }
    private static class Api13Dimens extends BaseDimens {

        @Override
        public int getScreenHeightDp(@NonNull Resources reference) {
            return ConfigDimens.getScreenHeightDp(reference);
        }

        @Override
        public int getScreenWidthDp(@NonNull Resources reference) {
            return ConfigDimens.getScreenWidthDp(reference);
        }

        @Override
        public int getSmallestScreenWidthDp(@NonNull Resources reference) {
            return ConfigDimens.getSmallestScreenWidthDp(reference);
        }
    }
    /**
     * Inherits every method from Api13Dimens unchanged, so level 17 and above gets the same
     * Configuration reads.
     */
    private static class Api17Dimens extends Api13Dimens {}

    private static DimensImpl impl;
    // Pick the implementation by API level
    static {
        // Example: SDK_INT 15 fails the first test and passes the second, so Api13Dimens is
        // selected.
        final int sdk = Build.VERSION.SDK_INT;

        if (sdk >= 17) {
            impl = new Api17Dimens();
        } else if (sdk >= 13) {
            impl = new Api13Dimens();
        } else {
            impl = new BaseDimens();
        }
    }

}
