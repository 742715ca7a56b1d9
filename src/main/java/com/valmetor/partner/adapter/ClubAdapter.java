/*
 * Maps each Club to a row with its logo, its name as title and its description as subtitle, with
 * null text shown as empty.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.Club;

/**
 * Club rows: logo, name and description.
 */
public class ClubAdapter<T> extends ListRowAdapter<T> {

    public ClubAdapter(Context context) {
        super(context);
    }

    @Override
    String imageOf(T item) {
        return ((Club) item).getLogo();
    }

    @Override
    String titleOf(T item) {
        return text(((Club) item).getName());
    }

    @Override
    String subtitleOf(T item) {
        return text(((Club) item).getDescription());
    }
}
