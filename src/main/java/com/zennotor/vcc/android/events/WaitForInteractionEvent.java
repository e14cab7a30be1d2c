/*
 * Waits for one event of a given type from an interaction event aggregator and runs a callback
 * with it once the event has arrived and waitAsync has been called, in whichever order those
 * happen. Both subscriptions are observed on the RxJava computation scheduler. setEvent and
 * waitAsync share the event and flags under the object lock, so whichever of them completes the
 * pair calls handle. A closing event disposes both subscriptions, so the callback never runs if
 * closing comes first.
 */
package com.zennotor.vcc.android.events;

import io.reactivex.schedulers.Schedulers;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class WaitForInteractionEvent<TEvent> {
    final private Disposable eventDisposable;
    final private Disposable cancelDisposable;
    //access under synchronized(this)
    private boolean isEventReady;
    //access under synchronized(this)
    private boolean isWaiting;
    /**
     * Set when handle starts, so a later waitAsync or setEvent cannot run the callback a second
     * time.
     */
    private boolean isHandled;
    private final Action1<TEvent> handle;
    private final Class<TEvent> eventClass;
    private TEvent event;

    public WaitForInteractionEvent(IInteractionEventAggregator aggregator, final Class<TEvent> eventClass, Action1<TEvent> handle) {
        this.eventClass = eventClass;
        this.handle = handle;
        eventDisposable = aggregator.getStream(eventClass)
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<TEvent>() {
                    @Override
                    public void accept(TEvent tevent) {
                        onEvent(tevent);
                    }
                });

        cancelDisposable = aggregator.getStream(InteractionClosingEvent.class)
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<InteractionClosingEvent>() {
                    @Override
                    public void accept(InteractionClosingEvent interactionClosingEvent) {
                        cancel();
                    }
                });

        Timber.d("registering for event %s", eventClass.getSimpleName());
    }

    private void cancel() {
        Timber.d("canceling events handling");
        unsubscribeEvents();
    }

    // can be executed only from synchronized(this) block
    private void handle() {

        // Disposed before the callback so that no further matching event is delivered while it
        // runs.
        eventDisposable.dispose();

        Timber.d("handling event %s", eventClass.getSimpleName());
        isHandled = true;


        // Runs while holding the object lock: on a computation thread if the event arrived last,
        // otherwise on the thread that called waitAsync.
        handle.call(event);

        unsubscribeEvents();
    }

    private synchronized void setEvent(TEvent event) {

        Timber.d("event %s fetched", eventClass.getSimpleName());
        // A second matching event that arrives before the subscription is disposed throws
        // VccSystemException.
        if (this.event != null) {
            throw new VccSystemException("Shouldn't happen");
        }

        this.event = event;
        isEventReady = true;
        if (isWaiting && !isHandled) {
            handle();
        }
    }

    private void unsubscribeEvents() {
        eventDisposable.dispose();
        cancelDisposable.dispose();
    }

    public void onEvent(TEvent o) {
        Timber.d("(WaitForInteractionEvent) onEvent %s", o.getClass().getSimpleName());
        if (predicate(o)) {
            setEvent(o);
        }
    }

    /**
     * Subclasses may override this to skip events; a rejected event is neither stored nor handled.
     */
    protected boolean predicate(TEvent o) {
        return true;
    }

    public synchronized void waitAsync() {
        Timber.d("waiting for event %s", eventClass.getSimpleName());
        this.isWaiting = true;
        if (isEventReady && !isHandled) {
            handle();
        }
    }
}
