/*
 * Serializable link between a user uid and a club cid with an int type; the ids are boxed and
 * start null, and the type starts at 0.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class ClubUser implements Serializable {
    private Integer uid;
    private Integer cid;
    private int type;

    public Integer getUid() { return uid; }
    public void setUid(Integer uid) { this.uid = uid; }
    public void setCid(Integer cid) { this.cid = cid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
