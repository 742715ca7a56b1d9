/*
 * Shows a full-screen ride summary from four preformatted strings plus a share label, then reports
 * the confirm tap and closes. The label depends on a date string kept in the "belterInfo"
 * preferences. The first showing on a day that differs from the stored date gets the label with
 * the points note and stores that day's date. Later showings that day get the plain label.
 */
package com.valmetor.partner.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EndDriveDialog extends Dialog implements View.OnClickListener {

    private Context context;

    ImageView sureImage;
    private TextView distanceText;
    private TextView cycleTimeText;
    private TextView averageText;
    private TextView kcalText;
    private TextView shareText;
    private OnSureClickListener listener;
    private String distance;
    private String cycleTime;
    private String average;
    private String kcal;
    SharedPreferences prefs = null;

    /**
     * The four strings are only stored here and reach the views in onCreate, which runs when the
     * dialog is first shown. The listener must be non-null because onClick calls it without a
     * check.
     */
    public EndDriveDialog(Context context, OnSureClickListener listener,String distance,String cycleTime,String average,String kcal) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.distance=distance;
        this.cycleTime=cycleTime;
        this.average=average;
        this.kcal=kcal;
        prefs=context.getSharedPreferences("belterInfo",
                Activity.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_end_drive);
        // Clearing the window background and stretching the window to match its parent lets the
        // layout itself cover the whole screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        sureImage = findViewById(R.id.img_sure);
        distanceText = findViewById(R.id.tv_distance);
        cycleTimeText = findViewById(R.id.tv_cycle_time);
        averageText = findViewById(R.id.tv_average);
        kcalText = findViewById(R.id.tv_kcal);
        shareText = findViewById(R.id.tv_share);
        distanceText.setText(distance);
        cycleTimeText.setText(cycleTime);
        averageText.setText(average);
        kcalText.setText(kcal);
        // Dates compare as "yyyy-MM-dd" text in the device's default time zone, so an empty
        // default or any earlier stored day takes the else branch.
        if(prefs.getString("today","").equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))){
            shareText.setText("分享");
        }else{
            shareText.setText("分享（可获100积分）");
            // commit() writes synchronously, so the date is stored before the dialog's views
            // finish setting up.
            prefs.edit().putString("today",new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
        }
        sureImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sure:
                listener.onSureClick();
                dismiss();
                break;
        }

    }

    public interface OnSureClickListener {
        void onSureClick();
    }
}
