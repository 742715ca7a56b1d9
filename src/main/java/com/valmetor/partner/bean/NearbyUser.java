/*
 * Holds a user id, a latitude/longitude pair and a linked User; the shown code gives the User a
 * getter but no setter, and the coordinates are primitive doubles that default to 0.0.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class NearbyUser implements Serializable {
    private Integer userId;
    private double latitude;
    private double longitude;
    private User user;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public User getUser() { return user; }
}
