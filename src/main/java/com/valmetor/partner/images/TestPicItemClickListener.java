/*
 * Starts ImageGridActivity with the clicked album's image list, then finishes the album list, so
 * backing out of the grid skips it.
 */
package com.valmetor.partner.images;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the picked album in the image grid and closes the album list.
 */
public class TestPicItemClickListener implements AdapterView.OnItemClickListener {
	private TestPicActivity activity;

	public TestPicItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// The row position indexes buckets directly; the cast only succeeds when the list's
		// runtime class is serializable.
		intent.putExtra("imagelist", (Serializable) activity.buckets.get(position).imageList);
		activity.startActivity(intent);
		activity.finish();
	}
}
