/*
 * Serializable holder for one activity comment: a boxed id, null until set, and the comment text,
 * each with a getter and a setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class ActiveComment implements Serializable {
    private Integer id;
    private String content;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
