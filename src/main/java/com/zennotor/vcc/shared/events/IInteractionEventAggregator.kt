package com.zennotor.vcc.shared.events

import jo.q_2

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
    fun <TEvent : Any> getStream(eventType: Class<TEvent>): q_2<TEvent>

    /**
     * Method to publish a specific event.
     */
    fun <TEvent : Any> publish(event: TEvent)
}
