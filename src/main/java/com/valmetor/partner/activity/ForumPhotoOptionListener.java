/*
 * Acts on the row chosen in the photo source dialog that ForumPhotoPickerListener opens. It
 * reaches the forum reply activity through that listener's activity field.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ForumPhotoOptionListener implements MaterialDialog.ListCallback {

    final ForumPhotoPickerListener forumPhotoPickerListener;

    ForumPhotoOptionListener(ForumPhotoPickerListener forumPhotoPickerListener) {
        this.forumPhotoPickerListener = forumPhotoPickerListener;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Item 0 opens the camera. Any other index calls pickImage with false.
        if(which == 0){
            forumPhotoPickerListener.activity.openCamera();
        }else{
            forumPhotoPickerListener.activity.pickImage(false);
        }
    }
}
