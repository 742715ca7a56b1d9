/*
 * Serializable comment on a feed entry: its id, author userId and nickname, content, and a reply
 * target given by replyUserId and replyUserNickname.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class FriendsComment implements Serializable {
    private Integer id;
    private String nickname;
    private String content;
    /**
     * replyUserNickname and replyUserId are separate fields with no check that they agree, and
     * both stay null until set.
     */
    private String replyUserNickname;
    /**
     * dynamicId, userId and replyUserId have setters only in this class.
     */
    private Integer dynamicId;
    private Integer userId;
    private Integer replyUserId;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setReplyUserNickname(String replyUserNickname) { this.replyUserNickname = replyUserNickname; }
    public String getReplyUserNickname() { return replyUserNickname; }
    public void setDynamicId(Integer dynamicId) { this.dynamicId = dynamicId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setReplyUserId(Integer replyUserId) { this.replyUserId = replyUserId; }
}
