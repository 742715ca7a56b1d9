/*
 * Shows each file path in the list as an ImageView decoded from that file. The adapter holds the
 * caller's list reference itself, so callers change that list and then call refresh to redraw.
 */
package com.valmetor.partner.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Thumbnails of picked image files.
 */
class ImageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> paths;

    ImageListAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * Only notifies the view; the shared list must already have been changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when an earlier path is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView; otherwise a new one is
        // created.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Every call decodes the whole file at full size; a path that cannot be decoded gives null
        // and an empty image.
        view.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        return view;
    }
}
