// Stand-in for Baidu speech SDK's SpeechError (speech synthesizer SDK); written from this app's calls.
package com.baidu.speechsynthesizer.publicutility;

/** An error reported to SpeechSynthesizerListener.onError: a code and its description. */
public class SpeechError {
    public int errorCode;
    public String errorDescription;

    public SpeechError(int errorCode) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription(errorCode);
    }

    public static String errorDescription(int errorCode) {
        return "speech error " + errorCode;
    }
}
