/*
 * Maps each Club to a row: the logo as picture, the name as title, and the brand and address
 * joined by two spaces, with null fields shown as empty text.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.Club;

/**
 * Car-shop rows (clubs of type 2): logo, name, brand and address.
 */
public class CarShopAdapter<T> extends ListRowAdapter<T> {

    public CarShopAdapter(Context context) {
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
        return text(((Club) item).getBrand()) + "  " + text(((Club) item).getAddress());
    }
}
