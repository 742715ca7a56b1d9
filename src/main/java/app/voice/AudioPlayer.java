/*
 * Plays one audio clip at a time, from a path or URL, through the single MediaPlayer held by the
 * shared instance; a new play call stops and replaces the current clip.
 */
package app.voice;

import android.media.MediaPlayer;
import android.text.TextUtils;

public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        // The constructor is public, so other instances with their own MediaPlayer can still be
        // made.
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public AudioPlayer() {
        player = new MediaPlayer();
    }

    public void play(String afterChorus) {
        if (TextUtils.isEmpty(afterChorus)) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            // reset returns the player to the idle state that setDataSource requires; prepare
            // blocks until the clip is ready.
            player.reset();
            player.setDataSource(afterChorus);
            player.prepare();
            player.start();
            // Replaces any listener left by the two-argument play with one that does nothing.
            player.setOnCompletionListener(new CompletionListener(this));
        } catch (Exception e) {
            // Resetting after a failure leaves the player idle, so the next play can set a new
            // source.
            player.reset();
            e.printStackTrace();
        }
    }

    public void play(String afterChorus, MediaPlayer.OnCompletionListener listener) {
        if (TextUtils.isEmpty(afterChorus)) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.setDataSource(afterChorus);
            player.prepare();
            player.start();
            player.setOnCompletionListener(listener);
        } catch (Exception e) {
            player.reset();
            e.printStackTrace();
        }
    }

    /** Stops the clip being played, if any. */
    public void stop() {
        // Does not reset the player; the next play does that.
        if (player.isPlaying()) {
            player.stop();
        }
    }
}
