/*
 * Per-user record for an appointment: user id, nickname and image, one latitude/longitude reading
 * and a list of AppointCoordinate points. Each field is a plain getter/setter pair with no checks.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class AppointUser implements Serializable {
    private Integer userId;
    private String nickname;
    private String userImg;
    /**
     * Latitude and longitude are boxed Float, so they are null until set, unlike the primitive
     * doubles in AppointCoordinate; unboxing them unchecked throws NullPointerException.
     */
    private Float latitude;
    private Float longitude;
    private List<AppointCoordinate> coordinateList;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public Float getLatitude() { return latitude; }
    public void setLatitude(Float latitude) { this.latitude = latitude; }
    public Float getLongitude() { return longitude; }
    public void setLongitude(Float longitude) { this.longitude = longitude; }
    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<AppointCoordinate> getCoordinateList() { return coordinateList; }
    public void setCoordinateList(List<AppointCoordinate> coordinateList) { this.coordinateList = coordinateList; }
}
