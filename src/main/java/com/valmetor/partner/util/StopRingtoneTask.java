/*
 * After an eight-second sleep, stops, releases and clears RingtoneVibrator's shared MediaPlayer,
 * so a later start creates a new one.
 */
package com.valmetor.partner.util;

class StopRingtoneTask implements Runnable {

    final RingtoneVibrator vibrator;

    StopRingtoneTask(RingtoneVibrator vibrator) {
        this.vibrator = vibrator;
    }

    @Override
    public void run() {
        try {
            // sleep is static, so it pauses whatever thread runs this task, not the new Thread
            // object.
            Thread thread = new Thread();
            //休眠时间为8秒
            thread.sleep(8000);
            if (RingtoneVibrator.mediaPlayer != null) {
                RingtoneVibrator.mediaPlayer.stop();
                RingtoneVibrator.mediaPlayer.release();
                RingtoneVibrator.mediaPlayer = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
