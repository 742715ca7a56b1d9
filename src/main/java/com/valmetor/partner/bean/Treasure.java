/*
 * Serializable record placed at a coordinate, with the owning user id, a description and an imgs
 * text; all have getters and setters.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Treasure implements Serializable {
    private Integer userId;
    /**
     * Primitive doubles, so an unset position reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String description;
    private String imgs;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImgs() { return imgs; }
    public void setImgs(String imgs) { this.imgs = imgs; }
}
