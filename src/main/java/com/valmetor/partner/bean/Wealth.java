/*
 * Serializable record pairing an id with a user id, each with a getter and a setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Wealth implements Serializable {
    private Integer id;
    private Integer userId;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
}
