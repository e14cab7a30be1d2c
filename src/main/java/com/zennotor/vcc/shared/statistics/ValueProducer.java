/*
 * Synchronous fan-out of values. produce wraps the value in one ValueOccurrence shared by all
 * subscribers and calls each in registration order on the caller's thread. The copy-on-write list
 * lets a subscriber register during a produce, and it is called from the next produce on.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each produced value to its subscribers. */
public class ValueProducer implements IValueObservable<ValueProducer.ValueOccurrence> {
    private final List<Action1<ValueOccurrence>> subscribers = new CopyOnWriteArrayList<>();

    public void produce(float value) {
        ValueOccurrence occurrence = new ValueOccurrence(value);
        for (Action1<ValueOccurrence> subscriber : subscribers) {
            subscriber.call(occurrence);
        }
    }

    @Override
    public void register(Action1<ValueOccurrence> subscriber) {
        subscribers.add(subscriber);
    }

    public static class ValueOccurrence implements IValueOccurrence {
        private final float value;

        ValueOccurrence(float value) {
            this.value = value;
        }

        @Override
        public float getValue() {
            return value;
        }
    }
}
