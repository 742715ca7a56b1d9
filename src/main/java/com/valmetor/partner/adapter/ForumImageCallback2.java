/*
 * Shows an image-loader result as a round bitmap in the given ImageView. On success the drawable
 * is converted to a bitmap, cropped round by BitmapUtil and set on the view. Error, cancel and
 * finish do nothing, so a failed load leaves the view unchanged. The adapter is only stored.
 */
package com.valmetor.partner.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valmetor.partner.util.BitmapUtil;

import org.xutils.common.Callback;

/**
 * 将加载的头像显示为圆形
 */
class ForumImageCallback2 implements Callback.CommonCallback<Drawable> {
    final ForumListAdapter2 adapter;
    final ImageView imageView;

    ForumImageCallback2(ForumListAdapter2 adapter,ImageView imageView){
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
