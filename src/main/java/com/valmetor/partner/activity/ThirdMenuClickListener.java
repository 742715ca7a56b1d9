/*
 * Club popup menu handler that starts CreateClubActivity with no extras on each tap.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

/**
 * Club popup menu item: 创建俱乐部 (create a club).
 */
class ThirdMenuClickListener implements View.OnClickListener {

    final OwnClubActivity activity;

    ThirdMenuClickListener(OwnClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateClubActivity.class));
    }
}
