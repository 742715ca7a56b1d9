/*
 * Closes the picture viewer by finishing ShowPictureActivity when the view it is attached to is
 * clicked.
 */
package com.valmetor.partner.activity;

import android.view.View;

class ShowPictureCloseListener implements View.OnClickListener {

    final ShowPictureActivity activity;

    ShowPictureCloseListener(ShowPictureActivity showPictureActivity) {
        this.activity = showPictureActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
