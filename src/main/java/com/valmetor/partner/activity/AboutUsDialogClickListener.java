/*
 * Shows a dialog whose window holds the photo_tema layout, keeps it in the activity's dialog
 * field, and dismisses it when the miv view inside that layout is tapped.
 */
package com.valmetor.partner.activity;

import android.app.AlertDialog;
import android.view.View;

import com.valmetor.partner.R;

class AboutUsDialogClickListener implements View.OnClickListener {
    final AboutUsActivity activity;
    AboutUsDialogClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = new AlertDialog.Builder(activity).create();
        activity.dialog.show();
        activity.dialog.getWindow().setContentView(R.layout.photo_tema);

        // Dismisses through the field, so it closes whichever dialog the field holds when the tap
        // happens.
        activity.dialog.getWindow().findViewById(R.id.miv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.dialog.dismiss();
            }
        });
    }
}
