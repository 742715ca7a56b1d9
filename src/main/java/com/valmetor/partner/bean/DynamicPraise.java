/*
 * Serializable praise entry holding just a nickname string, null until set; FriendsDynamic keeps a
 * list of these.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DynamicPraise implements Serializable {
    private String nickname;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
}
