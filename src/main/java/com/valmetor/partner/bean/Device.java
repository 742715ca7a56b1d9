/*
 * Serializable device record: own id, device id string and password, type string and int
 * deviceType, userId and beDelUserId, contact phone and nickname, and boxed Integer state fields
 * warntype, soc, onOff, onOff2 and gsensorId. Every field has a setter, and all but beDelUserId
 * have a getter. None of the accessors validate input.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Device implements Serializable {
    private Integer id;
    private String deviceId;
    private String devicePwd;
    /**
     * type is a String while deviceType is a primitive int that defaults to 0; the two are stored
     * independently and neither constrains the other.
     */
    private String type;
    private Integer userId;
    private Integer beDelUserId;
    private int deviceType;
    private String phone;
    private String nickname;
    /**
     * These state fields are boxed Integers that start null, so a missing value differs from 0;
     * unboxing without a null check throws NullPointerException.
     */
    private Integer warntype;
    private Integer soc;
    private Integer onOff;
    private Integer onOff2;
    private Integer gsensorId;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDevicePwd() { return devicePwd; }
    public void setDevicePwd(String devicePwd) { this.devicePwd = devicePwd; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setBeDelUserId(Integer beDelUserId) { this.beDelUserId = beDelUserId; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public Integer getWarntype() { return warntype; }
    public void setWarntype(Integer warntype) { this.warntype = warntype; }
    public Integer getSoc() { return soc; }
    public void setSoc(Integer soc) { this.soc = soc; }
    public Integer getOnOff() { return onOff; }
    public void setOnOff(Integer onOff) { this.onOff = onOff; }
    public Integer getOnOff2() { return onOff2; }
    public void setOnOff2(Integer onOff2) { this.onOff2 = onOff2; }
    public Integer getGsensorId() { return gsensorId; }
    public void setGsensorId(Integer gsensorId) { this.gsensorId = gsensorId; }
}
