/*
 * Serves both the picture grid's callbacks and the choice dialog's list callback on the
 * publish-dynamic screen; the add tile opens a MaterialDialog listing R.array.photo_select, whose
 * pick comes back to onSelection.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.R;
import com.valmetor.partner.widget.MutiPictureSelect;

/**
 * Picture grid of the dynamic: adding asks camera or gallery, deleting drops that picture's data.
 */
class DynamicPictureSelectListener implements MutiPictureSelect.OnPictureSelectListener, MaterialDialog.ListCallback {

    final PublishDynamicActivity activity;

    DynamicPictureSelectListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPhotoClick() {
        new MaterialDialog.Builder(activity)
                .title("选择图片")
                .items(R.array.photo_select)
                .itemsCallback(this)
                .show();
    }

    @Override
    public void onDeletePhoto(int position) {
        // Removes by index, so the grid's positions must match the order of imagePaths.
        activity.imagePaths.remove(position);
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Item 0 opens the camera; any other item opens the picker with false.
        if (position == 0) {
            activity.launchCamera();
        } else {
            activity.startPicker(false);
        }
    }
}
