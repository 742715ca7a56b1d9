/*
 * Completion callback that does nothing, set by AudioPlayer.play so that no earlier listener fires
 * for the new clip.
 */
package app.voice;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    CompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // do nothing
    }
}
