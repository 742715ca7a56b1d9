/*
 * Adapter for an album list. Each row shows the album name, its picture count and, when it has
 * pictures, a cover loaded from the first ImageItem through this adapter's own BitmapCache. Rows
 * reuse inflated views through a Holder kept in the view's tag. Because loading is asynchronous
 * and rows are recycled, the cover ImageView is tagged with the image path it should show. The
 * callback draws a bitmap only when its first extra argument still equals that tag.
 */
package com.valmetor.partner.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;

import java.util.List;

/**
 * The album list: cover (its first picture), name and count of each album.
 */
public class BucketAdapter extends BaseAdapter {
	private Activity activity;
	private List<ImageBucket> buckets;
	/**
	 * Each adapter creates its own cache, so covers cached here are not shared with the grid
	 * adapter's cache.
	 */
	private BitmapCache cache = new BitmapCache();

	private BitmapCache.ImageLoadCallback callback = new BitmapCache.ImageLoadCallback() {
		@Override
		public void onImageLoaded(ImageView iv, Bitmap bitmap, Object... addition) {
			// The view may have been reused for another album meanwhile.
			if (iv != null && bitmap != null && addition[0] != null && addition[0].equals(iv.getTag())) {
				iv.setImageBitmap(bitmap);
			}
		}
	};

	public BucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		// A null album list counts as empty; getItem and getView still read the list directly, so
		// they rely on getCount for valid positions.
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// First use inflates the row and stores a Holder in the view's tag; recycled views reuse
		// that Holder instead of looking the views up again.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_image_bucket, null);
			holder = new Holder();
			holder.cover = convertView.findViewById(R.id.item_bucket_image);
			holder.name = convertView.findViewById(R.id.item_bucket_name);
			holder.count = convertView.findViewById(R.id.item_bucket_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageBucket bucket = buckets.get(position);
		holder.name.setText(bucket.bucketName);
		holder.count.setText(String.valueOf(bucket.count));
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			ImageItem first = bucket.imageList.get(0);
			// The tag is set before the load starts, so the callback can match results.
			// BitmapLoadTask passes sourcePath as the first extra, and it is compared with this
			// tag. For example, if the row first showed /a.jpg and now shows /b.jpg, a late /a.jpg
			// result fails the equals check and is dropped.
			holder.cover.setTag(first.imagePath);
			cache.loadImage(holder.cover, first.thumbnailPath, first.imagePath, callback);
		} else {
			// An album with no pictures clears both the tag and the image, so no late cover load
			// for the row's previous album can match and draw here.
			holder.cover.setTag(null);
			holder.cover.setImageBitmap(null);
		}
		return convertView;
	}

	static class Holder {
		ImageView cover;
		TextView name;
		TextView count;
	}
}
