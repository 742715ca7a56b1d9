package com.valmetor.partner.data;

import functional.Action;

/**
 * One listener on a DataLoader: once started, its callback gets the values posted to the loader
 * until it is cancelled.
 */
public class RequestTask<T> {

    private final DataLoader loader;
    private Action<T> callback;

    RequestTask(DataLoader loader) {
        this.loader = loader;
    }

    public void setCallback(Action<T> callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        loader.add((RequestTask<Object>) this);
    }

    public void start() {
        execute();
    }

    @SuppressWarnings("unchecked")
    public void cancel() {
        loader.remove((RequestTask<Object>) this);
    }

    @SuppressWarnings("unchecked")
    void deliver(Object value) {
        if (callback != null) {
            callback.call((T) value);
        }
    }
}
