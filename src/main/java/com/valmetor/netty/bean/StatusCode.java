/*
 * Holds a single constant, SUCCESSS, whose getStatusCode returns 200.
 */
package com.valmetor.netty.bean;

/**
 * Status codes carried in MsgHeader.statusCode.
 */
public enum StatusCode {
    SUCCESSS(200);

    private final int statusCode;

    StatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
