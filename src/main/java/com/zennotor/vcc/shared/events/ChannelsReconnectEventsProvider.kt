package com.zennotor.vcc.shared.events

import com.zennotor.vcc.shared.communication.ChannelEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [ChannelEvent.ChannelsReconnectingEvent],
 * [ChannelEvent.ChannelsReconnectFinishedEvent], [ChannelEvent.ChannelsReconnectFailedEvent]
 * and [ChannelEvent.AllInteractionChannelsClosedEvent]
 */
interface ChannelsReconnectEventsProvider {
    /**
     * Instance of [ChannelEvent.ChannelsReconnectingEvent]
     */
    val channelsReconnectingEventStream: Observable<ChannelEvent.ChannelsReconnectingEvent>

    /**
     * Instance of [ChannelEvent.ChannelsReconnectFinishedEvent]
     */
    val channelsReconnectFinishedEventStream: Observable<ChannelEvent.ChannelsReconnectFinishedEvent>

    /**
     * Instance of [ChannelEvent.ChannelsReconnectFailedEvent]
     */
    val channelsReconnectFailedEventStream: Observable<ChannelEvent.ChannelsReconnectFailedEvent>

    /**
     * Instance of [ChannelEvent.AllInteractionChannelsClosedEvent]
     */
    val allInteractionChannelsClosedEventStream: Observable<ChannelEvent.AllInteractionChannelsClosedEvent>
}
