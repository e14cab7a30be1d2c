/*
 * Runs UI actions on the main looper. A caller already on the UI thread runs the action inline.
 * Any other caller gets a fresh one-permit latch and a UiActionRunner posted to the handler, and
 * may block on that latch until the action calls onComplete, the wait times out, or stop() aborts
 * it. The stopped flag, set by stop() and cleared by start(), makes later off-thread calls throw
 * AbortException.
 */
package com.soltefen.mobile.async;

import android.os.Handler;
import android.os.Looper;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs UiActions on the main looper. Off the UI thread, callers are serialized by lock because
 * they share one latch field. A waiting caller keeps holding the lock while it
 * waits.
 */
public class HandlerUiExecutor implements UiThreadExecutor {

    public static final Logger logger = LoggerFactory.getLogger(HandlerUiExecutor.class);

    public final ThreadChecker threadChecker;
    public final com.soltefen.mobile.ErrorReporter errorHandler;
    public final Handler handler;
    public final UiActionRunner uiRunnable = new UiActionRunner();
    public final LatchFactory latchFactory;
    public volatile boolean stopped;
    public final Object lock = new Object();
    /**
     * Holds the latch of the most recent off-UI-thread call; stop() reaches only this one.
     */
    public PermitLatch latch;

    public static PermitLatch getLatch(HandlerUiExecutor uiExecutor) {
        return uiExecutor.latch;
    }

    public HandlerUiExecutor(com.soltefen.mobile.ErrorReporter errorHandler) {
        this(new LooperThreadChecker(), errorHandler, new Handler(Looper.getMainLooper()),
                new LatchFactory());
    }

    public HandlerUiExecutor(ThreadChecker threadChecker,
                       com.soltefen.mobile.ErrorReporter errorHandler,
                       Handler handler, LatchFactory latchFactory) {
        this.threadChecker = threadChecker;
        this.errorHandler = errorHandler;
        this.handler = handler;
        this.latchFactory = latchFactory;
    }

    @Override
    public void stop() {

        // stop() aborts the latch of the latest call, then rejects new off-thread calls until
        // start() runs.
        if (latch != null) {
            latch.abort();
        }
        stopped = true;
    }

    @Override
    public void start(){
        stopped = false;
    }

    @Override
    public void executeAndWait(UiAction action, long maxWait) throws com.soltefen.mobile.exceptions.AbortException {
        executeInternal(action, true, maxWait);
    }

    @Override
    public void execute(UiAction action) {
        try {
            // maxWait is ignored because nothing waits; an AbortException from a stopped executor
            // is only logged, so the action is dropped.
            executeInternal(action, false, -1);
        } catch (com.soltefen.mobile.exceptions.AbortException e) {
            logger.logException('e', "UI execution aborted", e);
        }
    }

    public final void executeInternal(UiAction action, boolean waitCompletion, long maxWait)
            throws com.soltefen.mobile.exceptions.AbortException {
        // On the UI thread the action runs with a null listener, so no latch is made, nothing
        // waits, and an exception from the action reaches the caller.
        if (threadChecker.isUiThread()) {
            logger.log('d', "Already running on UIThread");
            action.run2(null);
        } else {
            synchronized (lock) {
                if (stopped) {
                    throw new com.soltefen.mobile.exceptions.AbortException();
                }
                // A new latch per call, stored in the shared field so stop() can abort it.
                latch = latchFactory.createLatch(1);
                final UiActionRunner uiRunnable = new UiActionRunner();
                uiRunnable.runLatch = latch;
                uiRunnable.setAction(action);
                uiRunnable.awaitCompletion = waitCompletion;
                handler.post(uiRunnable);
                if (waitCompletion) {
                    String threadName = Thread.currentThread().getName();
                    try {
                        logger.log('d', "Thread %s is about to wait " +
                                "for UIThread execution completion using lock %d", threadName, latch.hashCode());
                        // maxWait is in milliseconds; if it elapses before onComplete, onTimeout
                        // runs on this waiting thread, not the UI thread, and the method returns
                        // normally unless a failure was marked.
                        if (!latch.await(maxWait, TimeUnit.MILLISECONDS)) {
                            action.onTimeout();
                        }
                        logger.log('d', "Thread %s after ui thread execution action", threadName);
                    } catch (com.soltefen.mobile.exceptions.AbortException e) {
                        logger.logException('e', "Thread %s aborted by sdk.", e, threadName);
                        throw e;
                    } catch (InterruptedException e) {
                        logger.logException('e', "Thread %s timeout when waiting for ui execution", e, threadName);
                        // An interrupted wait counts as a failed action, so the check below throws
                        // UiActionFailedException.
                        uiRunnable.failed.set(true);
                    }
                    // Example: an action that throws IllegalStateException on the UI thread sets
                    // this flag, and once the latch is released this caller throws
                    // UiActionFailedException.
                    if (uiRunnable.failed.getAndSet(false)) {
                        logger.log('e', "Failed executing action %s on ui thread.", action);
                        throw new UiActionFailedException();
                    }
                }
            }
        }
    }

    public class UiActionRunner implements Runnable, CompletionListener {
        public volatile boolean awaitCompletion;

        public PermitLatch runLatch;

        public UiAction action;

        public AtomicBoolean failed = new AtomicBoolean(false);

        @Override
        public void onComplete() {
            if (awaitCompletion) {
                runLatch.countDown();
            }
            action = null;
        }

        public void setAction(UiAction action) {
            if (action == null) {
                throw new IllegalArgumentException("UIAction must not be null!");
            }
            this.action = action;
        }

        @Override
        public void run() {
            getLogger().log('d', "On UI thread about to execute action");
            try {
                action.run2(this);
            } catch (Exception e) {
                logger.logException('e', "Exception while performing action on ui thread", e);
                // Completes on the action's behalf so a waiting caller is released now instead of
                // after the full maxWait.
                failed.set(true);
                onComplete();
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError is reported but does not set failed, so a waiting caller
                // returns normally.
                errorHandler.reportError(e);
                onComplete();
            }
        }
    }

    public static Logger getLogger() {
        return logger;
    }

    public interface CompletionListener {
        void onComplete();
    }

    /**
     * Base for actions whose work ends synchronously. run2 calls onComplete in a finally block, so
     * a waiter is released even when execute throws. The listener is null on the inline UI-thread
     * path.
     */
    public static abstract class SimpleUiAction implements UiAction {

        @Override
        public void run2(CompletionListener completionListener) {
            try {
                this.execute();
            } finally {
                if (completionListener != null) {
                    completionListener.onComplete();
                }
            }
        }

        public abstract void execute();

        @Override
        public void onTimeout() {

        }

    }
}
