/*
 * Serializable per-user GPS totals: km, cal and minSpeed as doubles defaulting to 0.0, plus
 * creation and update time strings.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class GPSDataTemp implements Serializable {
    private Integer id;
    private Integer userId;
    private double km;
    private double cal;
    private double minSpeed;
    private String createTime;
    /**
     * updateTime has a getter only, so it stays null unless assigned outside these accessors,
     * while createTime can be set.
     */
    private String updateTime;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public double getKm() { return km; }
    public void setKm(double km) { this.km = km; }
    public double getCal() { return cal; }
    public void setCal(double cal) { this.cal = cal; }
    public double getMinSpeed() { return minSpeed; }
    public void setMinSpeed(double minSpeed) { this.minSpeed = minSpeed; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getUpdateTime() { return updateTime; }
}
