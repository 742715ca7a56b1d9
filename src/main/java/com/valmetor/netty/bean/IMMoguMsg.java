/*
 * Holds one application message as three parts, device, header and body, which the handlers fill,
 * read and pass through the Netty pipeline.
 */
package com.valmetor.netty.bean;

import com.valmetor.partner.util.JsonUtil;

public class IMMoguMsg {

    private IMMsgDevice msgDevice;
    private IMMsgHeader msgHeader;
    private IMMsgBody msgBody;

    public IMMsgDevice getMsgDevice() {
        return msgDevice;
    }

    public void setMsgDevice(IMMsgDevice msgDevice) {
        this.msgDevice = msgDevice;
    }

    public IMMsgHeader getMsgHeader() {
        return msgHeader;
    }

    public void setMsgHeader(IMMsgHeader msgHeader) {
        this.msgHeader = msgHeader;
    }

    public IMMsgBody getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(IMMsgBody msgBody) {
        this.msgBody = msgBody;
    }

    /**
     * Serializes the whole object to JSON, so logging or posting a message prints all three parts.
     */
    @Override
    public String toString() {
        return JsonUtil.getInstance().toJson(this);
    }
}
