/*
 * Maps a seek bar to the distance-based rate in the shared GPSSetting and shows the chosen value
 * in kilometres on the video settings screen.
 */
package com.valmetor.partner.activity;

import android.widget.SeekBar;

import com.valmetor.partner.bean.GPSSetting;

class KmRateSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VideoActivity activity;
    final GPSSetting setting;

    KmRateSeekListener(VideoActivity activity, GPSSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Zero is raised to 1, so the stored rate is never below 1: progress 0 stores 1 and shows
        // "1km", progress 5 stores 5 and shows "5km".
        if (progress == 0) {
            setting.setKmBdRate(1);
            activity.tv_jli.setText("1km");
        } else {
            setting.setKmBdRate(progress);
            activity.tv_jli.setText(progress + "km");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
