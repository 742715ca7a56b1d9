/*
 * Fills a grid of CooperationStore cells, each with an image that xUtils loads from image1 and the
 * store's name. Every call inflates a fresh grid_mogu_shop_item view from context4 and ignores
 * convertView, so cells are never recycled.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.CooperationStore;

import org.xutils.x;

public class StoreGridAdapter<T> extends DataListAdapter<T> {
	
	private Context context4;
	public StoreGridAdapter(Context context){
		super(context);
		context4=context;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		
		View moguShop = LayoutInflater.from(context4).inflate(R.layout.grid_mogu_shop_item, null);// 使用LayoutInflater加载 R.layout.grid_mogu_shop_item 使之成为view
		ImageView ivMoguShop = moguShop.findViewById(R.id.iv_mogu_shop);// 在view中寻找id为iv_mogu_shop的控件
		TextView tvMoguShop = moguShop.findViewById(R.id.tv_mogu_shop);// 在view中寻找id为tv_mogu_shop的控件
		// The cast assumes items are CooperationStore, whatever T is. A null item leaves the new
		// cell blank.
		CooperationStore item=(CooperationStore) getItems().get(position);
		if (item!=null){
				x.image().bind(ivMoguShop, item.getImage1());
				tvMoguShop.setText(item.getName());
		}

		return moguShop;
	}
	

}
