package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valmetor.partner.bean.Active;
import com.valmetor.partner.util.TimeUtil;

/**
 * Activity rows: picture, title and the start-to-stop dates.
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
        return date(((Active) item).getStartTime()) + " - " + date(((Active) item).getStopTime());
    }

    /** Epoch milliseconds held as a string, shown as a date. */
    private static String date(String millis) {
        return TextUtils.isEmpty(millis) ? "" : TimeUtil.formatDate(Long.parseLong(millis));
    }
}
