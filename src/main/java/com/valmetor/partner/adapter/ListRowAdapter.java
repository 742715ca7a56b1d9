/*
 * Base for the single-layout list adapters. It inflates item_list_row when no view is recycled and
 * resets the image to a default. It then asks the subclass's imageOf, titleOf and subtitleOf about
 * the item at that position, and loads any picture URL with xUtils.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;

import org.xutils.x;

/**
 * A list whose rows show an image, a title and a subtitle (layout item_list_row).
 */
abstract class ListRowAdapter<T> extends DataListAdapter<T> {

    ListRowAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_row, parent, false);
        }
        ImageView image = ViewHolderUtils.get(convertView, R.id.row_image);
        TextView title = ViewHolderUtils.get(convertView, R.id.row_title);
        TextView subtitle = ViewHolderUtils.get(convertView, R.id.row_subtitle);
        T item = getItems().get(position);
        String url = imageOf(item);
        // The default is set first, so a row whose item has no image never shows a previous item's
        // picture.
        image.setImageResource(R.drawable.image_default);
        if (!TextUtils.isEmpty(url)) {
            // Trims the URL and deletes every comma: " pic.png," becomes "pic.png".
            x.image().bind(image, url.trim().replaceAll(",", ""));
        }
        title.setText(titleOf(item));
        subtitle.setText(subtitleOf(item));
        return convertView;
    }

    abstract String imageOf(T item);

    abstract String titleOf(T item);

    abstract String subtitleOf(T item);

    /**
     * Turns null into an empty string and any other value into its toString, so strings and
     * numbers alike can fill a TextView.
     */
    static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
