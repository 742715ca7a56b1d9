/*
 * Generic response envelope: an int statuscode that defaults to 0 and has a getter only, a message
 * string and a typed data payload; MoguPageData extends it.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class MoguData<T> implements Serializable {
    private int statuscode;
    private String message;
    private T data;

    public int getStatuscode() { return statuscode; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
