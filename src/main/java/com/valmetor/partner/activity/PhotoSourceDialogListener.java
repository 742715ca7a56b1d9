/*
 * Handles the choice made in the photo-source list dialog: position 0 launches the camera, and any
 * other position opens the gallery picker with false.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PhotoSourceDialogListener implements MaterialDialog.ListCallback{

    final PictureSelectListener selectListener;

    PhotoSourceDialogListener(PictureSelectListener pictureSelectListener) {
        this.selectListener = pictureSelectListener;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Only index 0 is special, so any entry added to the photo_select array after the first
        // goes to the gallery branch.
        if(position == 0){
            //打开相机
            selectListener.activity.launchCamera();
        }else{
            //打开图库
            selectListener.activity.startGalleryPicker(false);
        }
    }
}
