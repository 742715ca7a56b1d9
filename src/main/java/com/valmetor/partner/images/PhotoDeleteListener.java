package com.valmetor.partner.images;

import android.view.View;

import com.valmetor.partner.util.StorageUtil;

import java.io.File;

/**
 * Removes the shown picture from the viewer's copy. The last one left is removed from
 * SelectedImages at once (with its compressed copy) and the viewer closes; otherwise the change is
 * kept only when the user confirms (PhotoEnterListener).
 */
public class PhotoDeleteListener implements View.OnClickListener {
	private PhotoActivity activity;

	public PhotoDeleteListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageViews == null || activity.pageViews.isEmpty()) {
			return;
		}
		if (activity.pageViews.size() == 1) {
			for (String path : SelectedImages.paths) {
				new File(StorageUtil.imageDir + fileName(path) + ".JPEG").delete();
			}
			SelectedImages.bitmaps.clear();
			SelectedImages.paths.clear();
			SelectedImages.index = 0;
			activity.finish();
		} else {
			int index = activity.pageIndex;
			activity.pendingPaths.add(fileName(activity.imagePaths.get(index)));
			activity.bitmaps.remove(index);
			activity.imagePaths.remove(index);
			activity.initialPosition--;
			activity.viewPager.removeAllViews();
			activity.pageViews.remove(index);
			activity.pagerAdapter.setViews(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
			if (activity.pageIndex >= activity.pageViews.size()) {
				activity.pageIndex = activity.pageViews.size() - 1;
			}
		}
	}

	/** "/a/b/pic.jpg" gives "pic". */
	static String fileName(String path) {
		int start = path.lastIndexOf("/") + 1;
		int end = path.lastIndexOf(".");
		return end > start ? path.substring(start, end) : path.substring(start);
	}
}
