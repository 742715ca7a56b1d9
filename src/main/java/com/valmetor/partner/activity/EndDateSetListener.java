package com.valmetor.partner.activity;

import com.valmetor.partner.widget.DateSelectDialog;

import java.util.Locale;

/**
 * Shows the picked end date (yyyy-MM-dd) and keeps it for the save.
 */
class EndDateSetListener implements DateSelectDialog.OnDateSelectListener {

    final TeamMateChargeActivity activity;

    EndDateSetListener(TeamMateChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        activity.endTimeText = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        activity.dateText.setText(activity.endTimeText);
    }
}
