package com.valmetor.partner.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ModifyUserAvatarDialogListener implements MaterialDialog.ListCallback {
    final ModifyUserInfoActivity activity;
    ModifyUserAvatarDialogListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Item 0 opens the camera and any other item opens the gallery. This must follow the
        // dialog's item order (R.array.photo_select, as the other photo dialogs read it).
        if (position != 0) {
            activity.openGallery();
        } else {
            activity.openCamera();
        }
    }
}
