/*
 * Lists image folders in a grid. onCreate initialises the shared ImageManager with the application
 * context, fetches the bucket list, decodes the add-picture icon into the static
 * placeholderBitmap, and then builds the grid. loadBuckets must run before initViews because
 * BucketAdapter is built from buckets. Item clicks and the cancel button go to listener classes
 * given this activity.
 */
package com.valmetor.partner.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.valmetor.partner.R;

import java.util.List;

/**
 * 这是放文件夹的页面
 * 
 */
public class TestPicActivity extends Activity {
	/**
	 * Static, so it outlives this activity and is overwritten every time onCreate runs.
	 */
	public static Bitmap placeholderBitmap;
	GridView gridView;
	TextView cancelButton;
	BucketAdapter adapter;
	ImageManager imageManager;
	List<ImageBucket> buckets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);

		// 在类的初始化的时候没有context，只有继承了Activity，才能getApplicationContext
		// getApplicationContext，为整个Application的存储空间,Activity只是Applacation下面的局部（也就是Application的范围大于Activity）
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		loadBuckets();
		initViews();
	}

	/**
	 * 加载所有图片到buckets集合，并加载图片
	 */
	private void loadBuckets() {
		buckets = imageManager.getBucketList(false);
		/** 显示不出来的图片占位图（增加的图片） **/
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused);
	}

	/**
	 * 初始化GridView和cancleButton
	 * 然后直接在activity中设置监听事件
	 */
	private void initViews() {
		gridView = findViewById(R.id.gridview);
		cancelButton = findViewById(R.id.cancel_button);
		adapter = new BucketAdapter(this, buckets);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new TestPicItemClickListener(this));
		cancelButton.setOnClickListener(new TestPicCancelListener(this));
	}

}
