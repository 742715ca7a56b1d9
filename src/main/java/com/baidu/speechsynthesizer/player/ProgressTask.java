/*
 * Reports playback progress while a chunk plays. It converts the MediaPlayer position into a chunk
 * percent that never moves backward, then maps it through the queue's getProgress using the
 * current chunk sequence before passing it to the listener.
 */
package com.baidu.speechsynthesizer.player;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
	final AudioPlayer audioPlayer;
	
	ProgressTask(AudioPlayer audioPlayer) { 
		this.audioPlayer=audioPlayer;
	}
	
	public void run() {
		if (audioPlayer.playing && audioPlayer.player.isPlaying()) {
			int p;
			try{
				// Adds 400 ms of lead: position 1600, duration 4000 gives 2000*100/4000 = 50.
				p = (audioPlayer.player.getCurrentPosition()+400)*100/audioPlayer.player.getDuration();
			}catch(Exception e){
				p = audioPlayer.lastProgress;
			}
			if (p > audioPlayer.lastProgress) {
				audioPlayer.lastProgress = p;
			} else {
				// When the value doesn't rise, it still advances to lastProgress+1 without storing
				// that value, and it is capped at 100 below.
				if (audioPlayer.lastProgress < 100) {
					p = audioPlayer.lastProgress+1;
				}
			}
			p =(p>100)? 100 : p;
			int progress = audioPlayer.audioQueue.getProgress(audioPlayer.dataSequence, p);
			SpeechLogger.logV("onPlayProgressChange: "+progress);
			audioPlayer.listener.onPlayProgressChange(audioPlayer, progress);
		}
	}
}
