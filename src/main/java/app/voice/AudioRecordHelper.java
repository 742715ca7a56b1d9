package app.voice;

import android.media.MediaRecorder;

import com.valmetor.partner.MoGuApplication;

import java.io.File;
import java.io.IOException;

/**
 * Records voice messages from the microphone to AMR files in the app's cache folder.
 */
public class AudioRecordHelper {

    private MediaRecorder recorder;
    private String path;

    /** Starts a new recording; false when the microphone cannot be used. */
    public boolean start() {
        File dir = new File(MoGuApplication.getInstance().getCacheDir(), "voice");
        dir.mkdirs();
        path = new File(dir, System.currentTimeMillis() + ".amr").getPath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (IOException | RuntimeException e) {
            release();
            path = null;
            return false;
        }
    }

    /** Stops the recording and gives its file path (null when nothing was recorded). */
    public String stop() {
        if (recorder == null) {
            return null;
        }
        String result = path;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            new File(path).delete();
            result = null;
        }
        release();
        return result;
    }

    /** Stops and deletes the recording. */
    public void cancel() {
        String file = stop();
        if (file != null) {
            new File(file).delete();
        }
    }

    /** Loudness of the input since the last call, 0 to 7. */
    public int getVolume() {
        if (recorder == null) {
            return 0;
        }
        try {
            return Math.min(7, recorder.getMaxAmplitude() * 8 / 32768);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
