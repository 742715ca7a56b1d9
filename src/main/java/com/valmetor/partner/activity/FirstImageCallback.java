/*
 * Image-load callback for the topic comment screen. When a picture loads, it sizes the target view
 * to a square whose side is the activity's itemWidth, center-crops the bitmap into it and shows
 * it. When loading fails, it shows the drawable the loader hands over. itemWidth is read when each
 * load completes, so it must be set before then.
 */
package com.valmetor.partner.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Shows one of a topic's three thumbnails as a square of the screen's thumbnail width.
 */
class FirstImageCallback extends BitmapLoadCallBack<ImageView> {
	final DriveBBSCommentActivity activity;

	FirstImageCallback(DriveBBSCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
								BitmapDisplayConfig config, BitmapLoadFrom from) {
		// This relies on the view already having layout params. Both sides come from itemWidth, so
		// an itemWidth of 240 gives a 240×240 view whatever the bitmap's size.
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.width = activity.itemWidth;
		params.height = activity.itemWidth;
		container.setLayoutParams(params);
		// CENTER_CROP fills the square and trims the longer side of the bitmap, so a wide 400×200
		// picture loses its left and right edges.
		container.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		container.setImageDrawable(drawable);
	}
}
