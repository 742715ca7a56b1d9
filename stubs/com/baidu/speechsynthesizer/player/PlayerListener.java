// Stand-in for Baidu speech SDK's PlayerListener (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer.player;

/** What a player reports while playing synthesized audio. */
public interface PlayerListener {
    void onPlayStart(BasePlayer player);

    void onPlayPause(BasePlayer player);

    void onPlayResume(BasePlayer player);

    void onPlayProgressChange(BasePlayer player, int progress);

    void onPlayFinish(BasePlayer player);

    void onPlayError(BasePlayer player, int code);

    void onError(BasePlayer player, int code, String description);
}
