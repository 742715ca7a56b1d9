/*
 * Serializable team record linking a team id to a user id, plus a text field named
 * twoDimensionCode, each with a getter and a setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Team implements Serializable {
    private Integer id;
    private Integer userId;
    private String twoDimensionCode;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getTwoDimensionCode() { return twoDimensionCode; }
    public void setTwoDimensionCode(String twoDimensionCode) { this.twoDimensionCode = twoDimensionCode; }
}
