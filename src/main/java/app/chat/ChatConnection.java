package app.chat;

/**
 * Whether chat-history replies are still wanted; replies that arrive after disconnect are dropped.
 */
public class ChatConnection {
    private static final ChatConnection instance = new ChatConnection();
    private boolean connected;

    public static ChatConnection getInstance() {
        return instance;
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
