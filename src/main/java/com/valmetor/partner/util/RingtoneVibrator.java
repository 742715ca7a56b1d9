/*
 * Plays a looping notification sound through one static MediaPlayer that it shares with
 * StopRingtoneTask, and drives the phone vibrator through static helpers.
 */
package com.valmetor.partner.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.valmetor.partner.R;

public class RingtoneVibrator {
    private static Context appContext;
    private Runnable stopTask = new StopRingtoneTask(this);

    static MediaPlayer mediaPlayer;

    public RingtoneVibrator(Context appContext) {
        // The context is stored statically, so the newest instance's context is the one every
        // later toggleRingtone call uses to create the player.
        RingtoneVibrator.appContext = appContext;
    }

    /**
     * 震动手机，可设置是否循环。
     *
     * @param appContext
     * @param isRepeat
     */
    public static void vibrate2(Context appContext, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 8000}; // 停止 开启
        // Even indices are off times and odd indices on times: wait 100 ms, then vibrate 8000 ms.
        // Repeat index 1 loops the 8000 ms on segment until cancelled.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static void cancelVibration(Context appContext) {
        ((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    }

    /**
     * 开启或关闭通知声音
     *
     * @param isOpen
     */
    public void toggleRingtone(Context context,boolean isOpen) {
        try {
            if (isOpen) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(appContext, R.raw.notification);
                }
                //开启无限循环
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                // run executes on this thread, so toggleRingtone returns only after an 8-second
                // sleep, by which point the player has been stopped and released.
                stopTask.run();
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
