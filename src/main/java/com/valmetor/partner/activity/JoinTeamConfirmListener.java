/*
 * Confirm-button callback on the team info screen that asks the presenter to add the current user
 * to the shown team.
 */
package com.valmetor.partner.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.bean.TeamUser;
import com.valmetor.partner.bean.UserInfo;

class JoinTeamConfirmListener implements MaterialDialog.SingleButtonCallback {

    final CycleTeamInfoActivity activity;

    JoinTeamConfirmListener(CycleTeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Pairs the displayed team's id with the user id read from a new UserInfo; these two
        // values are all the request carries.
        TeamUser teamUser = new TeamUser();
        teamUser.setTeamId(activity.team.getId());
        teamUser.setUserId(new UserInfo().getId());
        activity.presenter.joinTeam(teamUser);
    }
}
