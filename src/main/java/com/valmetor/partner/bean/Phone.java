/*
 * Serializable holder for a phone number, device id, user id, send type and the chptcha value. The
 * shown code can only write chptcha and sendType, and has no getters for them.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Phone implements Serializable {
    private Integer userId;
    private String chptcha;
    private int sendType;
    private String phone;
    private String deviceId;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setChptcha(String chptcha) { this.chptcha = chptcha; }
    public void setSendType(int sendType) { this.sendType = sendType; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
