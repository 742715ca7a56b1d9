/*
 * On any touch of its view, hides mMutiPictureSelect if it is visible and re-enables libraryIV and
 * cameraIV.
 */
package com.valmetor.partner.activity;

import android.view.MotionEvent;
import android.view.View;

class PublishTouchListener implements View.OnTouchListener {

    final PublishForumActivity activity;

    PublishTouchListener(PublishForumActivity publishForumActivity) {
        this.activity = publishForumActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(activity.mMutiPictureSelect.getVisibility() == View.VISIBLE){
            activity.mMutiPictureSelect.setVisibility(View.GONE);
        }
        activity.libraryIV.setEnabled(true);
        activity.cameraIV.setEnabled(true);
        // Returning false leaves the event unconsumed, so the touched view's own handling, such as
        // taking focus, still runs.
        return false;
    }
}
