/*
 * Serializable device type entry with deviceName, image1 and src1 strings; only deviceName has a
 * setter, so the image fields are read-only here.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DeviceType implements Serializable {
    private String deviceName;
    private String image1;
    private String src1;

    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getImage1() { return image1; }
    public String getSrc1() { return src1; }
}
