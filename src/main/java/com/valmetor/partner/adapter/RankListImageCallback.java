/*
 * Receives the avatar that RankListAdapter asks xUtils to load. It converts the Drawable to a
 * Bitmap, crops it round with BitmapUtil and sets it on the ImageView given at construction.
 * Errors, cancels and completion do nothing, so a failed load leaves the view as it was.
 */
package com.valmetor.partner.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valmetor.partner.util.BitmapUtil;

import org.xutils.common.Callback;

class RankListImageCallback implements Callback.CommonCallback<Drawable> {
    final RankListAdapter adapter;
    final ImageView imageView;

    RankListImageCallback(RankListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(Drawable result) {
        Bitmap newbit = null;
        newbit =  BitmapUtil.drawableToBitmap(result);
        // Conversion comes first because toRoundBitmap takes a Bitmap.
        newbit =  BitmapUtil.toRoundBitmap(newbit);
        imageView.setImageBitmap(newbit);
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
