package com.valmetor.partner.images;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmetor.partner.util.StorageUtil;

import java.util.ArrayList;

/**
 * Hands the compressed copies of the picked pictures (StorageUtil.imageDir + name + ".JPEG") back
 * to the screen that opened this one, as the "imagelist" extra, and closes.
 */
public class PublishedSendListener implements View.OnClickListener {
	private PublishedActivity activity;

	public PublishedSendListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < SelectedImages.index && i < SelectedImages.paths.size(); i++) {
			list.add(StorageUtil.imageDir + PhotoDeleteListener.fileName(SelectedImages.paths.get(i)) + ".JPEG");
		}
		Intent data = new Intent();
		data.putStringArrayListExtra("imagelist", list);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
