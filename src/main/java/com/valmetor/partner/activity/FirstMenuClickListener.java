package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

/**
 * Club popup menu item: 查看俱乐部圈 (view the club circle).
 */
class FirstMenuClickListener implements View.OnClickListener {

    final OwnClubActivity activity;

    FirstMenuClickListener(OwnClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, OwnCircleActivity.class));
    }
}
