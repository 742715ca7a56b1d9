// Stand-in for Baidu speech SDK's BasePlayer (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer.player;

import android.media.AudioManager;

import com.baidu.speechsynthesizer.config.SpeechParams;
import com.baidu.speechsynthesizer.data.AudioQueue;

/** State shared by players: the queue they play from, the parameters and the run flags. */
public abstract class BasePlayer {
    protected AudioQueue audioQueue;
    protected SpeechParams params;
    protected PlayerListener listener;
    protected int streamType = AudioManager.STREAM_MUSIC;
    protected volatile boolean started;
    protected volatile boolean stopped;
    protected volatile boolean running;
    protected volatile boolean paused;
    protected volatile boolean buffering;

    public abstract void start();

    protected abstract void pause(boolean isPaused);

    protected abstract void stop(boolean hasError, boolean isStopByCaller);
}
