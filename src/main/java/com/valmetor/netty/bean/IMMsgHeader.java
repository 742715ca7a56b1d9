/*
 * Carries a message's header fields. The handlers route on headerType, the login handler compares
 * statusCode with StatusCode.SUCCESSS, and HandlerSendData sets sessionID to a fresh UUID for
 * requests or to the caller's session for responses.
 */
package com.valmetor.netty.bean;

import com.google.protobuf.ByteString;

public class IMMsgHeader {


    public int getCrcCode() {
        return crcCode;
    }

    public void setCrcCode(int crcCode) {
        this.crcCode = crcCode;
    }


    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public ByteString getPriority() {
        return priority;
    }

    public void setPriority(ByteString priority) {
        this.priority = priority;
    }

    public MoguMsgProtos.MsgHeader.HeaderType getHeaderType() {
        return headerType;
    }

    public void setHeaderType(MoguMsgProtos.MsgHeader.HeaderType headerType) {
        this.headerType = headerType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The int fields stay 0 when a message is built without setting them, as the login and
     * heartbeat builders do.
     */
    private int crcCode;
    private String sessionID;
    private ByteString priority;
    private MoguMsgProtos.MsgHeader.HeaderType headerType;
    private int statusCode;
}
