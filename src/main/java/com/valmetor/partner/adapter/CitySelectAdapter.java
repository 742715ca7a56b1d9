/*
 * Rows of City entries showing avatar and name. The subtitle reads 已选 (selected) only when the
 * adapter was built with showChecked and the item is checked, and is empty otherwise.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.City;

import java.util.List;

/**
 * Picked team-mate rows (City: user id, name, image); with showChecked a checked row says so.
 */
public class CitySelectAdapter<T> extends ListRowAdapter<T> {
    /**
     * Fixed at construction. False hides the selected mark even for checked items.
     */
    private final boolean showChecked;

    public CitySelectAdapter(Context context, boolean showChecked) {
        super(context);
        this.showChecked = showChecked;
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public List<T> getData() {
        return getItems();
    }

    @Override
    String imageOf(T item) {
        return ((City) item).getUserImg();
    }

    @Override
    String titleOf(T item) {
        return text(((City) item).getName());
    }

    @Override
    String subtitleOf(T item) {
        return showChecked && ((City) item).isChecked() ? "已选" : "";
    }
}
