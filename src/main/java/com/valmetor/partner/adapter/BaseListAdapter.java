/*
 * Adapts a caller-supplied list to an Android list view and leaves the binding of each row to
 * subclasses. getView gets a ViewHolder from ViewHolder.get, using the stored context and layout
 * id, and passes it with the item at that position to convert. It then returns the holder's view.
 * The list is assigned by reference, so changes made through items or getItems show up once the
 * view refreshes.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valmetor.partner.bean.ViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> items;//数据
    protected final int layoutId;//布局
    protected LayoutInflater inflater;
    protected Context context;
    private ViewGroup parent;

    /**
     * 构造
     *
     * @param context Context
     * @param items   list
     */
    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        // Kept as passed. getCount and getItem read it directly, so a null list fails on the first
        // getCount call.
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(position, convertView, parent);
        // convert runs on every getView call, including when convertView is a recycled row, so
        // each row is fully rebound before it is returned.
        convert(holder, getItem(position));
        this.parent = parent;
        return holder.getConvertView();
    }

    /**
     * 数据/视图 绑定
     */
    public abstract void convert(ViewHolder holder, Object item);

    /**
     * 通过创建ViewHolder，复用数据
     */
    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutId,
                position);
    }


}
