// Stand-in for Baidu speech SDK's SpeechSynthesizer (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer;

import com.baidu.speechsynthesizer.config.SpeechParams;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * No synthesis service here: speak() makes no sound and reports, on the calling thread and in
 * order, onStartWorking, onNewDataArrive(empty, end), onBufferProgressChanged(100),
 * onSynthesizeFinish, onSpeechStart, onSpeechProgressChanged(100), onSpeechFinish; it returns 0.
 * It records each text it was asked to say (see spoken()).
 */
public class SpeechSynthesizer {
    private static final List<String> SPOKEN = new ArrayList<String>();
    private final SpeechSynthesizerListener listener;
    private final SpeechParams params = new SpeechParams();
    private int audioStreamType;

    public SpeechSynthesizer(android.content.Context context, String name, SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    public void setParam(String key, String value) {
        params.getParams().put(key, value);
    }

    /** Every text spoken so far, oldest first. */
    public static synchronized List<String> spoken() {
        return new ArrayList<String>(SPOKEN);
    }

    public int speak(String text) {
        synchronized (SpeechSynthesizer.class) {
            SPOKEN.add(text);
        }
        SpeechLogger.logD("speak " + text + " " + params.getParams());
        listener.onStartWorking(this);
        listener.onNewDataArrive(this, new byte[0], true);
        listener.onBufferProgressChanged(this, 100);
        listener.onSynthesizeFinish(this);
        listener.onSpeechStart(this);
        listener.onSpeechProgressChanged(this, 100);
        listener.onSpeechFinish(this);
        return 0;
    }
}
