/*
 * Creates WaitForInteractionEvent and WaitForStateChanged objects: one is keyed by an event class
 * with a one-argument action, the other by an InteractionObjectState with a no-argument action.
 * Both receive the single aggregator injected at construction, so every object this factory
 * returns shares that aggregator.
 */
package com.zennotor.vcc.shared.business;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.events.WaitForInteractionEvent;
import com.zennotor.vcc.android.events.WaitForStateChanged;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WaitForNotificationEventFactory implements IWaitForNotificationEventFactory {
    private final IInteractionEventAggregator interactionEventAggregator;

    @Inject
    public WaitForNotificationEventFactory(IInteractionEventAggregator interactionEventAggregator) {
        this.interactionEventAggregator = interactionEventAggregator;
    }

    @Override
    public <TEvent> WaitForInteractionEvent<TEvent> getAwaitObject(Class<TEvent> eventClass, Action1<TEvent> action) {
        return new WaitForInteractionEvent<>(this.interactionEventAggregator, eventClass, action);
    }

    @Override
    public WaitForStateChanged getAwaitForStateChanged(InteractionObjectState interactionObjectState, Action0 action) {
        return new WaitForStateChanged(this.interactionEventAggregator, interactionObjectState, action);
    }
}
