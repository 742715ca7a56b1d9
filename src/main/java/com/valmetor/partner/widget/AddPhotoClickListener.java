/*
 * Forwards a click on the add-photo view to the picker's listener when one is set, and otherwise
 * does nothing.
 */
package com.valmetor.partner.widget;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final MutiPictureSelect picker;

    AddPhotoClickListener(MutiPictureSelect picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.listener!=null){
            picker.listener.onAddPhotoClick();
        }

    }
}
