package com.valmetor.partner.activity;

import android.view.MotionEvent;
import android.view.View;

import com.valmetor.partner.util.StorageUtil;

/**
 * Touching the circle list hides the comment bar and the soft keyboard; the list still gets the
 * touch.
 */
class HideCommentTouchListener implements View.OnTouchListener {

    final OwnCircleActivity activity;

    HideCommentTouchListener(OwnCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.commentLayout != null && activity.commentLayout.getVisibility() == View.VISIBLE) {
            activity.hideCommentBox();
            StorageUtil.hideSoftKeyboard(activity, activity.commentInput);
        }
        return false;
    }
}
