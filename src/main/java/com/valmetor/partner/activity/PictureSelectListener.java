/*
 * Connects the multi-picture widget to PublishForumActivity. Tapping add shows a titled list
 * dialog of photo sources, and deleting a picture drops its path from the activity's imagePaths.
 */
package com.valmetor.partner.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.R;
import com.valmetor.partner.widget.MutiPictureSelect;

class PictureSelectListener implements MutiPictureSelect.OnPictureSelectListener {

    final PublishForumActivity activity;

    PictureSelectListener(PublishForumActivity publishForumActivity) {
        this.activity = publishForumActivity;
    }

    @Override
    public void onAddPhotoClick() {
        new MaterialDialog.Builder(activity)
                .title("选择图片")
                .items(R.array.photo_select)
                .itemsCallback(new PhotoSourceDialogListener(this))
                .show();
    }

    @Override
    public void onDeletePhoto(int position) {
        // The widget's position is used directly as the index into imagePaths, so both must list
        // the pictures in the same order.
        activity.imagePaths.remove(position);
    }

}
