package com.valmetor.partner;

import java.io.IOException;

import backend.BackendServer;
import imserver.ImServer;

/**
 * The two server replacements, started once for the whole run: the app keeps the addresses it
 * read (ApiClient holds its base URL), so they stay up from the first test class to the last.
 */
public final class Servers {
    public static final BackendServer backend = new BackendServer();
    public static final ImServer im = new ImServer(backend);
    private static boolean started;

    private Servers() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        if (!started) {
            backend.start(0);
            im.start(0);
            started = true;
        }
    }
}
