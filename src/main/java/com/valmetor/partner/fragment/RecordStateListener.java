package com.valmetor.partner.fragment;

import com.valmetor.partner.widget.RecordButton;

import app.voice.AudioPlayer;

/**
 * While the user holds the talk button, voice playback stops and the button shows as pressed.
 */
class RecordStateListener implements RecordButton.RecordStateListener {
    final OwnTeamMateFragment fragment;

    RecordStateListener(OwnTeamMateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordStateChanged(boolean recording) {
        if (recording) {
            AudioPlayer.getInstance().stop();
        }
        fragment.recordButton.setSelected(recording);
    }
}
