/*
 * Holds three user lists, friend, fans and nearbys, exposed through getters only; each is null
 * until assigned, since no setter is declared here.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class ApponintAddUser implements Serializable {
    private List<User> friend;
    private List<User> fans;
    private List<NearbyUser> nearbys;

    public List<User> getFriend() { return friend; }
    public List<User> getFans() { return fans; }
    public List<NearbyUser> getNearbys() { return nearbys; }
}
