/*
 * Serializable forum post: post id and author userId, title and body content, author nickName and
 * img, a reply count, creation time and a contentImg string.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Forum implements Serializable {
    private Integer id;
    private Integer userId;
    private String title;
    private String content;
    /**
     * nickName and replyNum have getters only, so they keep null and 0 unless assigned outside
     * these accessors.
     */
    private String nickName;
    private String img;
    private int replyNum;
    /**
     * createTime is a plain String, so no parsing or ordering of times happens here.
     */
    private String createTime;
    private String contentImg;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getNickName() { return nickName; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public int getReplyNum() { return replyNum; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getContentImg() { return contentImg; }
    public void setContentImg(String contentImg) { this.contentImg = contentImg; }
}
