package com.valmetor.partner.receiver;

/**
 * Told by AddExitClubReceiver when a club was joined, left or created.
 */
public interface ClubExitCallback {
    void onClubChanged();
}
