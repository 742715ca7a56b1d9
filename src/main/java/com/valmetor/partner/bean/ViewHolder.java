/*
 * Lets a list adapter reuse an inflated row and its child views. get inflates a new row when none
 * is recycled, and otherwise returns the holder kept in the recycled row's tag. getView looks up
 * each child once and caches it in a SparseArray keyed by id.
 */
package com.valmetor.partner.bean;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *  ViewHolder工具类，简化绘制adapter时繁琐的方法
 *  调用:
 *     @Override
 * 	   public View getView(int position, View convertView, ViewGroup parent) {
 * 		 ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.list_item, position);
 *  	 return viewHolder.getConvertView();
 * }
 */
public class ViewHolder {
	
	private final SparseArray<View> mViews;
	private View mConvertView;

	private ViewHolder(Context context,
			ViewGroup parent, int layoutId, int position) {
		mViews = new SparseArray<View>();
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag lets get recover this holder from a recycled convertView; a convertView not
		// created here would fail the cast.
		mConvertView.setTag(this);
	}

	/**
	 * 创建一个ViewHolder
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		return (ViewHolder) convertView.getTag();
	}

	/**
	 * 通过viewId获取控件
	 */
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked cast: the type the caller asks for must match the real view, or a
		// ClassCastException is thrown where the result is used.
		return (T) view;
    }

	public View getConvertView() {
        return mConvertView;
    }

}
