/*
 * Keeps the spinner's adapter view taking focus ahead of its children whether or not an item is
 * selected, on the drive record screen.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class FocusSpinnerListener implements AdapterView.OnItemSelectedListener {
    final DriveRecordActivity activity;

    FocusSpinnerListener(DriveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // FOCUS_BEFORE_DESCENDANTS lets the view group itself take focus before any child; both
        // callbacks apply the same setting.
        parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }
}
