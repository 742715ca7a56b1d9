package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.Active;

/**
 * Activity rows: picture, title and the start-to-stop time.
 */
public class ActiveListAdapter<T> extends ListRowAdapter<T> {

    public ActiveListAdapter(Context context) {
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
        return text(((Active) item).getStartTime()) + " - " + text(((Active) item).getStopTime());
    }
}
