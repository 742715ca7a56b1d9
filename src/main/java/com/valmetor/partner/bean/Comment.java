/*
 * Serializable comment tying content to a topic id and a user id, plus a nickname and a creation
 * time. createTime is a plain String with a getter only, so this class neither parses nor orders
 * times.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Comment implements Serializable {
    private Integer id;
    private String content;
    private Integer topicId;
    private Integer userId;
    private String nickname;
    private String createTime;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setTopicId(Integer topicId) { this.topicId = topicId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getCreateTime() { return createTime; }
}
