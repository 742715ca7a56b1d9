package com.valmetor.partner.images;

import android.view.View;

/**
 * Leaves the viewer without keeping its deletions.
 */
public class PhotoExitListener implements View.OnClickListener {
	private PhotoActivity activity;

	public PhotoExitListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
