/*
 * Counts down on a main-looper Handler, holding a target end time while running or the remaining
 * milliseconds while paused. resume turns the saved remainder into an end time from
 * elapsedRealtime and posts the tick. The tick reports the time left and reposts itself until the
 * end passes. pause saves the remainder before cancel drops the pending tick, and all state
 * changes happen under the object's lock.
 */
package com.renvetro.mobile.framework.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-down that can be paused and resumed: onTick runs every countDownInterval ms with the
 * time left, onFinish when it runs out. create() prepares it and starts it at once when
 * runAtStart was true; resume() starts or continues a paused one.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final boolean runAtStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private long pauseTimeRemaining;
    private boolean running;

    public CountDownTimer(long millisOnTimer, long countDownInterval, boolean runAtStart) {
        this.millisInFuture = millisOnTimer;
        this.countDownInterval = countDownInterval;
        this.runAtStart = runAtStart;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountDownTimer create() {
        // A zero or negative length finishes at once and leaves pauseTimeRemaining at 0, so a
        // later resume does nothing.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        pauseTimeRemaining = millisInFuture;
        if (runAtStart) {
            resume();
        }
        return this;
    }

    public final synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public synchronized void pause() {
        if (running) {
            // cancel leaves pauseTimeRemaining untouched, so the remainder must be saved before
            // cancel is called.
            pauseTimeRemaining = timeLeft();
            cancel();
        }
    }

    public synchronized void resume() {
        if (!running && pauseTimeRemaining > 0) {
            stopTimeInFuture = SystemClock.elapsedRealtime() + pauseTimeRemaining;
            running = true;
            // post runs the first tick right away, so the first onTick reports nearly the full
            // remainder.
            handler.post(tick);
        }
    }

    public synchronized boolean isPaused() {
        return !running;
    }

    public synchronized long timeLeft() {
        return running ? Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime()) : pauseTimeRemaining;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountDownTimer.this) {
                if (!running) {
                    return;
                }
                long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    running = false;
                    pauseTimeRemaining = 0;
                    onFinish();
                } else {
                    onTick(left);
                    // Waits one interval, or less for the last step, so the finish lands on the
                    // end time. For example, 10000 ms with 3000 ms ticks reports about 10000,
                    // 7000, 4000 and 1000 ms left, then finishes.
                    handler.postDelayed(this, Math.min(left, countDownInterval));
                }
            }
        }
    };
}
