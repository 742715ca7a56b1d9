/*
 * Pairs one Device with a list of User objects through getters only; both stay null unless
 * assigned from outside.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceUserDomain implements Serializable {
    private Device device;
    private List<User> userList;

    public Device getDevice() { return device; }
    public List<User> getUserList() { return userList; }
}
