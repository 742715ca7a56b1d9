// Stand-in for Baidu speech SDK's AudioPacket (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer.data;

/** One piece of synthesized audio; index is its sequence number (may be negative). */
public class AudioPacket {
    public int index;
    public byte[] audio;

    public AudioPacket(int index, byte[] audio) {
        this.index = index;
        this.audio = audio;
    }
}
