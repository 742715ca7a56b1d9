/*
 * Serializable request holder for a phone number and a send type; the send type can be set but not
 * read.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class VerificationCode implements Serializable {
    private String phone;
    private int sendType;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setSendType(int sendType) { this.sendType = sendType; }
}
