package com.zennotor.vcc.android;

import com.zennotor.vcc.android.receivers.listeners.BaseEventListener;

/**
 * A list of event listeners, as ListenersLinkedList implements it.
 */
public interface ListenersList<E extends BaseEventListener> {
    void performGroupAction();

    void removeListeners();

    void addListener(E obj);

    int listenerAttachedIndex(E obj);

    void removeListener(E obj);
}
