/*
 * Maps each CycleLine to a row with its image, its title, and its distance shown in km.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.CycleLine;

/**
 * Road-book rows: picture, title and distance in km.
 */
public class CycleLineAdapter<T> extends ListRowAdapter<T> {

    public CycleLineAdapter(Context context) {
        super(context);
    }

    @Override
    String imageOf(T item) {
        return ((CycleLine) item).getImg();
    }

    @Override
    String titleOf(T item) {
        return text(((CycleLine) item).getTitle());
    }

    @Override
    String subtitleOf(T item) {
        Double distance = ((CycleLine) item).getDistance();
        // The fraction is dropped before dividing: a distance of 12345.6 becomes 12345, then
        // 12.345 as a float, shown as 12.345km. A null distance shows nothing.
        return distance == null ? "" : distance.intValue() / 1000.0f + "km";
    }
}
