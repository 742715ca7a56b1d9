package com.valmetor.partner.images;

import android.os.Handler;
import android.os.Message;

import com.valmetor.partner.R;
import com.valmetor.partner.util.ToastUtil;

/**
 * Message 0: the grid refused a pick because 9 pictures are already picked.
 */
public class ImageGridHandler extends Handler {
	private ImageGridActivity activity;

	public ImageGridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.show(activity, R.string.images_max_nine);
			break;
		default:
			break;
		}
	}
}
