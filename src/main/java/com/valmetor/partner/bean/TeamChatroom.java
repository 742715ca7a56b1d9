/*
 * Serializable holder whose only field, teamId, can be set but not read.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class TeamChatroom implements Serializable {
    private Integer teamId;

    public void setTeamId(Integer teamId) { this.teamId = teamId; }
}
