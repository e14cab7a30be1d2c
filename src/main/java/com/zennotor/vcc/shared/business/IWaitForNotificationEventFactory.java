package com.zennotor.vcc.shared.business;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.events.WaitForInteractionEvent;
import com.zennotor.vcc.android.events.WaitForStateChanged;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;

/**
 * Makes objects that run an action when an event of a class, or an interaction state, arrives.
 */
public interface IWaitForNotificationEventFactory {
    <TEvent> WaitForInteractionEvent<TEvent> getAwaitObject(Class<TEvent> eventClass, Action1<TEvent> action);

    WaitForStateChanged getAwaitForStateChanged(InteractionObjectState interactionObjectState, Action0 action);
}
