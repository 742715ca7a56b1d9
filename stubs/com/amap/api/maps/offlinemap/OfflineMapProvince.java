// Stand-in for the AMap SDK (offline map downloads need vendor servers that are not available here).
package com.amap.api.maps.offlinemap;

public class OfflineMapProvince {
    private String provinceName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
