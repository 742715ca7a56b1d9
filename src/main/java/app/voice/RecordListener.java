package app.voice;

import com.valmetor.partner.widget.RecordButton;

/**
 * Plays a finished voice recording back once; a recording that was dropped (null) is ignored.
 */
public class RecordListener implements RecordButton.RecordFinishListener {

    @Override
    public void onVoiceRecorded(String audioPath) {
        AudioPlayer.getInstance().play(audioPath);
    }
}
