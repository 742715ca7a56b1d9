package com.valmetor.partner.images;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking happens on the picture itself; a tap on the cell only redraws the grid.
 */
public class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	private ImageGridActivity activity;

	public ImageGridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.notifyDataSetChanged();
	}
}
