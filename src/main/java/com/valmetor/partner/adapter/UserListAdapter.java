/*
 * Maps each User to a row with avatar, nickname as title and signature as subtitle. setData
 * replaces the items through setItems.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.User;

/**
 * User rows: avatar, nickname and signature.
 */
public class UserListAdapter<T> extends ListRowAdapter<T> {

    public UserListAdapter(Context context) {
        super(context);
    }

    @Override
    String imageOf(T item) {
        return ((User) item).getImg();
    }

    @Override
    String titleOf(T item) {
        return text(((User) item).getNickname());
    }

    @Override
    String subtitleOf(T item) {
        return text(((User) item).getSignature());
    }

    public void setData(java.util.List<T> data) {
        setItems(data);
    }
}
