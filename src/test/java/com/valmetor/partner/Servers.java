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
    private static String backendUrl;
    private static int imPort;

    private Servers() {
    }

    /**
     * Each Robolectric sandbox (a test class in another graphics mode gets one) has its own copy of
     * this class and so its own servers; each test class points the app at its copy's.
     */
    public static synchronized void start() throws IOException, InterruptedException {
        if (!started) {
            backendUrl = backend.start(0);
            imPort = im.start(0);
            started = true;
        }
        System.setProperty(BackendServer.PROPERTY, backendUrl);
        System.setProperty(ImServer.HOST_PROPERTY, "127.0.0.1");
        System.setProperty(ImServer.PORT_PROPERTY, String.valueOf(imPort));
    }
}
