/*
 * Serializable store entry holding a name plus image1 and src1 strings; only name has a setter, so
 * the other two are read-only here.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class CooperationStore implements Serializable {
    private String name;
    private String image1;
    private String src1;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage1() { return image1; }
    public String getSrc1() { return src1; }
}
