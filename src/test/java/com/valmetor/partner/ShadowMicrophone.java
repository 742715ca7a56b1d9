package com.valmetor.partner;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The microphone, a device: Robolectric's recorder writes nothing, so this one writes the sound the
 * test has the rider say ({@link #heard}) to the recorder's output file when the recording stops.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    public static byte[] heard;

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (heard != null) {
            try {
                Files.write(Paths.get(getOutputPath()), heard);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
