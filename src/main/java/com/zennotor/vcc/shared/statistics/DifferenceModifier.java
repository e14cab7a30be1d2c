/*
 * Subscribes to a value source and republishes, through its own ValueProducer, each value minus
 * the one before it. The first value only primes the state, so n inputs give n − 1 differences;
 * for example 3, 5, 4 gives 2, then −1.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Publishes the difference between each value of the source and the one before it. */
public class DifferenceModifier implements IValueObservable<ValueProducer.ValueOccurrence> {
    private final ValueProducer differences = new ValueProducer();
    private boolean hasPrevious;
    private float previous;

    public <T extends IValueOccurrence> DifferenceModifier(IValueObservable<T> source) {
        source.register(new Action1<T>() {
            @Override
            public void call(T occurrence) {
                onValue(occurrence.getValue());
            }
        });
    }

    /**
     * Synchronized so the previous value and its flag stay consistent when values arrive from
     * several threads.
     */
    private synchronized void onValue(float value) {
        if (hasPrevious) {
            differences.produce(value - previous);
        }
        previous = value;
        hasPrevious = true;
    }

    @Override
    public void register(Action1<ValueProducer.ValueOccurrence> subscriber) {
        differences.register(subscriber);
    }
}
