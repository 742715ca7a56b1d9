package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.util.StorageUtil;

/**
 * A tap on the area below the text closes the soft keyboard.
 */
class ExtraViewClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;

    ExtraViewClickListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StorageUtil.hideSoftKeyboard(activity, activity.contentInput);
    }
}
