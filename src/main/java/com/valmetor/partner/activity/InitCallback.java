package com.valmetor.partner.activity;

import android.view.View;

/**
 * The title bar's right button of the dynamic screen publishes, like the publish button.
 */
class InitCallback implements ActivityListener {

    final PublishDynamicActivity activity;

    InitCallback(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClick(View v) {
        activity.publishButton.performClick();
    }
}
