/*
 * Subclasses put their work in doWork, which AsyncTask runs off the main thread; progress and the
 * result reach an optional TaskListener on the main thread.
 */
package com.valmetor.partner.task;

import android.os.AsyncTask;

/**
 * An AsyncTask that reports progress and its result to a TaskListener.
 */
public abstract class BackgroundTask extends AsyncTask<TaskParams, Object, TaskResult> {

    private TaskListener listener;

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the worker thread; values passed to publishProgress from here reach the listener.
     */
    protected abstract TaskResult doWork(TaskParams... params);

    @Override
    protected TaskResult doInBackground(TaskParams... params) {
        return doWork(params);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        if (listener != null) {
            // Only the first progress value is passed on.
            listener.onProgress(this, values[0]);
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (listener != null) {
            // A cancelled task never gets here, so its listener is not told.
            listener.onComplete(this, result);
        }
    }
}
