/*
 * Serializable team member row with user id, nickname, image and position, each with a getter and
 * a setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class TeamUserDTO implements Serializable {
    private Integer userId;
    private String nickname;
    private String userImg;
    /**
     * Boxed Double, unlike the primitive coordinates in NearbyUser and Treasure, so latitude and
     * longitude may be null here; unboxing a null one into a double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
