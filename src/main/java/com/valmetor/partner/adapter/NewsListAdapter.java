/*
 * Shows Active items as news rows: image, title, and the content text as subtitle, with null
 * fields appearing as empty text.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.Active;

/**
 * News rows: picture, title and the text.
 */
public class NewsListAdapter<T> extends ListRowAdapter<T> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    String imageOf(T item) {
        return ((Active) item).getImg();
    }

    @Override
    String titleOf(T item) {
        return text(((Active) item).getTitle());
    }

    @Override
    String subtitleOf(T item) {
        return text(((Active) item).getContent());
    }
}
