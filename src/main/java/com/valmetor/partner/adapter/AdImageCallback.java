/*
 * Receives the result of an xUtils image load and shows it in one ImageView, converting the loaded
 * Drawable to a bitmap first. The error, cancel and finish callbacks take no action.
 */
package com.valmetor.partner.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.valmetor.partner.util.BitmapUtil;

import org.xutils.common.Callback;

class AdImageCallback implements Callback.CommonCallback<Drawable> { 

	final AdImagePagerAdapter adapter;
	final ImageView imageView;

	AdImageCallback(AdImagePagerAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess(Drawable result) {
		// BitmapUtil.drawableToBitmap turns the Drawable into a Bitmap so that setImageBitmap can
		// take it.
		imageView.setImageBitmap(BitmapUtil.drawableToBitmap(result));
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
