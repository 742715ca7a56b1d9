/*
 * Caches decoded bitmaps in a map of soft references keyed by path, and loads images into views.
 * loadImage prefers the local path over the network one and shows a cached bitmap directly if it
 * is still live. Otherwise it clears the view and starts a BitmapLoadTask thread with the same
 * inputs. decodeSampledBitmap reads a file twice: first for its dimensions, then downsampled by a
 * power of two.
 */
package com.valmetor.partner.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity{
	/**
	 * Soft references let the garbage collector drop bitmaps under memory pressure, and loadImage
	 * treats a cleared entry as a cache miss.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	public final  String tag = getClass().getSimpleName();
	public Handler handler = new Handler();
	public interface ImageLoadCallback {
		public void onImageLoaded(ImageView iv, Bitmap bitmap , Object...addition);
	}
	/**
	 * Empty names and null bitmaps are ignored; a repeated name replaces the earlier entry.
	 */
	public void cacheBitmap(String name, Bitmap bitmap) {
		if (TextUtils.isEmpty(name) || bitmap == null) {
			return;
		} else {
			cache.put(name, new SoftReference<Bitmap>(bitmap));
		}
	}

	/**
	 * 加载图片
	 * @param iv
	 * @param local
	 * @param net
	 * @param listener
	 */
	public void loadImage(ImageView iv, String local, String net, ImageLoadCallback listener) {
		if (TextUtils.isEmpty(local) && TextUtils.isEmpty(net)) {
			Log.e(tag, "no paths pass in");
			return;
		}
		boolean localAvaliable = false;
		// The cache key is the local path when one is given, otherwise the network path.
		String path = net;
		// 检查这组图片的本地缓存，没有再加载
		if (!TextUtils.isEmpty(local)) {
			path = local;
			localAvaliable = true;
		} else if (TextUtils.isEmpty(net)) {
			return;
		}
		// 缓存是否存在
		boolean findCache = false;
		if (cache.containsKey(path)) {
			Bitmap bmp = cache.get(path).get();
			if (bmp != null) {
				findCache = true;
				if (listener != null) {
					// The listener gets the network path as its extra argument even when the
					// bitmap was cached under the local path.
					listener.onImageLoaded(iv, bmp, net);
				}
				iv.setImageBitmap(bmp);
				Log.d(tag, "hit cache");
			}
		}

		// 本地不存在此缓存时，开一个加载图片线程
		if (!findCache) {
			// The view is cleared first so that a recycled view does not show an old image while
			// the thread loads.
			iv.setImageBitmap(null);
			BitmapLoadTask t = new BitmapLoadTask(this, localAvaliable, local, net, path,
					listener, iv);
			t.start();
		}
	}
	/**
	 * 读取图片
	 * 
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public Bitmap decodeSampledBitmap(String path) throws IOException {

		// This first stream serves only the bounds-only decode, which fills outWidth and outHeight
		// without allocating pixels. It is closed before a second stream is opened for the real
		// decode.
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int inSize = 0;
		// Finds the smallest shift that brings both sides to 256 or less. For 1000x600, shifts 0
		// and 1 leave 1000 and 500 above 256, and shift 2 gives 250x150, so inSampleSize becomes
		// 4.
		while (options.outWidth >> inSize > 256
				|| options.outHeight >> inSize > 256) {
			inSize++;
		}
		in = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0D, inSize);
		options.inJustDecodeBounds = false;

		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

}
