package com.soltefen.mobile.async;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Depending on your needs,
 * Different tasks that needed to do scheduling for should suit a different task type.
 * Different types are equipped with different shut down behaviour
 */
public interface TaskExecutor {

    /**
     * Will schedule a task for execution.
     * @throws com.soltefen.mobile.exceptions.MonitoringException if duplicate scheduling is performed.
     */
    void schedule(Runnable task, TaskType token, boolean removeOnRun, long duration) throws com.soltefen.mobile.exceptions.MonitoringException;

    /**
     * Will schedule a task for execution and calling submit.
     * @throws com.soltefen.mobile.exceptions.MonitoringException if duplicate scheduling is performed.
     */
    <V> Future<V> submit(Callable<V> task, TaskType token) throws com.soltefen.mobile.exceptions.MonitoringException;

    /**
     * Runs the operation on the executor, first waiting for a running task with the same token
     * to complete.
     */
    void scheduleOnce(Runnable operation, TaskType taskToken) throws com.soltefen.mobile.exceptions.MonitoringException;

    /**
     * Will schedule a task and optionally wait for it to complete, at most for the given timeout in seconds.
     */
    void scheduleWithTimeout(Runnable task, TaskType token, boolean replace, long duration, boolean removeOnRun, TimeUnit unit,
                             long timeout) throws com.soltefen.mobile.exceptions.MonitoringException;

    /**
     * Will schedule a repeating task with the constant delay specified.
     */
    void scheduleRepeating(Runnable task, TaskType token, long initialDelay, long constDelay) throws com.soltefen.mobile.exceptions.MonitoringException;

    /**
     * Will cancel the task if scheduled/running.
     */
    void cancel(TaskType token);

    /**
     * Will take the task and will schedule it according to the category of the task.
     * @param action  The action /task to schedule for execution.
     * @param category The category of the task (e.g Payload)
     * @param delay The delay of the scheduling.
     * @param unit The unit of the time.
     */
    void scheduleBounded(Runnable action, TaskCategory category, long delay, TimeUnit unit) throws com.soltefen.mobile.exceptions.MonitoringException;

    /**
     * Schedules a task, optionally replacing an existing one or skipping the duplicate check,
     * and optionally waiting for it to complete.
     */
    void scheduleInternal(Runnable task, TaskType token, boolean replace, boolean force, long duration,
                          boolean awaitCompletion, TimeUnit unit, long timeout) throws com.soltefen.mobile.exceptions.MonitoringException;

    /**
     * In ScheduledTaskExecutor, each type has at most one tracked one-shot task and at most one
     * repeating task.
     */
    enum TaskType {
        Service(true, true),
        Event(false),
        Activity(false),
        StartScreen(false),
        Fragment(false),
        Popup(false),
        Custom(true),
        ProfileCpu(false),
        ProfileMemory(false),
        FlushEvents(true),
        LoadConfig(true, true),
        LooperTimer(true, true),
        ManualWindowHook(false),
        KeyActionDone(false);
        /**
         * Repeating tasks of non-resumable types are suspended when an object is removed and
         * resumed when one is added.
         */
        public boolean resumable;
        /**
         * Critical types survive cancelAll(false). The one-argument constructor always makes a
         * type non-critical.
         */
        public boolean critical;

        TaskType(boolean resumable) {
            this.resumable = resumable;
            critical = false;
        }

        TaskType(boolean resumable, boolean critical) {
            this.resumable = resumable;
            this.critical = critical;
        }

        /**
         * Returns a new array on each call, in declaration order. Keep it in step with the
         * constants when adding a type.
         */
        public static TaskType[] all() {
            return new TaskType[]{Service, Event, Activity, StartScreen, Fragment, Popup,
                    Custom, ProfileCpu, ProfileMemory, FlushEvents, LoadConfig, LooperTimer,ManualWindowHook,KeyActionDone};
        }
    }

    enum TaskCategory {
        /**
         * At most 20 Payload tasks may be pending at once. Another scheduleBounded call beyond
         * that throws.
         */
        Payload(20);

        public int limit;

        TaskCategory(int limit) {
            this.limit = limit;
        }
    }

    /**
     * Waits for each listed type's tracked task in turn. A seconds value of -1 means no limit.
     */
    void awaitCompletion(long seconds, TaskType... types);
}
