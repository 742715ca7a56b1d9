/*
 * Applies the seek bar value as the media stream volume, stores it in the GPSSetting, and shows it
 * on the video settings screen.
 */
package com.valmetor.partner.activity;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.valmetor.partner.bean.GPSSetting;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VideoActivity activity;
    final GPSSetting setting;

    VolumeSeekListener(VideoActivity activity, GPSSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setting.setVol(progress);
        AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        // Progress goes straight in as the volume index, so the bar's range should match the
        // stream's range; FLAG_SHOW_UI shows the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI);

        activity.sb_vol_tv.setText(progress + " ");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
