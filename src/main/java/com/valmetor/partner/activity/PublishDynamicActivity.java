/*
 * Composes a new dynamic from text and from pictures taken from the gallery or the camera. Gallery
 * picks return with request code 0 and camera shots with request code 1. onActivityResult turns
 * each result into a Bitmap shown in the MutiPictureSelect strip and a Base64 string appended to
 * imagePaths. The camera writes to photoPath, which is saved in onSaveInstanceState and restored
 * in onCreate so a recreated activity can still read the shot. Publishing goes through
 * DynamicPublishClickListener, and onPublished closes the screen when the status code is 200.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.FriendsDynamic;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.widget.TipsLoadingDialog;
import com.valmetor.partner.widget.MutiPictureSelect;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.dynamic.PublishCallback;
import com.valmetor.partner.util.Base64Utils;
import com.valmetor.partner.util.UriPathUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.StorageUtil;

public class PublishDynamicActivity extends BaseActivity implements
		View.OnClickListener, PublishCallback {
	@ViewInject(R.id.et_sendmessage) EditText contentInput;
	@ViewInject(R.id.multi_photoSelect) MutiPictureSelect pictureSelect;
	@ViewInject(R.id.iv_openalbum) ImageView albumButton;
	@ViewInject(R.id.iv_opencamera) ImageView cameraButton;
	@ViewInject(R.id.words_remaining) TextView counterView;
	@ViewInject(R.id.face_container) View extraView;
	@ViewInject(R.id.mg_right) Button publishButton;

	/**
	 * File the camera writes into; set by launchCamera and read when request 1 returns.
	 */
	private String photoPath;
	private Bitmap thumbnail;
	private int imageSize;
	/**
	 * Holds Base64 image text, not file paths, one entry per accepted image in arrival order.
	 */
	List<String> imagePaths = new ArrayList<String>();;

	TipsLoadingDialog progressDialog;

	FriendsDynamic dynamic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target if the activity was recreated while the camera app was in
		// front.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.activity_publishdynamic);
		ViewUtils.inject(this);
		
		initViews();
	}

	private void initViews() {
		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		extraView.setOnClickListener(this);
		dynamic = new FriendsDynamic();

		// 设置发布按钮
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("发布");
		publishButton.setOnClickListener(new DynamicPublishClickListener(this));

		
		setListener(new InitCallback(this));

		// Converts 1 dp to pixels, rounding to nearest. Density 1.5 gives 1.5 + 0.5 = 2.0, so 2;
		// density 3.0 gives 3.5, so 3.
		imageSize = (int) (1 * MoGuApplication.getInstance().density + 0.5f);
		
		pictureSelect.setDip(imageSize);

		pictureSelect.setMutiPictureSelectListener(new DynamicPictureSelectListener(
				this));

		contentInput.setOnTouchListener(new EditTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_openalbum:
			StorageUtil.hideSoftKeyboard(this, contentInput);
			// With no picture yet the gallery opens; otherwise only the existing picture strip is
			// shown again.
			if (pictureSelect.getCount() == 0) {
				openGallery();
			} else {
				pictureSelect.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_opencamera:
			StorageUtil.hideSoftKeyboard(this, contentInput);
			if (pictureSelect.getCount() == 0) {
				openCamera();
			} else {
				pictureSelect.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.face_container:

			// The first click on this view only installs ExtraViewClickListener; later clicks go
			// to that listener.
			extraView.setOnClickListener(new ExtraViewClickListener(this));
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed pickers are ignored, so photoPath and imagePaths stay as they were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:

				ContentResolver resolver = getContentResolver();

				Uri originalUri = data.getData(); // 获得图片的uri

				try {
					// Any exception from decoding or from the path lookup is caught below and
					// reported with a toast.
					Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri); // 显得到bitmap图片

					if (bm != null) {
						// The Base64 text is appended only when a Bitmap was decoded.
						String content = Base64Utils.bitmapToBase64(bm);
						pictureSelect.addPhoto(bm,
								UriPathUtil.getPath(this, originalUri));
						imagePaths.add(content);
					}
				} catch (Exception e) {
					ToastUtil.show(this, "图片加载失败");
					// recycle bitmap
					if (thumbnail != null && !thumbnail.isRecycled()) {
						thumbnail.recycle();
						thumbnail = null;
					}
				}

				break;
			case 1:
				if(StorageUtil.isSdCardMounted()){
					try {
						// Rotates the decoded file by the degree read from that same file before
						// compressing it.
						Bitmap thumb = Base64Utils.rotateBitmap(
								Base64Utils.readPictureDegree(photoPath),
								Base64Utils.decodeFile(photoPath));
	
						// The compressed string is encoded once more before it joins the gallery
						// entries in imagePaths.
						String c = Base64Utils.compressBitmap(thumb);
						c = Base64Utils.encodeString(c);
						imagePaths.add(c);
	
						Uri origUri = Uri.parse(photoPath);
	
						if (thumb != null) {
							pictureSelect.addPhoto(
									thumb, photoPath);
						}
					} catch (Exception e) {
						ToastUtil.show(this, "图片加载失败");
						// recycle bitmap
						if (thumbnail != null && !thumbnail.isRecycled()) {
							thumbnail.recycle();
							thumbnail = null;
						}
					}
				}else{
					ToastUtil
					.show(this, getResources().getString(R.string.no_sdcard));
				}
				break;
			}
		}
	}

	private void openGallery() {
		// false selects the plain pick intent, without the crop extras.
		startPicker(false);
	}

protected void startPicker(boolean choiceable) {
		
		// An ActivityNotFoundException, raised when no app handles the pick intent, is swallowed:
		// nothing opens and no message appears.
		try {
			startActivityForResult(buildPickIntent(choiceable),
					0);
		} catch (ActivityNotFoundException e) {

		}
	}

	// 构建系统相册的访问intent
	private Intent buildPickIntent(boolean withCrop) {
		// Gallery
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
		pickIntent.setType("image/*");

		// When cropping is requested, asks for a 1:1 crop scaled to 320 by 320 and returned as
		// bitmap data.
		if (withCrop) {
			pickIntent.putExtra("crop", "true");
			// 宽高的比例
			pickIntent.putExtra("aspectX", 1);
			pickIntent.putExtra("aspectY", 1);
			// 图片的大小
			pickIntent.putExtra("outputX", 320);
			pickIntent.putExtra("outputY", 320);
			// 是否将数据保留在Bitmap中返回
			pickIntent.putExtra("return-data", true);
			pickIntent.putExtra("outputFormat", "JPEG");
			pickIntent.putExtra("noFaceDetection", true); // no face detection
		}
		return pickIntent;
	}

	private void openCamera() {
		launchCamera();
	}

	final void launchCamera() {
		File desDir = new File(StorageUtil.imageDir);
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
		// The current time in milliseconds gives each shot its own file name.
		photoPath = StorageUtil.imageDir
				+ System.currentTimeMillis() + ".jpg";
		File vFile = new File(photoPath);
		if (vFile.exists()) {
			vFile.delete();
		} else {
			try {
				vFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera app write the full image to photoPath, so case 1 never
		// reads the result intent's data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(photoPath)));

		// Request code 1 selects the camera branch of onActivityResult.
		startActivityForResult(intent, 1);
	}
	
	@Override
	public void onPublished(MoguData<Object> moguData) {
		if (progressDialog != null)
			progressDialog.dismiss();
		// Only status 200 finishes the screen; for any other code the activity stays open and the
		// server message is toasted.
		if (moguData.getStatuscode() == 200) {

			finish();
		}
		ToastUtil.show(this, moguData.getStatuscode() == 200 ? "发表成功" : moguData.getMessage());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing dialog from leaking its window after the activity is
		// gone.
		if (progressDialog != null)
			progressDialog.dismiss();

	}

}
