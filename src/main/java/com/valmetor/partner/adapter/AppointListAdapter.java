/*
 * Turns each Appoint into a list row with no picture, the name as title, and the description plus
 * the formatted end date as subtitle.
 */
package com.valmetor.partner.adapter;

import android.content.Context;

import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.util.TimeUtil;

/**
 * Bike-group rows: name, description and end date.
 */
public class AppointListAdapter extends ListRowAdapter<Appoint> {

    public AppointListAdapter(Context context) {
        super(context);
    }

    @Override
    String imageOf(Appoint item) {
        return null;
    }

    @Override
    String titleOf(Appoint item) {
        return text(item.getName());
    }

    @Override
    String subtitleOf(Appoint item) {
        // A null end time leaves the date part empty. Any other value must be a decimal long, or
        // Long.parseLong throws.
        return text(item.getDescr()) + "  " + (item.getEndTime() == null ? "" : TimeUtil.formatDate(Long.parseLong(item.getEndTime())));
    }
}
