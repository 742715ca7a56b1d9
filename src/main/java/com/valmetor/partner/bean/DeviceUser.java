/*
 * Serializable link between a user id and a device id carrying a warntype value; all three are
 * boxed Integers, null until set, each with a getter and setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DeviceUser implements Serializable {
    private Integer userId;
    private Integer deviceId;
    private Integer warntype;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public Integer getWarntype() { return warntype; }
    public void setWarntype(Integer warntype) { this.warntype = warntype; }
}
