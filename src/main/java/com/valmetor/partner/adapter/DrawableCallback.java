package com.valmetor.partner.adapter;

import android.graphics.drawable.Drawable;

import com.valmetor.partner.util.BitmapUtil;

import org.xutils.common.Callback;

/**
 * Receives a Drawable loaded through the xUtils callback and shows it as a round bitmap in the
 * adapter's replyImage. Error, cancel and finish do nothing, so a failed load leaves the image as
 * it was.
 */
class DrawableCallback implements Callback.CommonCallback<Drawable>{

   final ForumDetailAdapter viewHolder;

   DrawableCallback( ForumDetailAdapter viewHolder){
       super();
       this.viewHolder = viewHolder;
   };

    @Override
    public void onSuccess(Drawable result) {
        viewHolder.replyImage.setImageBitmap(BitmapUtil.toRoundBitmap(BitmapUtil.drawableToBitmap(result)));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
