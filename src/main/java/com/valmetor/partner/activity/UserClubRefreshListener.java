package com.valmetor.partner.activity;

import com.valmetor.partner.receiver.ClubExitCallback;

/**
 * Reloads the club list from the first page after a club was joined, left or created.
 */
class UserClubRefreshListener implements ClubExitCallback {

    final UserClubActivity activity;

    UserClubRefreshListener(UserClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClubChanged() {
        activity.clubRequest.loadClubs(activity.clubQuery, activity);
    }
}
