/*
 * Serializable row joining a type string and user id with a full User, a cycling count, and kms
 * and cyclingTimes totals. user, cyclingCount, kms and cyclingTimes have getters only, so they
 * keep their null or 0 defaults unless assigned outside these accessors.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class CyclingOrder implements Serializable {
    private String type;
    private Integer userId;
    private User user;
    private int cyclingCount;
    private double kms;
    private double cyclingTimes;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public User getUser() { return user; }
    public int getCyclingCount() { return cyclingCount; }
    public double getKms() { return kms; }
    public double getCyclingTimes() { return cyclingTimes; }
}
