package com.valmetor.partner.data;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide value channel (MoGuApplication.getSharedHelper()): screens build a RequestTask,
 * start it, and its callback then gets every value posted here (ride state texts such as
 * "startDrive"/"endDrive", a deleted record's list position …) on the main thread.
 */
public class DataLoader {

    private final List<RequestTask<Object>> tasks = new CopyOnWriteArrayList<RequestTask<Object>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Builder request() {
        return new Builder();
    }

    public Builder getTaskBuilder() {
        return new Builder();
    }

    /** True while at least one started task listens. */
    public boolean isAvailable() {
        return !tasks.isEmpty();
    }

    /** Hands the value to every started task's callback, on the main thread. */
    public void post(final Object value) {
        for (final RequestTask<Object> task : tasks) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.deliver(value);
                }
            });
        }
    }

    /** Posts a list position (the record removed on the detail screen). */
    public void onPosition(int position) {
        post(position);
    }

    void add(RequestTask<Object> task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    void remove(RequestTask<Object> task) {
        tasks.remove(task);
    }

    public class Builder {
        public RequestTask<Object> build() {
            return new RequestTask<Object>(DataLoader.this);
        }
    }
}
