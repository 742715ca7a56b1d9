/*
 * Maps a seek bar to the time-based rate in the shared GPSSetting and shows the value in minutes
 * on the video settings screen.
 */
package com.valmetor.partner.activity;

import android.widget.SeekBar;

import com.valmetor.partner.bean.GPSSetting;

class TimeRateSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VideoActivity activity;
    final GPSSetting setting;

    TimeRateSeekListener(VideoActivity activity, GPSSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Zero is raised to 1: progress 0 stores 1 and shows "1min", progress 10 stores 10 and
        // shows "10min".
        if (progress == 0) {
            setting.setTimeBdRate(1);
            activity.tv_shjian.setText("1min");
        } else {
            setting.setTimeBdRate(progress);
            activity.tv_shjian.setText(progress + "min");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
