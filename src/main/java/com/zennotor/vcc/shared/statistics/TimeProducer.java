/*
 * Synchronous fan-out of time stamps. produce wraps the time in one TimeOccurrence and calls each
 * subscriber in registration order on the caller's thread. The copy-on-write list lets a
 * subscriber register during a produce, and it is called from the next produce on.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each produced time stamp (ticks) to its subscribers. */
public class TimeProducer implements ITimeObservable<TimeProducer.TimeOccurrence> {
    private final List<Action1<TimeOccurrence>> subscribers = new CopyOnWriteArrayList<>();

    public void produce(long time) {
        TimeOccurrence occurrence = new TimeOccurrence(time);
        for (Action1<TimeOccurrence> subscriber : subscribers) {
            subscriber.call(occurrence);
        }
    }

    @Override
    public void register(Action1<TimeOccurrence> subscriber) {
        subscribers.add(subscriber);
    }

    public static class TimeOccurrence implements ITimedOccurrence {
        private final long time;

        TimeOccurrence(long time) {
            this.time = time;
        }

        @Override
        public long getTime() {
            return time;
        }
    }
}
