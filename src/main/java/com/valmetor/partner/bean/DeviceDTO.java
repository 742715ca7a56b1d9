/*
 * Serializable device summary with a numeric id, device id string, display name, image1 and type.
 * image1 has a getter only, so it stays null unless filled outside these accessors; every other
 * field has a getter and setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DeviceDTO implements Serializable {
    private Integer id;
    private String deviceId;
    private String deviceName;
    private String image1;
    private String type;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getImage1() { return image1; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
