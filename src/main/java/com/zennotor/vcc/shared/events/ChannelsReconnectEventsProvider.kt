package com.zennotor.vcc.shared.events

import com.zennotor.vcc.shared.communication.ChannelEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [ChannelEvent.ChannelsReconnectingEvent],
 * [ChannelEvent.ChannelsReconnectFinishedEvent], [ChannelEvent.ChannelsReconnectFailedEvent]
 * and [ChannelEvent.AllInteractionChannelsClosedEvent]
 */
interface ChannelsReconnectEventsProvider {
    /**
     * Instance of [ChannelEvent.ChannelsReconnectingEvent]
     */
    val channelsReconnectingEventStream: q_2<ChannelEvent.ChannelsReconnectingEvent>

    /**
     * Instance of [ChannelEvent.ChannelsReconnectFinishedEvent]
     */
    val channelsReconnectFinishedEventStream: q_2<ChannelEvent.ChannelsReconnectFinishedEvent>

    /**
     * Instance of [ChannelEvent.ChannelsReconnectFailedEvent]
     */
    val channelsReconnectFailedEventStream: q_2<ChannelEvent.ChannelsReconnectFailedEvent>

    /**
     * Instance of [ChannelEvent.AllInteractionChannelsClosedEvent]
     */
    val allInteractionChannelsClosedEventStream: q_2<ChannelEvent.AllInteractionChannelsClosedEvent>
}
