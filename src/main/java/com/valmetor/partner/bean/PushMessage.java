/*
 * Serializable message record with an id, a title, a content text and a creation time kept as a
 * long, each with a getter and a setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {
    private Integer id;
    private String title;
    private String content;
    private long createTime;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
