/*
 * Serializable link between a team id and a user id; teamId has a setter only.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class TeamUser implements Serializable {
    private Integer teamId;
    private Integer userId;

    public void setTeamId(Integer teamId) { this.teamId = teamId; }
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
}
