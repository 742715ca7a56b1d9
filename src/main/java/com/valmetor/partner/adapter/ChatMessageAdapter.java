/*
 * Shows each AppointChat as a row whose title is its content, with no picture and an empty
 * subtitle. setData replaces the items through setItems.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.AppointChat;

/**
 * Chat-history rows: the message text.
 */
public class ChatMessageAdapter<T> extends ListRowAdapter<T> {

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    @Override
    String imageOf(T item) {
        return null;
    }

    @Override
    String titleOf(T item) {
        return text(((AppointChat) item).getContent());
    }

    @Override
    String subtitleOf(T item) {
        return "";
    }

    public void setData(java.util.List<T> data) {
        setItems(data);
    }
}
