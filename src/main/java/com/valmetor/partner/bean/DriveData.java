/*
 * Serializable trip summary of four doubles, avgVel, calorie, distance and maxVel, all 0.0 until
 * set. maxVel can be set but has no getter, and no field is derived from another here.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DriveData implements Serializable {
    private double avgVel;
    private double calorie;
    private double distance;
    private double maxVel;

    public double getAvgVel() { return avgVel; }
    public void setAvgVel(double avgVel) { this.avgVel = avgVel; }
    public double getCalorie() { return calorie; }
    public void setCalorie(double calorie) { this.calorie = calorie; }
    public double getDistance() { return distance; }
    public void setDistance(double distance) { this.distance = distance; }
    public void setMaxVel(double maxVel) { this.maxVel = maxVel; }
}
