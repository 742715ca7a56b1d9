// Stand-in for Baidu speech SDK's AudioQueue (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer.data;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Synthesized audio waiting to be played: packets are put in order, finish() marks the end.
 * getProgress turns a packet's sequence number and its own percent into the percent of the whole.
 */
public class AudioQueue {
    private final ConcurrentLinkedQueue<AudioPacket> packets = new ConcurrentLinkedQueue<AudioPacket>();
    private volatile boolean finished;
    private volatile int total;

    public void put(AudioPacket packet) {
        packets.add(packet);
        total++;
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean hasData() {
        return !packets.isEmpty();
    }

    public AudioPacket poll() {
        return packets.poll();
    }

    public int getProgress(int sequence, int percent) {
        if (!finished || total == 0) {
            return percent;
        }
        int progress = ((Math.max(sequence, 1) - 1) * 100 + percent) / total;
        return Math.min(progress, 100);
    }
}
