/*
 * Serializable route record: id and owner uid, title and image, a boxed distance, a start
 * latitude/longitude and the ordered list of Coordinate points that form the line.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class CycleLine implements Serializable {
    private Integer id;
    private Integer uid;
    private String title;
    private String img;
    /**
     * distance is a boxed Double and may be null, so unboxing it without a check throws
     * NullPointerException.
     */
    private Double distance;
    /**
     * The start position uses primitive doubles that default to 0.0; they have setters but no
     * getters in this class.
     */
    private double startLatitude;
    private double startLongitude;
    private List<Coordinate> lineList;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUid() { return uid; }
    public void setUid(Integer uid) { this.uid = uid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public Double getDistance() { return distance; }
    public void setDistance(Double distance) { this.distance = distance; }
    public void setStartLatitude(double startLatitude) { this.startLatitude = startLatitude; }
    public void setStartLongitude(double startLongitude) { this.startLongitude = startLongitude; }
    /**
     * Returns the stored list itself, not a copy, so edits made through it change this route's
     * points.
     */
    public List<Coordinate> getLineList() { return lineList; }
    public void setLineList(List<Coordinate> lineList) { this.lineList = lineList; }
}
