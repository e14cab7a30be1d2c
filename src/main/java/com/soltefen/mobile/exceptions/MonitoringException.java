package com.soltefen.mobile.exceptions;

import com.soltefen.mobile.async.TaskExecutor;

/**
 * Thrown by the task executor when a task cannot be scheduled: one of the same type is still
 * pending, or its category already has as many pending tasks as it allows.
 */
public class MonitoringException extends RuntimeException {

    private final Object taskToken;

    public MonitoringException(TaskExecutor.TaskType taskType) {
        super("A task of type " + taskType + " is already scheduled");
        this.taskToken = taskType;
    }

    public MonitoringException(TaskExecutor.TaskCategory category) {
        super("Too many pending tasks of category " + category);
        this.taskToken = category;
    }

    /** The task type or category that could not be scheduled. */
    public Object getTaskToken() {
        return taskToken;
    }
}
