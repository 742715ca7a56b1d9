/*
 * Runs once after layout to record the image view's measured width in
 * ForumDetailAdapter.pendingCount. It removes itself first so that later layout passes do not
 * overwrite the value.
 */
package com.valmetor.partner.adapter;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class ImageWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ForumDetailAdapter holder;
	final ImageView imageView;

	ImageWidthListener(ForumDetailAdapter holder, ImageView imageView) {
		this.holder = holder;
		this.imageView = imageView;
	}

	@Override
	public void onGlobalLayout() {
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		imageView.getHeight();
		holder.pendingCount = imageView.getWidth();
	}
}
