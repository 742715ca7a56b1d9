/*
 * Serializable post record: id, linked User, an imgs text, content and a creation time kept as a
 * String; the User and imgs have getters only.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Topic implements Serializable {
    private Integer id;
    private User user;
    private String imgs;
    private String createTime;
    private String content;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public User getUser() { return user; }
    public String getImgs() { return imgs; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
