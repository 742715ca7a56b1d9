/*
 * Bitmap load callback for the car-shop ad pager. On success it puts the loaded bitmap into the
 * target ImageView, and on failure it shows the drawable the loader passes in.
 */
package com.valmetor.partner.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Shows a loaded ad image, or the failure cover when it could not be loaded.
 */
class CarShopAdLoadListener extends BitmapLoadCallBack<ImageView> {

    final CarShopAdImagePagerAdapter adapter;

    CarShopAdLoadListener(CarShopAdImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // Shows the drawable supplied for a failed load in place of a bitmap, so the page still
        // gets an image.
        container.setImageDrawable(drawable);
    }
}
