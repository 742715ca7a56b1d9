package com.valmetor.partner.activity;

import com.valmetor.partner.widget.DateSelectDialog;

import java.util.Locale;

/**
 * Shows the picked end date (yyyy-MM-dd) and keeps it for the request.
 */
class DateSelectListener implements DateSelectDialog.OnDateSelectListener {
    final CreateRanksActivity activity;

    DateSelectListener(CreateRanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        activity.dateText = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        activity.dateTextView.setText(activity.dateText);
    }
}
