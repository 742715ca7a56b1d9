/*
 * Plain mutable bean with a getter and setter pair for each field, none of which checks its value.
 * Unset ints read 0, unset coordinates 0.0 and unset strings null, so a missing value cannot be
 * told from a real 0 reading.
 */
package com.valmetor.netty.bean;

import java.util.Date;

/**
 * Device part of a message: the device, its state and position, and the user it concerns.
 */
public class IMMsgDevice {
    private String deviceId;
    private int soc;
    private String type;
    /**
     * latitude and longitude default to 0.0, so a device with no position set reads as 0,0.
     */
    private double latitude;
    private double longitude;
    private Date sendTime;
    private String iccid;
    private String imsi;
    private int temperature;
    private int onOff;
    private int onOff2;
    /**
     * Kept as a plain String with a getter, like the other fields.
     */
    private String devicePwd;
    private int userId;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getSoc() { return soc; }
    public void setSoc(int soc) { this.soc = soc; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public Date getSendTime() { return sendTime; }
    /**
     * The Date reference is stored and returned directly, so a caller changing it also changes
     * this object.
     */
    public void setSendTime(Date sendTime) { this.sendTime = sendTime; }
    public String getIccid() { return iccid; }
    public void setIccid(String iccid) { this.iccid = iccid; }
    public String getImsi() { return imsi; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public int getTemperature() { return temperature; }
    public void setTemperature(int temperature) { this.temperature = temperature; }
    public int getOnOff() { return onOff; }
    public void setOnOff(int onOff) { this.onOff = onOff; }
    public int getOnOff2() { return onOff2; }
    public void setOnOff2(int onOff2) { this.onOff2 = onOff2; }
    public String getDevicePwd() { return devicePwd; }
    public void setDevicePwd(String devicePwd) { this.devicePwd = devicePwd; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
}
