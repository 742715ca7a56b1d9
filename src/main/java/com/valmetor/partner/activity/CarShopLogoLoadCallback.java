/*
 * Shows an xUtils bitmap load result in the target ImageView: the decoded Bitmap when loading
 * worked, otherwise the Drawable the loader passes for a failed load.
 */
package com.valmetor.partner.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Shows the loaded image, or the failure image when it could not be loaded.
 */
class CarShopLogoLoadCallback extends BitmapLoadCallBack<ImageView> {
    final CarShopInfoActivity activity;

    CarShopLogoLoadCallback(CarShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        // Since this override handles display, the bitmap is set on the view directly with no
        // further step.
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // Whatever failure image the loader was configured with ends up here; this callback adds
        // none of its own.
        container.setImageDrawable(drawable);
    }
}
