/*
 * Serializable appointment-group record: ids, name, description, creation and end times, a
 * position and member lists, with plain accessors. endTime is the string AppointListAdapter parses
 * as a decimal long for its date.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class Appoint implements Serializable {
    private Integer id;
    private Integer userId;
    private String name;
    private String descr;
    private String createTime;
    private String endTime;
    /**
     * Boxed Float, so a missing position stays null.
     */
    private Float latitude;
    private Float longitude;
    /**
     * Holds AppointUser entries. The getter returns this list itself, not a copy.
     */
    private List<AppointUser> appointUsers;
    /**
     * Settable only. AppointMemberAdapter.getDeletedUsers produces a list of the same element
     * type, each AppointUser carrying just a user id.
     */
    private List<AppointUser> delappointUsers;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescr() { return descr; }
    public void setDescr(String descr) { this.descr = descr; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public Float getLatitude() { return latitude; }
    public void setLatitude(Float latitude) { this.latitude = latitude; }
    public Float getLongitude() { return longitude; }
    public void setLongitude(Float longitude) { this.longitude = longitude; }
    public List<AppointUser> getAppointUsers() { return appointUsers; }
    public void setAppointUsers(List<AppointUser> appointUsers) { this.appointUsers = appointUsers; }
    public void setDelappointUsers(List<AppointUser> delappointUsers) { this.delappointUsers = delappointUsers; }
}
