package com.valmetor.partner.activity;

import com.valmetor.partner.receiver.ClubExitCallback;

/**
 * A club was joined or left elsewhere: reload the first page.
 */
class ClubReceiverListener implements ClubExitCallback {
    final ArroundClubFragmentActivity owner;

    ClubReceiverListener(ArroundClubFragmentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClubChanged() {
        owner.onPullDownToRefresh(null);
    }
}
