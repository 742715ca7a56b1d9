/*
 * Serializable ad entry: an image address with a getter and a setter, and a seat id that can only
 * be set.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Ad implements Serializable {
    private Integer seatId;
    private String img;

    public void setSeatId(Integer seatId) { this.seatId = seatId; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
