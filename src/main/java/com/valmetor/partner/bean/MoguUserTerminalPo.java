/*
 * Serializable terminal record tying a boxed userId to channelId, imsi, imei, pkgId, resolution,
 * deviceName, osVersion and ios strings.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class MoguUserTerminalPo implements Serializable {
    /**
     * channelId, pkgId and ios have setters only; the remaining fields have getter and setter
     * pairs, and every field is null until assigned.
     */
    private String channelId;
    private Integer userId;
    private String imsi;
    private String imei;
    private String pkgId;
    /**
     * resolution and osVersion are free-form strings; no format is parsed or checked here.
     */
    private String resolution;
    private String deviceName;
    private String osVersion;
    private String ios;

    public void setChannelId(String channelId) { this.channelId = channelId; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getImsi() { return imsi; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public void setPkgId(String pkgId) { this.pkgId = pkgId; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setIos(String ios) { this.ios = ios; }
}
