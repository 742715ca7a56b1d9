/*
 * Serializable points entry with boxed userId, type and integral values and a name string;
 * integral has a getter only, so it reads null unless assigned outside these accessors.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Integral implements Serializable {
    private Integer userId;
    private Integer type;
    private String name;
    private Integer integral;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getIntegral() { return integral; }
}
