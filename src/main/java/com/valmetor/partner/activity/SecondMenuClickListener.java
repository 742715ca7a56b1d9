package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

/**
 * Club popup menu item: 加入俱乐部 (join a club: the nearby clubs list).
 */
class SecondMenuClickListener implements View.OnClickListener {

    final OwnClubActivity activity;

    SecondMenuClickListener(OwnClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ArroundClubFragmentActivity.class));
    }
}
