/*
 * Connects the multi-picture widget to the forum reply activity. Tapping the add tile opens a
 * titled list dialog of the R.array.photo_select items, and ForumPhotoOptionListener handles the
 * chosen row. Deleting a photo removes the entry at the same position from encodedImages.
 */
package com.valmetor.partner.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import com.valmetor.partner.R;
import com.valmetor.partner.widget.MutiPictureSelect;

class ForumPhotoPickerListener implements MutiPictureSelect.OnPictureSelectListener {
    final ForumReplesActivity activity;

    ForumPhotoPickerListener(ForumReplesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddPhotoClick() {
        new MaterialDialog
                .Builder(activity)
                .title("选择图片")
                .items(R.array.photo_select)
                .itemsCallback(new ForumPhotoOptionListener(this)).show();
    }

    @Override
    public void onDeletePhoto(int position) {
        activity.encodedImages.remove(position);
    }

}
