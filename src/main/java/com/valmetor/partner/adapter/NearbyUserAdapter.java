/*
 * Maps each NearbyUser to a row built from its nested user: the avatar, the nickname as title and
 * the signature as subtitle.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.NearbyUser;

/**
 * Nearby-user rows: avatar, nickname and signature.
 */
public class NearbyUserAdapter<T> extends ListRowAdapter<T> {

    public NearbyUserAdapter(Context context) {
        super(context);
    }

    @Override
    String imageOf(T item) {
        // When the nested user is null, the row gets no image and an empty title and subtitle
        // instead of throwing.
        return ((NearbyUser) item).getUser() == null ? null : ((NearbyUser) item).getUser().getImg();
    }

    @Override
    String titleOf(T item) {
        return ((NearbyUser) item).getUser() == null ? "" : text(((NearbyUser) item).getUser().getNickname());
    }

    @Override
    String subtitleOf(T item) {
        return ((NearbyUser) item).getUser() == null ? "" : text(((NearbyUser) item).getUser().getSignature());
    }
}
