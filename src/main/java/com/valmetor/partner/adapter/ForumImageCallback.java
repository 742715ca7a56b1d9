package com.valmetor.partner.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valmetor.partner.util.BitmapUtil;

import org.xutils.common.Callback;

/**
 * Rounds the loaded image before showing it, in the ImageView captured when the request started.
 * Errors and cancellation are ignored.
 */
class ForumImageCallback implements Callback.CommonCallback<Drawable> {

    final ForumListAdapter adapter;
    final ImageView imageView;

    ForumImageCallback(ForumListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(Drawable result) {
        imageView.setImageBitmap(BitmapUtil.toRoundBitmap(BitmapUtil.drawableToBitmap(result)));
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
