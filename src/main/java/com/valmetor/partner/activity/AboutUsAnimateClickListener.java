/*
 * Handles a click by giving the clicked view the rotateAnimation stored on the activity, which it
 * reaches through the wrapped dialog click listener.
 */
package com.valmetor.partner.activity;

import android.view.View;

class AboutUsAnimateClickListener implements View.OnClickListener {

    final AboutUsDialogClickListener dialogClickListener;

    AboutUsAnimateClickListener(AboutUsDialogClickListener aboutUsDialogClickListener) {
        this.dialogClickListener = aboutUsDialogClickListener;
    }

    @Override
    public void onClick(View v) {
        v.setAnimation(dialogClickListener.activity.rotateAnimation);
    }
}
