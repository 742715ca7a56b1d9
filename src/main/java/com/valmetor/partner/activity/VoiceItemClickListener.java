/*
 * Plays a tapped voice message in the team chat, preferring a cached local file and falling back
 * to the remote URL.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.widget.RecyclerItemTouchListener;
import app.voice.AudioPlayer;
import app.storage.FileCache;

import java.io.File;

class VoiceItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {

    final CycleTeamActivity activity;

    VoiceItemClickListener(CycleTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        final String voicePath = activity.msgList.get(position).getVoiceUrl();
        // The last "/" segment is the cache key: "a/b/c.amr" gives "c.amr"; a string with no "/"
        // is used whole.
        String[] voicePathList = voicePath.split("/");
        String name = voicePathList[voicePathList.length - 1];
        String path = FileCache.getInstance().findFilePath(name);
        // Marked playing before playback starts; whichever completion listener is attached clears
        // it.
        activity.msgList.get(position).setIsplay(true);
        activity.msgAdapter.notifyItemChanged(position);
        if (path != null) {
            File file = new File(path);
            AudioPlayer.getInstance().play(file.getPath(), new VoicePlayCompletionListener(this, position));
        } else {
            // No cached copy, so the player is handed the original URL.
            AudioPlayer.getInstance().play(activity.msgList.get(position).getVoiceUrl(), new VoiceFallbackCompletionListener(this, position));
        }
    }
}
