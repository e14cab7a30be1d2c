package com.zennotor.vcc.shared.events

import io.reactivex.Observable

/**
 * Interface for providing the possibility to publish an event call in app client.
 */
interface IInteractionEventAggregator {

    /**
     * Method for closing the [IInteractionEventAggregator].
     */
    fun close()

    /**
     * Method for getting the stream of events of the given type.
     */
    fun <TEvent : Any> getStream(eventType: Class<TEvent>): Observable<TEvent>

    /**
     * Method to publish a specific event.
     */
    fun <TEvent : Any> publish(event: TEvent)
}
