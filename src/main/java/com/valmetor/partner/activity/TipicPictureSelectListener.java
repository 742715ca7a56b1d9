/*
 * Listener for the topic screen's picture grid. An add tap opens a dialog offering the
 * photo_select choices, and the chosen item either starts the camera or opens the picker. A delete
 * removes the URL at the same index from the activity's pictureUrls.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.R;
import com.valmetor.partner.widget.MutiPictureSelect;

/**
 * Picture grid of the topic: adding asks camera or gallery, deleting drops that picture's data.
 */
class TipicPictureSelectListener implements MutiPictureSelect.OnPictureSelectListener, MaterialDialog.ListCallback {

    final PublishTipicActivity activity;

    TipicPictureSelectListener(PublishTipicActivity activity) {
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
        // This removes by the grid's index, so pictureUrls must stay in the same order as the
        // grid; otherwise a different picture's URL is dropped.
        activity.pictureUrls.remove(position);
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Item 0 of photo_select starts the camera; any other item opens the picker with false.
        if (position == 0) {
            activity.takePhoto();
        } else {
            activity.startPicker(false);
        }
    }
}
