package com.valmetor.partner.bean;

import java.io.Serializable;

public class FriendsComment implements Serializable {
    private Integer id;
    private String nickname;
    private String content;
    private String replyUserNickname;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setReplyUserNickname(String replyUserNickname) { this.replyUserNickname = replyUserNickname; }
}
