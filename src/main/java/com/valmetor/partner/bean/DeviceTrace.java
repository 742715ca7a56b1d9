/*
 * Serializable holder with only a boxed Integer id, which is null until set.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DeviceTrace implements Serializable {
    private Integer id;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
}
