/*
 * Serializable holder for location-related values, with plain getters and setters and no logic, so
 * nothing here checks or derives a value. Java serialization of an instance succeeds only if
 * Coordinate, including those held in the list, is serializable too.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AmapLbs implements Serializable {
    /**
     * Boxed, so it stays null until set. The primitive fields below read as 0 when never set,
     * which looks the same as a real 0.
     */
    private Integer orderId;
    private String userId;
    /**
     * Has a setter but no getter.
     */
    private Coordinate coordinate;
    /**
     * Declared as ArrayList. The getter returns the stored list itself, so changes made through it
     * alter this object.
     */
    private ArrayList<Coordinate> coordinateList;
    private int type;
    private String address;
    private double cal;
    private double km;
    /**
     * Stored as a string and only settable from outside.
     */
    private String centigrade;
    private double maxSpeed;
    private double minSpeed;
    private int status;
    private String img;
    /**
     * A long, so values beyond the int range fit.
     */
    private long cyclingTime;

    public Integer getOrderId() { return orderId; }
    public void setOrderId(Integer orderId) { this.orderId = orderId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setCoordinate(Coordinate coordinate) { this.coordinate = coordinate; }
    public ArrayList<Coordinate> getCoordinateList() { return coordinateList; }
    public void setCoordinateList(ArrayList<Coordinate> coordinateList) { this.coordinateList = coordinateList; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getCal() { return cal; }
    public void setCal(double cal) { this.cal = cal; }
    public double getKm() { return km; }
    public void setKm(double km) { this.km = km; }
    public void setCentigrade(String centigrade) { this.centigrade = centigrade; }
    public double getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(double maxSpeed) { this.maxSpeed = maxSpeed; }
    public double getMinSpeed() { return minSpeed; }
    public void setMinSpeed(double minSpeed) { this.minSpeed = minSpeed; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public long getCyclingTime() { return cyclingTime; }
    public void setCyclingTime(long cyclingTime) { this.cyclingTime = cyclingTime; }
}
