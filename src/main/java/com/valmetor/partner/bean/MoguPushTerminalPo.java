/*
 * Serializable push terminal record with pushChannelId, pushUserId, imsi, ios and type strings.
 * Only imsi and type have getters, the other three have setters only, and all are null until
 * assigned.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class MoguPushTerminalPo implements Serializable {
    private String pushChannelId;
    private String pushUserId;
    private String imsi;
    private String ios;
    private String type;

    public void setPushChannelId(String pushChannelId) { this.pushChannelId = pushChannelId; }
    public void setPushUserId(String pushUserId) { this.pushUserId = pushUserId; }
    public String getImsi() { return imsi; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public void setIos(String ios) { this.ios = ios; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
