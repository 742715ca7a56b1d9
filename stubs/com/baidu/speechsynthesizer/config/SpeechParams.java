// Stand-in for Baidu speech SDK's SpeechParams (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer.config;

import java.util.HashMap;

/** Synthesis parameters by name ("per", "vol", "spd", "pit", "aue", "rate"), all as strings. */
public class SpeechParams {
    private final HashMap<String, String> params = new HashMap<String, String>();

    public HashMap<String, String> getParams() {
        return params;
    }
}
