/*
 * Serializable row for a team chat entry: the sender's user id, image and nickname, a creation
 * Date, a voice URL and a play flag, each with a getter and a setter.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.Date;

public class TeamChatroomDTO implements Serializable {
    private Integer userId;
    private String userImg;
    private String nickname;
    private Date createTime;
    private String voiceUrl;
    /**
     * Plain boolean, so it is false until set; the getter is named getIsplay rather than an
     * is-prefixed accessor.
     */
    private boolean isplay;

    public boolean getIsplay() { return isplay; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public Date getCreateTime() { return createTime; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
    public String getVoiceUrl() { return voiceUrl; }
    public void setVoiceUrl(String voiceUrl) { this.voiceUrl = voiceUrl; }
    public void setIsplay(boolean isplay) { this.isplay = isplay; }
}
