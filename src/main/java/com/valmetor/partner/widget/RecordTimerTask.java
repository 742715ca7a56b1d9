/*
 * Counts recording time in 0.1-second steps while recordState is 1. On each step, unless
 * pauseVolumeUpdate is set, it samples the recorder volume and messages volumeHandler to show it.
 */
package com.valmetor.partner.widget;

class RecordTimerTask implements Runnable {
    final RecordButton button;

    RecordTimerTask(RecordButton button) {
        this.button = button;
    }
    //属性动画和定时器哪个好?
    @Override
    public void run() {
        button.recordTime = 0;
        // Count up the recording time in 0.1 s steps while recording
        while (button.recordState == 1) {
            try {
                Thread.sleep(100);
                button.recordTime += 0.1;
                if (!button.pauseVolumeUpdate){
                    button.volume = button.recorder.getVolume();
                    button.volumeHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {

                // A failed step is only printed, and the loop continues while recording lasts.
                e.printStackTrace();
            }


        }
    }
}
