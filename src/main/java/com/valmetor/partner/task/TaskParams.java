package com.valmetor.partner.task;

/**
 * Parameters handed to BackgroundTask.doWork.
 */
public class TaskParams {
}
