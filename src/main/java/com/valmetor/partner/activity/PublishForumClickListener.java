/*
 * Opens the forum publishing screen from the community screen when its button is clicked, without
 * waiting for a result.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

class PublishForumClickListener implements View.OnClickListener {

    final CommunityActivity activity;

    PublishForumClickListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PublishForumActivity.class);
        activity.startActivity(intent);
    }
}
