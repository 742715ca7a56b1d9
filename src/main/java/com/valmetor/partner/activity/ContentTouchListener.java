package com.valmetor.partner.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the text hides the picture grid; the text field still handles the touch.
 */
class ContentTouchListener implements View.OnTouchListener {

    final PublishTipicActivity activity;

    ContentTouchListener(PublishTipicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.pictureSelect.getVisibility() == View.VISIBLE) {
            activity.pictureSelect.setVisibility(View.GONE);
        }
        return false;
    }
}
