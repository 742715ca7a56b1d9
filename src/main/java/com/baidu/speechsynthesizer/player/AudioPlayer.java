/*
 * Plays synthesized audio by pulling packets from an AudioQueue and handing them, one at a time,
 * to a single Android MediaPlayer. start() launches a HandlerThread whose handler runs two
 * messages: 0 checks whether data is ready, finished or still awaited, and 2 polls one packet.
 * That packet is written to a temp file, as mp3 when param "aue" is "3" and otherwise via WavUtil
 * as wav, and then played. When a chunk completes, the completion listener sends message 2 again,
 * or calls stop() once the queue is finished. The byte[] lock orders stop() against preparing a
 * chunk, and a Timer runs ProgressTask every 200 ms.
 */
package com.baidu.speechsynthesizer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.speechsynthesizer.data.AudioPacket;
import com.baidu.speechsynthesizer.data.AudioQueue;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer extends BasePlayer {
	MediaPlayer player;
	Handler handler;
	Timer progressTimer;
	int dataSequence;
	File tempFile;
	boolean playing = false;
	int lastProgress = 0;
	private Context context;
	private byte[] lock;
	private PlayerThread playerThread;

	/**
	 * 构造函数
	 * @param synthesizer 音频数据缓冲队列
	 * @param params 参数
	 * @param listener 代理类，用于实现事件回调
	 */
	public AudioPlayer(Context context, AudioQueue synthesizer,
			com.baidu.speechsynthesizer.config.SpeechParams params, PlayerListener listener) {
		this.context = context;
		audioQueue = synthesizer;
		this.params = params;
		this.listener = listener;
		initPlayer();
		lock = new byte[0];
	}

	private void initPlayer(){
		player = new MediaPlayer();

		// Deletes the finished chunk's file, then ends playback if the queue is finished or asks
		// the handler thread for the next packet; a null handler means stop() has already quit
		// that thread.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				playing = false;
				if(tempFile!=null && tempFile.exists()){
					tempFile.delete();
					SpeechLogger.logV(tempFile.getName()+" deleted");
				}
				if (audioQueue.isFinished()) {
					stop(false, true);
					SpeechLogger.logD("player stopped");
				} else if (handler != null) {
					handler.sendEmptyMessage(2);
				} else {
					SpeechLogger.logD("mediaPlayerHandler is null, probably stopped by user");
				}
			}
		});

		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (what == MediaPlayer.MEDIA_ERROR_IO) {
					listener.onError(AudioPlayer.this, 5002, "IO_ERROR");
				}
				stop(true, true);
				return false;
			}
		});
		
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Replaces any earlier timer so only one ProgressTask runs; it fires at once and
				// then every 200 ms.
				if (progressTimer != null) {
					progressTimer.cancel();
				}
				progressTimer = new Timer();
				TimerTask pimerTask=new ProgressTask(AudioPlayer.this);
				progressTimer.schedule(pimerTask,0,200);
			}
		});
	}

	private void playMp3(byte[] data){
		writeTempAndPlay(data, "mp3");
	}

	final void playWav(byte[] data) {
		byte[] buffer = com.baidu.speechsynthesizer.utility.WavUtil.toWav(data);
		writeTempAndPlay(buffer, "wav");
	}

	private void writeTempAndPlay(byte[] buffer, String fileExt){
		try {
			tempFile = File.createTempFile("baidu_speech", fileExt, context
					.getCacheDir());
			// Normally the completion listener deletes the file; deleteOnExit covers files left
			// behind when playback stops early.
			tempFile.deleteOnExit();

			FileOutputStream output = new FileOutputStream(tempFile);
			output.write(buffer);
			output.close();
			
			// onPlayStart fires only before the first chunk, because started becomes true only
			// after that chunk's player.start().
			if (!started) {
				listener.onPlayStart(this);
			}
			// stop() sets stopped under this same lock, so a chunk that arrives after that returns
			// here instead of resetting the player that stop() releases.
			synchronized (lock) {
				if (stopped) {
					SpeechLogger.logD("player has stopped by user");
					return;
				}
				player.reset();
				FileInputStream input = new FileInputStream(tempFile);
				player.setDataSource(input.getFD());
				input.close();
				player.setAudioStreamType(streamType);
				player.prepare();
				playing = true;
				player.start();
				if (!started) {
					started = true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			listener.onError(this, 5002, "IO_ERROR");
			stop(true, true);
		}
	}
	
	@Override
	public void start() {
		// The first call starts the handler thread; later calls resume, either restarting the
		// loaded chunk or requesting the next packet.
		if (!running) {
			playerThread = new PlayerThread("MediaPlayerThread");
			playerThread.start();

			stopped = false;
			running = true;
		} else {
			paused = false;
			if (playing) {
				player.start();
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	protected void pause(boolean isPaused) {
		if (playing) {
			paused = isPaused;
			player.pause();
		}
		if (!isPaused) {
			listener.onPlayPause(this);
		}
	}

	private void releasePlayer(){
		if(player!=null){
			player.reset();
			player.release();
			player = null;
		}
	}
	
	@Override
	protected void stop(boolean hasError, boolean isStopByCaller) {
		SpeechLogger.logD("player will stop");
		// The empty branch skips reporting; onPlayError 3001 fires only for a caller stop without
		// error, while running, before any chunk started, e.g. stop(false, true) during initial
		// buffering.
		if (started || !isStopByCaller) {
		} else if (!hasError && running) {
			listener.onPlayError(this, 3001);
		}

		synchronized (lock) {
			stopped = true;
			playing = false;
			paused = false;
			buffering = false;

			if (started) {
				started = false;
				player.stop();
			}
		}

		// purge removes the cancelled ProgressTask from the timer's queue.
		if(progressTimer!=null){
			progressTimer.cancel();  
			progressTimer.purge();
		}
		
		releasePlayer();
		SpeechLogger.logV("media player released");

		// quit() waits for the thread's looper if it is not ready yet.
		if (playerThread != null) {
			playerThread.quit();
			// Clearing handler makes a late completion callback log instead of scheduling more
			// packets.
			handler = null;
			playerThread = null;
		}

		// running guards the finish callback so repeated stops report onPlayFinish at most once.
		if (running) {
			running = false;
			if (isStopByCaller) {
				listener.onPlayFinish(this);
			}
		}
	}
	
	//播放线程
	class PlayerThread extends HandlerThread {

		public PlayerThread(String name) {
			super(name);
		}

		@Override
		protected void onLooperPrepared() {
			super.onLooperPrepared();
			// Bound to this thread's looper, so queue polling and chunk preparation run here
			// serially, off the caller's thread.
			handler = new Handler(getLooper()) {
				@Override
				public void handleMessage(Message msg) { // 接收消息的方法
					switch (msg.what) {
					case 0:
						if (audioQueue.hasData()) {
							if (!stopped && !paused) {
								if (buffering) {
									listener.onPlayResume(AudioPlayer.this);
									buffering = false;
								}
								// got audio data
								this.sendEmptyMessage(2);
							}
						} else if (audioQueue.isFinished()) {
							// synthesize completed
							SpeechLogger.logD("no more data");
							// The queue ended before any chunk started, so playback stops as an
							// error, which skips the 3001 report.
							if (!started && running) {
								AudioPlayer.this.stop(true, true);
							}
						} else {
							// wait for new data package
							try {
								// Waits 200 ms and re-sends 0 to poll again; the buffering flag
								// makes onPlayPause fire once per stall and onPlayResume once when
								// data returns.
								Thread.sleep(200);
							} catch (InterruptedException e) {
								SpeechLogger.logD("cancel wait package");
							}

							if (started && !buffering) {
								buffering = true;
								listener.onPlayPause(AudioPlayer.this);
							}

							SpeechLogger.logD("wait for new data...");
							try {
								this.sendEmptyMessage(0);
							} catch (Exception e) {
								SpeechLogger.logD("message queue dead");
							}
						}
						break;
					case 2:
						if (!paused) {
							if (!audioQueue.hasData()) {
								this.sendEmptyMessage(0);
								break;
							}
							AudioPacket data = audioQueue.poll();
							if (data != null) {
								// Kept so ProgressTask can map the chunk's percent to overall
								// progress.
								dataSequence = Math.abs(data.index);
								byte[] buffer = data.audio;
								if (audioQueue.isFinished()) {
									SpeechLogger.logD("all data enqueued");
									// An empty packet once the queue is finished marks the end of
									// the stream.
									if (buffer.length == 0) {
										AudioPlayer.this.stop(false, true);
										return;
									}
								}
								if (buffer.length > 0) {
									if (((String) params.getParams().get("aue")).equals("3"))
										playMp3(buffer);
									else
										playWav(buffer);

									SpeechLogger.logD("player playing");
								}
							}
						}
						break;
					}
					super.handleMessage(msg);
				}
			};
			handler.sendEmptyMessage(0);
		}
	}
}
