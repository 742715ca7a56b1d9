/*
 * When playback of a cached voice file ends, resets that message's playing flag and updates its
 * row in the list.
 */
package com.valmetor.partner.activity;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoiceItemClickListener parent;
    final int position;

    VoicePlayCompletionListener(VoiceItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Uses the same index captured at click time as the fallback listener.
        parent.activity.msgList.get(position).setIsplay(false);
        parent.activity.msgAdapter.notifyItemChanged(position);
    }
}
