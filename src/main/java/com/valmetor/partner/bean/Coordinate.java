/*
 * Point of two doubles with no setters: the values come from the two-argument constructor, or stay
 * 0.0 with the empty one.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Coordinate implements Serializable {
    private double x;
    private double y;

    public Coordinate() {
    }

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }
    public double getX() { return x; }
    public double getY() { return y; }
}
