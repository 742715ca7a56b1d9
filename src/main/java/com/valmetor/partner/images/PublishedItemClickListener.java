package com.valmetor.partner.images;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The add cell (after the last picture) opens the camera/album popup; a picture opens the viewer
 * at its index ("ID").
 */
public class PublishedItemClickListener implements AdapterView.OnItemClickListener {
	private PublishedActivity activity;

	public PublishedItemClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == SelectedImages.bitmaps.size()) {
			activity.new PhotoSourcePopup(activity, activity.gridView);
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
