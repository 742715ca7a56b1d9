/*
 * Shows a blocking progress dialog that back presses and outside taps cannot cancel. It displays
 * the given message and starts the frame animation of the GPS image.
 */
package com.valmetor.partner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;

public class GpsLoadingDialog extends AlertDialog {

    private String message = null;
    private TextView tipsText;

    public GpsLoadingDialog(Context context, String message) {
        super(context, R.style.deviceInputDialogStyle);
        this.message = message;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_gps_loading);

        tipsText = findViewById(R.id.tips_loading_msg);
        tipsText.setText(message);
        ImageView gpsLoading= findViewById(R.id.iv_gps);
        // The cast requires the layout to give iv_gps an AnimationDrawable. The animation is
        // started once, when the dialog is first created.
        AnimationDrawable drawable = (AnimationDrawable) gpsLoading.getDrawable();
        drawable.start();
    }

}
