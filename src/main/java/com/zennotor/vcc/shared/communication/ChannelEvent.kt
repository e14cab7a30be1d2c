package com.zennotor.vcc.shared.communication

/**
 * State changes of an interaction's media channels, published on the interaction event aggregator.
 */
sealed class ChannelEvent {
    class AllInteractionChannelsClosedEvent : ChannelEvent()

    class ChannelMalfunctionEvent : ChannelEvent()

    class ChannelsReconnectFailedEvent : ChannelEvent()

    class ChannelsReconnectFinishedEvent : ChannelEvent()

    class ChannelsReconnectingEvent : ChannelEvent()

    override fun toString(): String = javaClass.simpleName
}
