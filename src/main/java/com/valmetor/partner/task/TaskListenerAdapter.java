/*
 * Empty onProgress and onComplete so listeners override only what they need; getName stays
 * abstract.
 */
package com.valmetor.partner.task;

public abstract class TaskListenerAdapter implements TaskListener {

    @Override
    public void onProgress(BackgroundTask sender, Object progress) {
    }

    @Override
    public void onComplete(BackgroundTask sender, TaskResult result) {
    }
}
