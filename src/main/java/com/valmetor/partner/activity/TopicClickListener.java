package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.util.StorageUtil;

/**
 * A tap on the topic area below the text closes the soft keyboard.
 */
class TopicClickListener implements View.OnClickListener {

    final PublishTipicActivity activity;

    TopicClickListener(PublishTipicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StorageUtil.hideSoftKeyboard(activity, activity.contentEdit);
    }
}
