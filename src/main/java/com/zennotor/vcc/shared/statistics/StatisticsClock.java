/*
 * Reports the time from the interaction time provider. Between start and stop, it runs a
 * self-reposting tick that calls every subscriber with the current time. The Handler is bound to
 * the creating thread's looper, or to the main looper when that thread has none. running is a
 * plain field, so start and stop are meant for that same thread.
 */
package com.zennotor.vcc.shared.statistics;

import android.os.Handler;
import android.os.Looper;

import com.zennotor.util.Action1;
import com.zennotor.vcc.shared.interaction.ITimeProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the interaction time (ticks) and, once started, ticks its subscribers every interval on
 * the thread that created it.
 */
class StatisticsClock implements IClock {
    private final ITimeProvider timeProvider;
    private final int intervalMs;
    private final Handler handler;
    private final List<Action1<Long>> subscribers = new CopyOnWriteArrayList<>();
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Checked first, so a tick that runs after stop neither calls subscribers nor reposts
            // itself.
            if (!running) {
                return;
            }
            long now = getCurrentTime();
            for (Action1<Long> subscriber : subscribers) {
                subscriber.call(now);
            }
            // Reposted only after the subscribers return, so the period is the interval plus their
            // run time.
            handler.postDelayed(this, intervalMs);
        }
    };

    StatisticsClock(ITimeProvider timeProvider, int intervalMs) {
        this.timeProvider = timeProvider;
        this.intervalMs = intervalMs;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public long getCurrentTime() {
        return timeProvider.getTicksSinceZeroHour();
    }

    @Override
    public void register(Action1<Long> subscriber) {
        subscribers.add(subscriber);
    }

    void start() {
        // A second start would post a second chain of ticks and double the rate.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, intervalMs);
    }

    void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
