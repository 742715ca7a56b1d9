/*
 * Picks the membership action from the loaded club and sends it through the activity's presenter,
 * with the activity receiving the reply and a loading dialog shown first.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.TipsLoadingDialog;

/**
 * The title bar's right button on a club: join it, or leave it, or dismiss it when the user
 * manages it.
 */
class ClubLoadCallback implements ActivityListener {
    final ClubInfoActivity activity;

    ClubLoadCallback(ClubInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClick(View v) {
        // Taps are ignored until the club details have loaded.
        if (activity.club == null) {
            return;
        }
        Club club = new Club();
        club.setId(activity.club.getId());
        club.setUid(new UserInfo().getId());
        activity.progressDialog = new TipsLoadingDialog(activity, "");
        activity.progressDialog.show();
        // getIsNoAdd 0 means join; otherwise a current user id equal to the club's uid means
        // dismiss, and any other user, including one with a null id, leaves.
        if (activity.club.getIsNoAdd() == 0) {
            activity.presenter.joinClub(club, activity);
        } else if (club.getUid() != null && club.getUid().equals(activity.club.getUid())) {
            activity.presenter.dismissClub(club, activity);
        } else {
            activity.presenter.exitClub(club, activity);
        }
    }
}
