/*
 * Serializable record naming a type plus the forum, user and comment ids it refers to; all are
 * boxed Integers, null until set, and commentId has a setter only.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class ForumInform implements Serializable {
    private Integer type;
    private Integer forumId;
    private Integer userId;
    private Integer commentId;

    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Integer getForumId() { return forumId; }
    public void setForumId(Integer forumId) { this.forumId = forumId; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setCommentId(Integer commentId) { this.commentId = commentId; }
}
