/*
 * Serializable forum comment that can nest: it refers to a forum through forumId, records pid and
 * userRepliedId, and carries a commentList of child ForumComment objects, so a thread forms a tree
 * of this one type. Display fields nickname and img sit beside content, contentImg and createTime
 * strings.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;

public class ForumComment implements Serializable {
    private Integer id;
    private Integer forumId;
    private Integer userId;
    private Integer pid;
    private Integer userRepliedId;
    private String nickname;
    /**
     * level and floornum are boxed and have getters only, so they read null unless filled outside
     * these accessors, and unboxing them unchecked throws NullPointerException.
     */
    private Integer level;
    private String content;
    private String contentImg;
    private String createTime;
    private String img;
    private Integer floornum;
    /**
     * Nested comments of the same type; with no setter the list is null until assigned, so code
     * walking a thread must handle null at each level.
     */
    private List<ForumComment> commentList;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getForumId() { return forumId; }
    public void setForumId(Integer forumId) { this.forumId = forumId; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setPid(Integer pid) { this.pid = pid; }
    public void setUserRepliedId(Integer userRepliedId) { this.userRepliedId = userRepliedId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public Integer getLevel() { return level; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentImg() { return contentImg; }
    public void setContentImg(String contentImg) { this.contentImg = contentImg; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public Integer getFloornum() { return floornum; }
    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ForumComment> getCommentList() { return commentList; }
}
