/*
 * Plain mutable bean for one chat message with one setter and one getter per field and no checks.
 * The ids read 0 and the other fields null until they are set.
 */
package com.valmetor.netty.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Message body: sender, receiver (user or group), send time and the content items.
 */
public class IMMsgBody {
    private int userId;
    private int receiveUserId;
    private int receiveGroupId;
    private Date sendTime;
    private String userImg;
    private String nickname;
    /**
     * Starts as an empty list, so getContent returns null only after setContent(null). The list
     * itself is handed out, so changes to it show in the message.
     */
    private List<IMMsgBodyContent> content = new ArrayList<>();

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getReceiveUserId() { return receiveUserId; }
    public void setReceiveUserId(int receiveUserId) { this.receiveUserId = receiveUserId; }
    public int getReceiveGroupId() { return receiveGroupId; }
    public void setReceiveGroupId(int receiveGroupId) { this.receiveGroupId = receiveGroupId; }
    public Date getSendTime() { return sendTime; }
    /**
     * The Date object is stored and handed out as it is, not copied.
     */
    public void setSendTime(Date sendTime) { this.sendTime = sendTime; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public List<IMMsgBodyContent> getContent() { return content; }
    public void setContent(List<IMMsgBodyContent> content) { this.content = content; }
}
