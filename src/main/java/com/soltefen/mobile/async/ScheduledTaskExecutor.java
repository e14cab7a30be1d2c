/*
 * Schedules SDK tasks on a small thread pool and tracks them by TaskType. One-shot futures go in
 * futures. Repeating tasks go in wrappers, which keep the runnable and delays so suspend and
 * resume can restart them. Bounded tasks go in per-category lists capped by TaskCategory.limit.
 * Lifecycle callbacks drive cancellation: onBackground cancels non-critical types, onForeground
 * cancels all, and object added and removed events resume or suspend repeating tasks whose type is
 * not resumable.
 */
package com.soltefen.mobile.async;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.lifecycle.ObjectEventListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class ScheduledTaskExecutor implements TaskExecutor, AppLifecycleListener, ObjectEventListener, Closeable {

    public static final Logger logger = LoggerFactory.getLogger(ScheduledTaskExecutor.class);
    public final ScheduledExecutorService executor;
    /**
     * One-shot tasks by type; an entry is dropped on cancel, after awaitTask, or when a later
     * schedule finds it done.
     */
    public final Map<TaskType, ScheduledFuture<?>> futures;
    /**
     * Repeating tasks by type; a suspended wrapper stays here with a cancelled future so resume
     * can reschedule it.
     */
    public final Map<TaskType, TaskWrapper> wrappers;
    /**
     * Only scheduleBounded and cancelBounded touch this map, and both are synchronized on this
     * executor.
     */
    public final Map<TaskCategory, List<ScheduledFuture<?>>> boundedFutures;

    public ScheduledTaskExecutor(ScheduledThreadPoolExecutor executor) {
        executor.setMaximumPoolSize(3);
        this.executor = executor;
        this.futures = new EnumMap<>(TaskType.class);
        this.boundedFutures = new EnumMap<>(TaskCategory.class);
        this.wrappers = new EnumMap<>(TaskType.class);
    }


    /**
     * Default ctor.
     */
    public ScheduledTaskExecutor() {
        this(new ScheduledThreadPoolExecutor(3, new NamedThreadFactory()));
    }

    @Override
    public void schedule(final Runnable task, TaskType taskType, boolean replaceOnExisting, long duration)
            throws MonitoringException {
        // Delay is in milliseconds and nothing waits; replaceOnExisting cancels a pending task of
        // the same type instead of throwing.
        scheduleWithTimeout(task, taskType, replaceOnExisting, duration, false, TimeUnit.MILLISECONDS, -1);
    }

    @Override
    public <V> Future<V> submit(Callable<V> task, TaskType token) throws MonitoringException {
        // Throws MonitoringException if a task of this type is still pending; the callable runs at
        // once and its future becomes the tracked one.
        ensureNotRunning(token, false);
        ScheduledFuture<V> future = (ScheduledFuture<V>) executor.schedule(task, 0, TimeUnit.MILLISECONDS);
        futures.put(token, future);
        return future;
    }

    @Override
    public void scheduleOnce(final Runnable operation, final TaskType taskToken) {
        // The wait happens on a pool thread, and the operation itself is never stored in futures,
        // so other schedule calls for this type do not see it.
        executor.schedule(() -> {
            Future<?> future = futures.get(taskToken);

            // A pending task of the same type is awaited without limit; awaitTask then drops its
            // entry, and the operation runs even if that task failed.
            if (future != null && !future.isDone()) {
                // await for task to complete
                awaitTask(taskToken, future, -1);
            }
            operation.run();
        }, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public void scheduleWithTimeout(final Runnable task, TaskType taskType, boolean replaceOnExisting,
                                    long duration, boolean awaitCompletion, TimeUnit unit, long maxDuration) throws MonitoringException {
        scheduleInternal(task, taskType, replaceOnExisting, false, duration,
                awaitCompletion, unit, maxDuration);
    }

    @Override
    public void scheduleRepeating(final Runnable task, TaskType taskType, long initialDelay, long constDelay)
            throws MonitoringException {
        scheduleRepeatingInternal(task, taskType, initialDelay, constDelay, false);
    }

    @Override
    public void cancel(TaskType taskType) {
        ScheduledFuture<?> future = futures.get(taskType);
        if (null != future) {
            if (!future.isDone()) {
                logger.log('d', "Removing running task %s", taskType);
                // cancel(false) lets a task that is already running finish; it only stops pending
                // runs.
                future.cancel(false);
            }
            futures.remove(taskType);
        }
        TaskWrapper wrapper = wrappers.get(taskType);

        if (null != wrapper) {
            logger.log('d', "Removing repeatable task %s", taskType);
            wrapper.cancel();
            wrappers.remove(taskType);
        }
    }

    @Override
    public synchronized void scheduleBounded(Runnable action, TaskCategory category, long duration, TimeUnit unit) throws MonitoringException {
        List<ScheduledFuture<?>> pending = boundedFutures.get(category);
        if (null == pending) {
            // Sized to the category limit; the list is stored only after a task has been added.
            pending = new ArrayList<>(category.limit);
        }
        // Finished futures are pruned first so only pending tasks count toward the limit.
        Iterator<ScheduledFuture<?>> iter = pending.iterator();
        while (iter.hasNext()) {
            ScheduledFuture<?> future = iter.next();
            if (future.isDone()) {
                iter.remove();
            }
        }

        // Example for Payload, limit 20: with 20 pending and none done the call throws; if 3 have
        // finished, pruning leaves 17 and the new task becomes the 18th.
        if (pending.size() == category.limit) {
            // the category's limit of pending tasks is reached, nothing new is scheduled.
            throw new MonitoringException(category);
        }
        pending.add(executor.schedule(action, duration, unit));
        boundedFutures.put(category, pending);
    }


    @Override
    public void onContextChanged(ComponentRegistry registry) {

    }

    @Override
    public void scheduleInternal(Runnable task, TaskType taskType, boolean replaceOnExisting, boolean force, long duration,
                          boolean awaitCompletion, TimeUnit unit, long maxDuration) throws MonitoringException {
        // Replacing cancels both the one-shot and the repeating task of this type, so the check
        // below then passes.
        if (replaceOnExisting) {
            cancel(taskType);
        }
        // With force, a still-pending task only loses its entry here and is not cancelled, so it
        // may still run.
        ensureNotRunning(taskType, force);
        ScheduledFuture<?> newTask = executor.schedule(task, duration, unit);
        futures.put(taskType, newTask);

        // Blocks the caller; maxDuration is in seconds whatever unit is, and -1 waits without
        // limit.
        if (awaitCompletion) {
            awaitTask(taskType, newTask, maxDuration);
        }
    }

    public final void awaitTask(TaskType taskType, Future<?> newTask, long maxDuration) {
        try {
            if (maxDuration != -1) {
                newTask.get(maxDuration, TimeUnit.SECONDS);
            } else {
                newTask.get();
            }
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            // Timeout, interruption and task failure are only logged, so the caller returns
            // normally either way.
            logger.logException('s', "Wait for task %s to complete failed due to exception", e, taskType.name());
        } finally {
            // The entry is dropped even after a timeout, so a task still running afterwards can no
            // longer be cancelled by type.
            futures.remove(taskType);
        }
    }

    public final void ensureNotRunning(TaskType taskType, boolean ignoreCheck) throws MonitoringException {
        ScheduledFuture<?> scheduledTask = futures.get(taskType);
        if (null == scheduledTask) {
            return;
        }

        // Once the previous task is done, or with ignoreCheck, the stale entry is removed to make
        // room for the new future.
        if (!scheduledTask.isDone() && !ignoreCheck) {
            throw new MonitoringException(taskType);
        } else {
            futures.remove(taskType);
        }
    }

    public void scheduleRepeatingInternal(Runnable task, TaskType taskType, long initialDelay, long constDelay,
                                   boolean forceReplaceOnExisting) throws MonitoringException {

        // Forced replacement cancels with interruption, unlike cancel(), which lets a running task
        // finish.
        if (forceReplaceOnExisting) {
            TaskWrapper wrapper = wrappers.remove(taskType);
            if (null != wrapper) {
                wrapper.future.cancel(true);
            }
        }
        // Throws if a repeating task of this type is still scheduled; a suspended one has a
        // cancelled, hence done, future and is cleared.
        ensureWrapperDone(taskType);
        // Fixed delay: each run starts constDelay milliseconds after the previous run ends.
        ScheduledFuture<?> newTask = executor.scheduleWithFixedDelay(task, initialDelay, constDelay, TimeUnit.MILLISECONDS);
        wrappers.put(taskType, new TaskWrapper(task, newTask, initialDelay, constDelay));
    }

    @Override
    public void awaitCompletion(long seconds, TaskType... types) {
        try {
            // An exception on one type ends the loop, so later types are not waited for; each type
            // gets its own timeout of the given seconds.
            for (TaskType taskType : types) {
                Future<?> future = futures.get(taskType);
                if (null != future) {
                    if (seconds != -1) {
                        future.get(seconds, TimeUnit.SECONDS);
                    } else {
                        future.get();
                    }
                }
            }
        } catch (InterruptedException | ExecutionException | java.util.concurrent.TimeoutException e) {
            logger.logException('e', "Exception when waiting for task to complete", e);
        }
    }

    public void cancelAll(boolean byForce) {
        for (TaskType token : TaskType.values()) {
            // Service, LoadConfig and LooperTimer are the critical types, so they keep their tasks
            // unless byForce is set; bounded tasks are cancelled either way.
            if (token.critical && !byForce) {
                // do not shutdown critical TaskTypes.
                logger.log('d', "ignoring task %s as it's critical to the sdk operation", token);
            } else {
                cancel(token);
            }
        }
        cancelBounded();
    }

    public final synchronized void cancelBounded() {

        for (TaskCategory category : TaskCategory.values()) {
            List<ScheduledFuture<?>> pending = boundedFutures.get(category);
            if (null != pending) {
                logger.log('d', "Removing bounded tasks %s", category);
                for (ScheduledFuture<?> future : pending) {
                    future.cancel(false);
                }
                boundedFutures.remove(category);
            }
        }
    }

    public final void ensureWrapperDone(TaskType taskType) throws MonitoringException {
        TaskWrapper wrapper = wrappers.get(taskType);
        if (null == wrapper) {
            return;
        }

        // A periodic future is done only after it was cancelled or its task threw, so a done
        // wrapper is safe to replace.
        if (!wrapper.getFuture().isDone()) {
            throw new MonitoringException(taskType);
        } else {
            wrappers.remove(taskType);
        }
    }

    /**
     * Keeps a repeating task's runnable and delays so it can be scheduled again after its future
     * is cancelled.
     */
    public static class TaskWrapper {
        public final Runnable runnable;
        public final ScheduledFuture<?> future;
        public final long repeatDelay;
        public final long initialDelay;
        public boolean cancelled = false;

        public TaskWrapper(Runnable runnable, ScheduledFuture<?> future, long initialDelay, long repeatDelay) {

            this.runnable = runnable;
            this.initialDelay = initialDelay;
            this.repeatDelay = repeatDelay;
            this.future = future;
        }

        public void cancel() {
            future.cancel(false);
            cancelled = true;
        }

        public long getInitialDelay() {
            return initialDelay;
        }

        public long getRepeatDelay() {
            return repeatDelay;
        }

        public Runnable getRunnable() {
            return runnable;
        }

        public ScheduledFuture<?> getFuture() {
            return future;
        }
    }

    public final void resume(TaskType taskType) throws MonitoringException {
        // The wrapper is removed before rescheduling so ensureWrapperDone does not find it; a
        // missing wrapper raises NullPointerException, which onObjectAdded catches and logs.
        TaskWrapper wrapper = wrappers.remove(taskType);
        if (null == wrapper) {
            logger.log('e', "No wrapper object with token %s", taskType);
            throw new NullPointerException("No wrapper object for key " + taskType);
        }
        scheduleRepeating(wrapper.getRunnable(), taskType, wrapper.getInitialDelay(), wrapper.getRepeatDelay());
    }

    public final void suspend(TaskType taskType) {
        // Cancels without removing the wrapper, so a later resume still has the runnable and
        // delays.
        TaskWrapper wrapper = wrappers.get(taskType);
        if (null != wrapper) {
            wrapper.cancel();
        }
    }

    @Override
    public void onForeground() {
        logger.log('i', "On worked completed. stopping all tasks");
        // Force includes critical types, so every one-shot, repeating and bounded task is
        // cancelled.
        cancelAll(true);
    }

    @Override
    public void onBackground() {
        logger.log('i', "On agent stopped. stopping all tasks which are not sdk critical");
        // Critical types keep their tasks; every other type and every bounded task is cancelled.
        cancelAll(false);
    }


    @Override
    public void onObjectAdded(Object obj) {
        // Those tasks that are not resumable should be back in life.
        for (TaskType taskType : TaskType.values()) {
            // Only finished repeating tasks of non-resumable types restart; each failure is logged
            // per type, so the others still resume.
            if (!taskType.resumable && wrappers.containsKey(taskType)
                    && wrappers.get(taskType).getFuture().isDone()) {
                logger.log('d', "resuming task %s", taskType);
                try {
                    resume(taskType);
                } catch (Exception e) {
                    logger.log('e', "Could not resume task %s after application entered foreground", taskType);
                }
            }
        }
    }

    @Override
    public void onObjectRemoved(Object obj) {
        // suspends the repeating tasks that are not resumable.
        logger.log('i', "On application enter foreground, suspending needed tasks");
        for (TaskType taskType : wrappers.keySet()) {
            if (!taskType.resumable) {
                logger.log('d', "Suspending task %s", taskType);
                suspend(taskType);
            }
        }
    }

    @Override
    public void close() {
        // After shutdown the executor accepts no new tasks, so later schedule calls are rejected.
        executor.shutdown();
    }

    /**
     * Names each thread from the prefix, a running thread number and the runnable's toString, and
     * makes it a normal-priority non-daemon thread.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        public final ThreadGroup threadGroup;
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            AtomicInteger poolCounter = new AtomicInteger(1);
            SecurityManager securityManager = System.getSecurityManager();
            threadGroup = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "Sampleco Thread : pool-" + poolCounter.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            String taskId = (r != null) ? r.toString() : "NULL";
            // Example: the third thread created gets number 3, then " Runnable ID : -", the task's
            // toString and a closing dash.
            String threadName = String.format(Locale.US, "%s%d Runnable ID : -%s-", namePrefix, threadCounter.getAndIncrement(), taskId);

            Thread ret = new Thread(threadGroup, r, threadName, 0);
            // Daemon status and priority are otherwise inherited from the creating thread, so both
            // are reset here.
            if (ret.isDaemon()) {
                ret.setDaemon(false);
            }
            if (ret.getPriority() != Thread.NORM_PRIORITY) {
                ret.setPriority(Thread.NORM_PRIORITY);
            }

            getLogger().log('i', "Constructing thread %s", threadName);
            return ret;
        }
    }

    public static Logger getLogger() {
        return logger;
    }

}
