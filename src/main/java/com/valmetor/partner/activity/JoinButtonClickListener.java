/*
 * Opens BikeTeamActivity for the club shown on the club info screen, passing the club under the
 * "club" extra.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the club's member list.
 */
class JoinButtonClickListener implements View.OnClickListener {
    final ClubInfoActivity activity;

    JoinButtonClickListener(ClubInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps before the club has been loaded into the activity do nothing.
        if (activity.club == null) {
            return;
        }
        Intent intent = new Intent(activity, BikeTeamActivity.class);
        intent.putExtra("club", activity.club);
        activity.startActivity(intent);
    }
}
