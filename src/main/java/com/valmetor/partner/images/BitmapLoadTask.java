package com.valmetor.partner.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes one picture off the main thread: the thumbnail file when there is one, else the picture
 * itself sampled down; the placeholder when both fail. The result is cached under the key and
 * handed to the callback on the cache's handler.
 */
public class BitmapLoadTask extends Thread {
	private BitmapCache cache;
	private boolean thumbAvailable;
	private String thumbPath;
	private String sourcePath;
	private String key;
	private BitmapCache.ImageLoadCallback callback;
	private ImageView imageView;

	public BitmapLoadTask(BitmapCache cache, boolean thumbAvailable, String thumbPath, String sourcePath,
			String key, BitmapCache.ImageLoadCallback callback, ImageView imageView) {
		this.cache = cache;
		this.thumbAvailable = thumbAvailable;
		this.thumbPath = thumbPath;
		this.sourcePath = sourcePath;
		this.key = key;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			if (thumbAvailable) {
				bitmap = BitmapFactory.decodeFile(thumbPath);
			}
			if (bitmap == null && sourcePath != null) {
				bitmap = cache.decodeSampledBitmap(sourcePath);
			}
		} catch (Exception e) {
			bitmap = null;
		}
		if (bitmap == null) {
			bitmap = TestPicActivity.placeholderBitmap;
		}
		cache.cacheBitmap(key, bitmap);
		if (callback != null) {
			final Bitmap result = bitmap;
			cache.handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onImageLoaded(imageView, result, sourcePath);
				}
			});
		}
	}
}
