/*
 * Redraws the picked-photo grid when PublishedLoadTask reports progress from its worker thread,
 * since the adapter's redraw runs on the thread whose looper this handler uses.
 */
package com.valmetor.partner.images;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1: new pictures were decoded, redraw the grid.
 */
public class PublishedReloadHandler extends Handler {
	private PublishedActivity.ImageGridAdapter adapter;

	public PublishedReloadHandler(PublishedActivity.ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == 1) {
			adapter.notifyDataSetChanged();
		}
	}
}
