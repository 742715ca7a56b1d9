package com.valmetor.partner;

import java.io.IOException;

import app.config.ServerConfig;
import app.network.ApiClient;
import backend.BackendServer;
import imserver.ImServer;

/**
 * The two server replacements, started once for the whole run: the app keeps the addresses it
 * read (ApiClient holds its base URL), so they stay up from the first test class to the last.
 */
public final class Servers {
    public static final BackendServer backend = new BackendServer();
    public static final ImServer im = new ImServer(backend);
    private static String backendUrl;
    private static int imPort;

    private Servers() {
    }

    /**
     * Starts the pair once and points the app at it again for each test class: a class run in
     * another Robolectric sandbox (another class loader, e.g. another graphics mode) has servers of
     * its own and points the JVM-wide properties at them, which the app re-reads at each start.
     */
    public static synchronized void start() throws IOException, InterruptedException {
        if (backendUrl == null) {
            backendUrl = backend.start(0);
            imPort = im.start(0);
        }
        System.setProperty(BackendServer.PROPERTY, backendUrl);
        System.setProperty(ImServer.HOST_PROPERTY, "127.0.0.1");
        System.setProperty(ImServer.PORT_PROPERTY, String.valueOf(imPort));
    }

    /**
     * Runs the step while the backend can't be reached, as on a failing network: the app's clients
     * read their base URLs at each request, and both point at a closed port until the step ends.
     */
    public static void unreachable(Runnable step) {
        ApiClient.getInstance(); // made now, so it keeps the address set below
        String api = ApiClient.baseUrl, config = ServerConfig.baseUrl;
        ApiClient.baseUrl = ServerConfig.baseUrl = "http://127.0.0.1:1/";
        try {
            step.run();
        } finally {
            ApiClient.baseUrl = api;
            ServerConfig.baseUrl = config;
        }
    }
}
