/*
 * Outcome doWork returns, which onComplete then hands to the listener.
 */
package com.valmetor.partner.task;

public enum TaskResult {
    OK,
    FAILED
}
