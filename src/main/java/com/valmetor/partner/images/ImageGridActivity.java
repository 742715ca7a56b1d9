/*
 * Shows one album's images in a grid. onCreate initialises the shared ImageManager with the
 * application context, reads the image list from the "imagelist" intent extra, then builds the
 * grid and wires the done button. The adapter receives the list and an ImageGridHandler tied to
 * this activity. Selection, item clicks and the done button each go to listener classes that are
 * given this activity.
 */
package com.valmetor.partner.images;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.valmetor.partner.R;

import java.util.List;

/**
 * 这个页面呢显示“独立的”单个相册
 * 
 */
public class ImageGridActivity extends Activity {
	GridView gridView;
	ImageGridAdapterItem adapter;
	Handler handler = new ImageGridHandler(this);
	ImageManager imageManager;
	Button doneButton;

	/** 把list集合赋过来 */
	List<ImageItem> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// 从ImageManager管理类实例化
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		// The extra must be read before initGrid, because the adapter is built from items.
		items = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		initGrid();

		doneButton = findViewById(R.id.bt);
		doneButton.setOnClickListener(new ImageGridDoneListener(this));
	}

	/**
	 * 初始化GridView，和Adapter
	 */
	private void initGrid() {
		gridView = findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapterItem(this, items, handler);
		gridView.setAdapter(adapter);
		adapter.setSelectListener(new ImageGridSelectListener(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}

}
