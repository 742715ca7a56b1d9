/*
 * Serializable protection-area record for a device: owner userId and deviceId, a boxed scope, a
 * centre latitude/longitude as doubles, an address, a status and an updateTime string.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DeviceProtect implements Serializable {
    private Integer id;
    private Integer userId;
    private Integer deviceId;
    /**
     * scope is a boxed Integer with no unit or range check here, and it stays null until set.
     */
    private Integer scope;
    /**
     * Centre coordinates are primitive doubles defaulting to 0.0, so an unset area reports the
     * point 0,0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String address;
    private Integer status;
    /**
     * updateTime has a getter only and is kept as a String, so this class neither parses nor
     * compares times.
     */
    private String updateTime;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public Integer getScope() { return scope; }
    public void setScope(Integer scope) { this.scope = scope; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public String getUpdateTime() { return updateTime; }
}
