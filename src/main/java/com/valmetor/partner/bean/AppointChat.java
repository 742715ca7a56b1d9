/*
 * Serializable pair of an appointment id and a text content, both plain String fields stored
 * without checks.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class AppointChat implements Serializable {
    private String appointId;
    private String content;

    public void setAppointId(String appointId) { this.appointId = appointId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
