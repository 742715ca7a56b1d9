/*
 * Base list adapter that keeps a list of items and hands each row's view to the subclass's
 * createItemView. Callers set the list with setItems and then call refresh so the attached list
 * redraws.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class DataListAdapter<T> extends BaseAdapter {

	private List<T> items;
	protected LayoutInflater inflater;
	protected Context context;
	public DataListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context=context;
	}

	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any items arrive.
		// getItem still needs a list to be set.
		return getItems() == null ? 0 : getItems().size();
	}

	public Object getItem(int position) {
		return getItems().get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	/**
	 * 获取items
	 */
	public List<T> getItems() {
		return items;
	}

	/**
	 * 设置items
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	/** 刷新组件内容 */
	public void refresh() {
		this.notifyDataSetChanged();

	}

	/**
	 * 创建item视图
	 */
	public abstract View createItemView(int position, View convertView,
			ViewGroup parent);
}
