/*
 * Lazily created singleton that reads pictures from the media store and groups them into albums.
 * The init method must supply a ContentResolver before the first getBucketList call, because both
 * queries use it. A build first loads a map from image id to thumbnail file, then walks all
 * pictures newest first. It appends each one to its album's ImageBucket, creating the album when
 * its bucket id is first seen. Results are kept and reused until a refresh is asked for.
 */
package com.valmetor.partner.images;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the pictures of the media store through the ContentResolver and groups them by album.
 */
public class ImageManager {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ImageManager instance;
	private ContentResolver resolver;
	/** thumbnail file by image id */
	private HashMap<String, String> thumbnails = new HashMap<String, String>();
	/** albums by bucket id, in the order first met */
	private LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	/**
	 * Set after the first build, even an empty one, so later non-refresh calls reuse the stored
	 * albums.
	 */
	private boolean built = false;

	private ImageManager() {
	}

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first context's resolver is kept; later init calls change nothing.
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/** The albums; read again from the media store when refresh is true or on the first call. */
	public List<ImageBucket> getBucketList(boolean refresh) {
		if (refresh || !built) {
			buildBuckets();
		}
		// A fresh list is returned each call, but it holds the same ImageBucket objects the
		// manager stores.
		return new ArrayList<ImageBucket>(buckets.values());
	}

	@SuppressWarnings("deprecation")
	private void readThumbnails() {
		// Cleared first so thumbnails of deleted pictures do not survive a refresh.
		thumbnails.clear();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		// With no cursor the map stays empty, so every picture gets a null thumbnailPath and the
		// loaders fall back to the full file.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				// The key is the image id as decimal text, matching String.valueOf of the picture
				// id in buildBuckets.
				thumbnails.put(String.valueOf(cursor.getLong(0)), cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
	}

	@SuppressWarnings("deprecation")
	private void buildBuckets() {
		// Emptied before rebuilding, so albums no longer in the store disappear on refresh.
		buckets.clear();
		readThumbnails();
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves no albums, and built is still set, so only a refresh call retries.
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String id = String.valueOf(cursor.getLong(0));
					String bucketId = cursor.getString(1);
					ImageBucket bucket = buckets.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = cursor.getString(2);
						buckets.put(bucketId, bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = id;
					item.imagePath = cursor.getString(3);
					// Null when the thumbnail table has no entry for this id.
					item.thumbnailPath = thumbnails.get(id);
					bucket.imageList.add(item);
					// count grows with imageList, so it always equals the album's picture count
					// after a build.
					bucket.count++;
				}
			} finally {
				cursor.close();
			}
		}
		built = true;
	}
}
