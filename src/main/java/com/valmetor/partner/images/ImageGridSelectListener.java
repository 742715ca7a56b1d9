/*
 * Select listener that writes the current pick count into the activity's done button, using the
 * formatted string resource.
 */
package com.valmetor.partner.images;

import com.valmetor.partner.R;

/**
 * Shows the number picked on the done button.
 */
public class ImageGridSelectListener implements ImageGridAdapterItem.SelectListener {
	private ImageGridActivity activity;

	public ImageGridSelectListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectChanged(int count) {
		// Example: after a third pick, count is 3 and is formatted into images_done_count.
		activity.doneButton.setText(activity.getString(R.string.images_done_count, count));
	}
}
