/*
 * Serializable feedback entry pairing a content string with a boxed userId; both are null until
 * set.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Feedback implements Serializable {
    private String content;
    private Integer userId;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
}
