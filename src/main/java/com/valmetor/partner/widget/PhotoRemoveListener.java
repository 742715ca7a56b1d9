/*
 * Removes one picked photo's container from the picker's strip and reports its index to the
 * listener. It then restores the add slot when needed and rewrites the count hint.
 */
package com.valmetor.partner.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class PhotoRemoveListener implements View.OnClickListener {
    final MutiPictureSelect picker;
    final ImageView photoView;

    PhotoRemoveListener(MutiPictureSelect picker, ImageView photoView) {
        this.picker = picker;
        this.photoView = photoView;

    }

    @Override
    public void onClick(View v) {
       // The reported index is the position the photo's parent held before it is removed.
       for (int i=0;i<picker.photoLayout.getChildCount();i++){
           if (picker.photoLayout.getChildAt(i)==photoView.getParent()) {
                if (picker.listener!=null){
                    picker.listener.onDeletePhoto(i);
                }
           }
       }
        picker.photoLayout.removeView(((RelativeLayout) photoView.getParent()));
        // With no children left, getChildAt(-1) yields null and the call on it throws, so the
        // catch skips re-adding.
        try {
            // Re-add the "add photo" slot if the last child is not already it
            if ((picker.photoLayout.getChildCount()< 10)&&
                    ((RelativeLayout)picker.photoLayout.getChildAt(picker.photoLayout.getChildCount()-1)).getChildCount()!=1) {
                picker.photoLayout.addView(picker.getAddPhoto());
            }
        } catch (Exception e) {

        }

        // The hint counts one child as the add slot. With 3 children left it reports 2 chosen and
        // 4 - 3 = 1 remaining.
        picker.hintText.setText("已选"+(picker.photoLayout.getChildCount()-1)+"张，还剩"+(4-picker.photoLayout.getChildCount())+"张可选");
    }
}
