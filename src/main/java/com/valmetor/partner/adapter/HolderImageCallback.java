/*
 * Shows an xUtils-loaded Drawable in ForumDetailAdapter's imageView after converting it to a
 * bitmap and passing it through BitmapUtil.toRoundBitmap. It writes to the adapter's shared
 * imageView field, not to a view handed to it.
 */
package com.valmetor.partner.adapter;

import android.graphics.drawable.Drawable;

import com.valmetor.partner.util.BitmapUtil;

import org.xutils.common.Callback;

class HolderImageCallback implements Callback.CommonCallback<Drawable> {

	final ForumDetailAdapter holder;

	HolderImageCallback(ForumDetailAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(Drawable result) {
		holder.imageView.setImageBitmap(BitmapUtil.toRoundBitmap(BitmapUtil.drawableToBitmap(result)));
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
