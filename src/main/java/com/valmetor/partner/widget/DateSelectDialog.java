/*
 * Wraps DatePickerDialog with a 1-12 month: the stored date starts at today, setDate and each pick
 * update it, and every conversion to the platform's 0-11 month happens here.
 */
package com.valmetor.partner.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Picks a date; the listener gets year, month (1-12) and day.
 */
public class DateSelectDialog {

    public interface OnDateSelectListener {
        void onDateSelected(int year, int month, int day);
    }

    private final Context context;
    private int year, month, day;
    private OnDateSelectListener listener;
    private DatePickerDialog dialog;

    public DateSelectDialog(Context context) {
        this.context = context;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added; December, 11, is stored as 12.
        setDate(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                calendar.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** month is 1-12. */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // Only a dialog already made by show is moved; before that the stored date is simply used
        // when show builds one.
        if (dialog != null) {
            dialog.updateDate(year, month - 1, day);
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A new dialog is built on each show from the stored date, converted to a 0-11 month; a
        // day below 1 is raised to 1.
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                year = y;
                month = m + 1;
                day = d;
                if (listener != null) {
                    listener.onDateSelected(year, month, day);
                }
            }
        }, year, month - 1, Math.max(1, day));
        dialog.show();
    }
}
