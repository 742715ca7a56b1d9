/*
 * Mutable serializable x/y pair of doubles; both start at 0.0, so an unset point reads as the
 * origin.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class AppointCoordinate implements Serializable {
    private double x;
    private double y;

    public double getX() { return x; }
    public void setX(double x) { this.x = x; }
    public double getY() { return y; }
    public void setY(double y) { this.y = y; }
}
