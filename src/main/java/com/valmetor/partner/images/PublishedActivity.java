/*
 * Screen for composing a post with up to nine pictures. A grid shows the bitmaps in the static
 * SelectedImages list followed by an add slot, and grid items and the send text go to listener
 * classes. A bottom popup offers camera, photo and cancel choices. The adapter reloads images by
 * running a PublishedLoadTask on a new thread, on first setup and on every onRestart. Camera shots
 * are added to SelectedImages.paths by path in onActivityResult.
 */
package com.valmetor.partner.images;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmetor.partner.R;

import java.io.File;

public class PublishedActivity extends Activity {
	GridView gridView;
	ImageGridAdapter adapter;
	/** 照相的图片路径 **/
	private String imagePath = "";
	private TextView sendView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		initViews();
	}

	/**
	 * 初始化GridView
	 */
	public void initViews() {
		gridView = findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this);
		adapter.reloadImages();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PublishedItemClickListener(this));
		sendView = findViewById(R.id.activity_selectimg_send);
		sendView.setOnClickListener(new PublishedSendListener(this));
	}

	@Override
	protected void onRestart() {
		// Reloading on restart picks up any change to the selected images made while this activity
		// was stopped.
		adapter.reloadImages();
		super.onRestart();
	}

	/**
	 * 打开相机
	 */
	public void openCamera() {
		/** 打开拍照之后，系统自带的 **/
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		/** 设置照相好的时候保存路径 **/
		File file = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		// The path is kept before launch because the camera writes to the EXTRA_OUTPUT file and
		// the result intent is not read to find it.
		imagePath = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// Request code 0 is the only case onActivityResult handles.
		startActivityForResult(intent, 0);
	}

	/** 只是用来返回一个图片路径而已，获取小图是自己去加载的 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// A resultCode of -1 is Activity.RESULT_OK. The path is added only while fewer than
			// nine are held, so a shot taken with nine already stored is dropped.
			if (com.valmetor.partner.images.SelectedImages.paths.size() < 9 && resultCode == -1) {
				/** 点击拍照，在弹窗那个地方已经安排好了图片的路径 **/
				com.valmetor.partner.images.SelectedImages.paths.add(imagePath);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 选择相机弹窗
	 * 
	 * 
	 */
	public class PhotoSourcePopup extends PopupWindow {
		public PhotoSourcePopup(Context context, View parent) {
			super();
			View view = View.inflate(context, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
			LinearLayout ll_popup = view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			// A non-null background, together with focusable and outside-touchable, is what lets
			// touches outside the popup dismiss it.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			// The popup shows itself from the constructor, anchored to the bottom of parent, so
			// creating one is enough to display it.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = view.findViewById(R.id.item_popupwindows_cancel);
			// Each button listener gets both the popup and the activity, so it can dismiss the
			// popup and act on the activity.
			bt1.setOnClickListener(new PopupCameraListener(this, PublishedActivity.this));
			bt2.setOnClickListener(new PopupPhotoListener(this, PublishedActivity.this));
			bt3.setOnClickListener(new PopupCancelListener(this, PublishedActivity.this));
		}
	}

	/**
	 * @ClassName: ImageGridAdapter
	 * @Description: 上传图片适配器
	 * 
	 * 
	 */

	@SuppressLint("HandlerLeak")
	public class ImageGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;

		Handler loadHandler = new PublishedReloadHandler(this);

		public ImageGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void reloadImages() {
			loadImagesAsync();
		}

		/**
		 * The extra cell is the add button. With 3 bitmaps the count is 4, positions 0 to 2 show
		 * images and position 3 is the add slot.
		 */
		@Override
		public int getCount() {
			// 多返回一张空白的图片用来添加（增加按钮）
			/** 需要一张空白图片做增加按钮 **/
			return com.valmetor.partner.images.SelectedImages.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The grid uses no item objects or ids, so null and 0 are returned for every position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ImageHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ImageHolder();
				holder.imageView = convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageHolder) convertView.getTag();
			}
			// Visibility is reset on every bind because a recycled view may have been hidden as
			// the add slot.
			holder.imageView.setVisibility(View.VISIBLE);
			if (position == com.valmetor.partner.images.SelectedImages.bitmaps.size()) {
				/** 最后一张放一张空白的 **/
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused));
				// An add slot at position 9 means nine bitmaps are already held, the limit, so the
				// add button is hidden.
				if (position == 9) {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView.setImageBitmap(com.valmetor.partner.images.SelectedImages.bitmaps.get(position));
			}
			return convertView;
		}

		public class ImageHolder {
			public ImageView imageView;
		}

		/**
		 * Loading runs on a new thread, so the grid is not filled until that task and its handler
		 * update the adapter.
		 */
		public void loadImagesAsync() {
			Thread t = new Thread(new PublishedLoadTask(this));
			t.start();
		}
	}

}
