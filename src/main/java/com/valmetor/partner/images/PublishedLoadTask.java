package com.valmetor.partner.images;

import android.graphics.Bitmap;

import com.valmetor.partner.util.BitmapUtil;
import com.valmetor.partner.util.StorageUtil;

/**
 * Decodes the picked paths not yet decoded (from SelectedImages.index on), sampled down, into
 * SelectedImages.bitmaps, saves each as StorageUtil.imageDir + name + ".JPEG" and tells the
 * adapter's handler (message 1) after each one and at the end.
 */
public class PublishedLoadTask implements Runnable {
	private PublishedActivity.ImageGridAdapter adapter;

	public PublishedLoadTask(PublishedActivity.ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		while (true) {
			if (SelectedImages.index >= SelectedImages.paths.size()) {
				adapter.loadHandler.sendEmptyMessage(1);
				break;
			}
			String path = SelectedImages.paths.get(SelectedImages.index);
			Bitmap bitmap = BitmapUtil.rotateBitmap(BitmapUtil.decodeFileScaled(path), BitmapUtil.readExifRotation(path));
			SelectedImages.bitmaps.add(bitmap);
			if (bitmap != null) {
				BitmapUtil.saveBitmap(bitmap, StorageUtil.imageDir + PhotoDeleteListener.fileName(path) + ".JPEG");
			}
			SelectedImages.index++;
			adapter.loadHandler.sendEmptyMessage(1);
		}
	}
}
