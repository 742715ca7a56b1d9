// Stand-in for the AMap SDK (offline map downloads need vendor servers that are not available here).
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private String city;
    private int state;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
