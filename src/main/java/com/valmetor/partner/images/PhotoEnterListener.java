package com.valmetor.partner.images;

import android.view.View;

import com.valmetor.partner.util.StorageUtil;

import java.io.File;

/**
 * Keeps the viewer's deletions: its lists become SelectedImages and the compressed copies of the
 * deleted pictures are removed.
 */
public class PhotoEnterListener implements View.OnClickListener {
	private PhotoActivity activity;

	public PhotoEnterListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectedImages.bitmaps = activity.bitmaps;
		SelectedImages.paths = activity.imagePaths;
		SelectedImages.index = activity.initialPosition;
		for (String name : activity.pendingPaths) {
			new File(StorageUtil.imageDir + name + ".JPEG").delete();
		}
		activity.finish();
	}
}
