package com.valmetor.partner.view.bluetooth;

import java.io.IOException;

/**
 * Holds the type of a managed bluetooth connection.
 */
public class ConnectionManager {

    /** An open link that can be dropped. */
    public interface Connection {
        void disconnect() throws IOException;
    }
}
