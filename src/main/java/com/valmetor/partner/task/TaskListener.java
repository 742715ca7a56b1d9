/*
 * Receives a BackgroundTask's progress and result, each together with the task that sent it.
 */
package com.valmetor.partner.task;

public interface TaskListener {

    String getName();

    void onProgress(BackgroundTask sender, Object progress);

    void onComplete(BackgroundTask sender, TaskResult result);
}
