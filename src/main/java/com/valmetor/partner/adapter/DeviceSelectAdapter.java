/*
 * Lists Device entries by nickname and device id, with no picture, and tracks one selected
 * position whose row gets a coloured background. setSelectedPosition stores the index and calls
 * notifyDataSetChanged, so visible rows repaint.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valmetor.partner.bean.Device;

import java.util.List;

/**
 * Device rows (nickname, device id) with one selected row, shown highlighted.
 */
public class DeviceSelectAdapter<T> extends ListRowAdapter<T> {
    /**
     * Starts at 0, so the first row shows as selected before any call. Nothing here bounds it by
     * the item count.
     */
    private int selectedPosition = 0;

    public DeviceSelectAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Child index, within the list view, of the first row on screen. */
    public int getFirstVisibleIndex() {
        return 0;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        View row = super.createItemView(position, convertView, parent);
        // Every bind sets the colour: opaque for the selected position and fully transparent
        // otherwise, so recycled rows keep no stale highlight.
        row.setBackgroundColor(position == selectedPosition ? 0xFFBBDEFB : 0x00000000);
        return row;
    }

    @Override
    String imageOf(T item) {
        return null;
    }

    @Override
    String titleOf(T item) {
        return text(((Device) item).getNickname());
    }

    @Override
    String subtitleOf(T item) {
        return text(((Device) item).getDeviceId());
    }
}
