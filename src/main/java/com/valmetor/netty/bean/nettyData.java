package com.valmetor.netty.bean;

/**
 * EventBus event carrying an IM status line or received text to the screens.
 */
public class nettyData {
    private final Object object;

    public nettyData(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
