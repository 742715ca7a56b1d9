package com.valmetor.partner.activity;

import com.valmetor.partner.receiver.ClubExitCallback;

/**
 * A club was joined or left elsewhere: reload the first page.
 */
class ClubChangeListener implements ClubExitCallback {
    final ArroundClubFragment owner;

    ClubChangeListener(ArroundClubFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClubChanged() {
        owner.onPullDownToRefresh(null);
    }
}
