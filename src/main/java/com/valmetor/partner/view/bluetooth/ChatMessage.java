package com.valmetor.partner.view.bluetooth;

/**
 * A line of the link test screen: text sent to the device, or received from it.
 */
public class ChatMessage {
    private final String text;
    private final boolean received;

    public ChatMessage(String text, boolean received) {
        this.text = text;
        this.received = received;
    }

    @Override
    public String toString() {
        return (received ? "← " : "→ ") + text;
    }
}
