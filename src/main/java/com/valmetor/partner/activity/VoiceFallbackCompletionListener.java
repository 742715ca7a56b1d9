/*
 * When streaming a voice message from its URL ends, clears that message's playing flag and redraws
 * its row.
 */
package com.valmetor.partner.activity;

import android.media.MediaPlayer;

class VoiceFallbackCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoiceItemClickListener parent;
    final int position;

    VoiceFallbackCompletionListener(VoiceItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Uses the position captured at click time, so the list has to keep its order while the
        // message plays.
        parent.activity.msgList.get(position).setIsplay(false);
        parent.activity.msgAdapter.notifyItemChanged(position);
    }
}
