package com.valmetor.partner.images;

import android.view.View;

/**
 * Adds the picked paths to SelectedImages (up to 9 in all) and closes the grid.
 */
public class ImageGridDoneListener implements View.OnClickListener {
	private ImageGridActivity activity;

	public ImageGridDoneListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (String path : activity.adapter.selectedMap.values()) {
			if (SelectedImages.paths.size() < 9) {
				SelectedImages.paths.add(path);
			}
		}
		activity.finish();
	}
}
