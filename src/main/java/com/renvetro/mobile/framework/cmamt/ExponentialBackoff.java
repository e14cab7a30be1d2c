/*
 * Spaces out retries by posting one delayed message to a Handler and calling a listener back when
 * the message arrives, with the delay doubling on each scheduleRetry. The static handler refers to
 * its owner only through a WeakReference, and the owner holds the listener the same way, so a
 * queued message keeps neither of them alive. Each scheduleRetry cancels the pending message
 * first. reset restarts the count, and release detaches the listener and the handler.
 */
package com.renvetro.mobile.framework.cmamt;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Notifies a listener after a delay that doubles with each scheduled retry.
 */
class ExponentialBackoff {

    private static class BackoffHandler extends Handler {

        private WeakReference<ExponentialBackoff> owner;

        BackoffHandler(ExponentialBackoff f) {
            owner = new WeakReference<ExponentialBackoff>(f);
        }

        @Override
        public void handleMessage(Message message) {
            // Any exception, including one thrown by the listener's callback, is caught and only
            // logged.
            try {
                if (message.what == BACKOFF_MESSAGE) {
                    // Does nothing once the owner has been garbage-collected.
                    if (owner != null && owner.get() != null) {
                        notifyFromHandler(owner.get());
                    }
                }
                super.handleMessage(message);
            } catch (Exception ex) {
                Log.d("ExponentialBackoff",
                        "release mode, EBO skipping.");
            }
        }
    }

    private static void notifyFromHandler(ExponentialBackoff f) {
        f.notifyListener();
    }

    interface BackoffListener {
        /**
         * @param shouldRetry
         *            false once the retry limit has been reached
         */
        void onBackoffChanged(boolean shouldRetry);
    }

    private static final int BACKOFF_MESSAGE = 1420;
    private static final int MAX_BACKOFFS = 3;
    private static final int BACKOFF_DELAY_MS = 500;

    private int retryCount = 0;
    private BackoffHandler handler;
    private WeakReference<BackoffListener> listener;

    ExponentialBackoff(BackoffListener listener) throws NullPointerException {
        if (listener == null) {
            throw new NullPointerException(
                    "BackoffNotifier shouldn't be null");
        } else {
            // The Handler is built on the constructing thread and delivers its messages there, so
            // that thread needs a Looper.
            this.handler = getHandler();
            this.listener = new WeakReference<BackoffListener>(
                    listener);
        }
    }

    private BackoffHandler getHandler() {
        if (handler == null) {
            handler = new BackoffHandler(this);
        }
        return handler;
    }

    /**
     * With MAX_BACKOFFS at 3, the notifications after the first and second scheduleRetry report
     * true, and from the third on they report false.
     */
    private boolean shouldRetry() {
        return retryCount < MAX_BACKOFFS;
    }

    private void notifyListener() {
        if (listener != null && listener.get() != null) {
            listener.get().onBackoffChanged(shouldRetry());
        }
    }

    private void cancelPending() {
        try {
            if (handler != null) {
                if (handler.hasMessages(BACKOFF_MESSAGE)) {
                    handler.removeMessages(BACKOFF_MESSAGE);
                }
            }
        } catch (NullPointerException ex) {
            Log.d("ExponentialBackoff", "Handler is null");
        }
    }

    synchronized void scheduleRetry() {
        // The count rises before the delay is computed, so retries 1, 2, 3 and 4 wait 500, 1000,
        // 2000 and 4000 ms.
        retryCount++;
        // Removing the pending message first keeps only the newest retry in the queue.
        cancelPending();
        long delayMS = (long) Math.pow(2,
                Math.max(0, retryCount - 1)) * BACKOFF_DELAY_MS;
        getHandler().sendEmptyMessageDelayed(BACKOFF_MESSAGE, delayMS);
    }

    /**
     * Drops the listener and the handler and cancels any pending message.
     */
    void release() {
        listener = null;
        cancelPending();
        // A later scheduleRetry rebuilds a handler through getHandler, but with the listener gone
        // its message notifies nobody.
        handler = null;
    }

    /**
     * Cancels any pending message and resets the retry count.
     */

    void reset() {
        cancelPending();
        retryCount = 0;
    }
}
