/*
 * Turns a press on the image into a recording through an AudioRecordHelper: press starts it,
 * release inside keeps it if it lasted at least MIN_SECONDS, and release outside or a cancel
 * discards it; either way the finish listener hears once, with the path or null. recordState
 * guards both ends, so a second press while recording and a release with nothing recording are
 * ignored. Each recording starts a RecordTimerTask thread.
 */
package com.valmetor.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.voice.AudioRecordHelper;

/**
 * Hold to talk: pressing starts a voice recording, letting go ends it and hands the file to the
 * listener (null when shorter than a second or when the finger slid off the button). While
 * recording, the button's opacity follows the input volume.
 */
public class RecordButton extends ImageView {

    public interface RecordFinishListener {
        void onVoiceRecorded(String audioPath);
    }

    public interface RecordStateListener {
        void onRecordStateChanged(boolean recording);
    }

    /** Shortest recording kept, in seconds. */
    private static final double MIN_SECONDS = 1.0;

    volatile double recordTime;
    /** 0 idle, 1 recording. */
    volatile int recordState;
    volatile boolean pauseVolumeUpdate;
    volatile int volume;
    AudioRecordHelper recorder;
    final RecordButtonHandler volumeHandler = new RecordButtonHandler(this);
    private RecordFinishListener listener;
    private RecordStateListener stateListener;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioRecord(AudioRecordHelper recorder) {
        this.recorder = recorder;
    }

    public void setRecordListener(RecordFinishListener listener) {
        this.listener = listener;
    }

    public void setRecordStateListener(RecordStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the move, up and cancel events of the gesture
        // coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean outside = event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight();
                // Sliding outside only sets pauseVolumeUpdate; keeping or discarding is decided at
                // release.
                pauseVolumeUpdate = outside;
                break;
            case MotionEvent.ACTION_UP:
                boolean slidOff = event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight();
                finishRecording(!slidOff);
                // Calling performClick on release lets click listeners and accessibility still see
                // a tap.
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startRecording() {
        // Nothing happens without a recorder, while already recording, or when start returns
        // false; state and listeners change only after a successful start.
        if (recorder == null || recordState == 1 || !recorder.start()) {
            return;
        }
        recordState = 1;
        if (stateListener != null) {
            stateListener.onRecordStateChanged(true);
        }
        pauseVolumeUpdate = false;
        new Thread(new RecordTimerTask(this)).start();
    }

    private void finishRecording(boolean keep) {
        if (recordState != 1) {
            return;
        }
        recordState = 0;
        if (stateListener != null) {
            stateListener.onRecordStateChanged(false);
        }
        // Restores full opacity, which refreshVolume may have lowered.
        setAlpha(1f);
        // recordTime is compared in seconds: 0.8 is cancelled and reported as null, 1.0 or more is
        // stopped and its path handed on.
        if (keep && recordTime >= MIN_SECONDS) {
            String path = recorder.stop();
            if (listener != null) {
                listener.onVoiceRecorded(path);
            }
        } else {
            recorder.cancel();
            if (listener != null) {
                listener.onVoiceRecorded(null);
            }
        }
    }

    /** Shows the last sampled volume (0 to 7) as the button's opacity. */
    void refreshVolume() {
        if (recordState == 1) {
            // Volume 0 gives 0.4 opacity, 3.5 gives 0.7 and 7 gives 1.0; nothing changes unless
            // recording.
            setAlpha(0.4f + 0.6f * volume / 7f);
        }
    }
}
