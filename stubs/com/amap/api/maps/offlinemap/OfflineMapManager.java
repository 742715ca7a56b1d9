// Stand-in for the AMap SDK (offline map downloads need vendor servers that are not available here).
package com.amap.api.maps.offlinemap;

/** Only the download listener is used by the app; no manager is ever built. */
public final class OfflineMapManager {
    private OfflineMapManager() {
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }
}
