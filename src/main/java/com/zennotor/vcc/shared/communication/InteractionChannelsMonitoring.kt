/*
 * Tracks which content types are reconnecting during an interaction and turns per-channel
 * reconnect callbacks into interaction-wide events, plus notices to the server through
 * MediaRepository. The first type to start reconnecting raises ChannelsReconnectingEvent and
 * reports an unresolved issue. When the last tracked type finishes, it raises
 * ChannelsReconnectFinishedEvent and reports the issue resolved. The reconnect handlers update
 * reconnectingChannels under reconnectingChannelsSyncObject. The set is emptied when reconnecting
 * fails too many times or monitoring stops, while isStopped, eventReconnectingFailedRaised and
 * shouldRaiseEvent come from ChannelsMonitoringBase.
 */
package com.zennotor.vcc.shared.communication

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class InteractionChannelsMonitoring @Inject
constructor(
        private val interactionEventAggregator: IInteractionEventAggregator,
        private val interactionObject: IInteractionObject,
        private val mediaRepository: MediaRepository,
        private val webRtcController: WebRtcController
) : ChannelsMonitoringBase(), IInteractionChannelsMonitoring {

    // Lock held for each read-modify-write of reconnectingChannels in the reconnect handlers.
    private val reconnectingChannelsSyncObject = SyncObject("reconnectingChannelsSyncObject")

    // A var because handleChannelReconnectingFailedTooManyTimes replaces it with a new empty set.
    private var reconnectingChannels = HashSet<TransmissionContentTypes>()

    private fun publishChannelEvent(channelEvent: ChannelEvent) {
        Timber.d("publishChannelEvent channelEvent:" + channelEvent)
        interactionEventAggregator.publish(channelEvent)
    }

    override fun allChannelsClosed() {
        publishChannelEvent(ChannelEvent.AllInteractionChannelsClosedEvent())
    }

    override fun channelMalfunction() {
        // Published only while monitoring is active and the base class's shouldRaiseEvent allows
        // it.
        if (!this.isStopped && shouldRaiseEvent()) {
            Timber.e("Channel malfunction during interaction: %s, party %s, channels left: %s", interactionObject!!.interactionId, interactionObject!!.partyId, getChannelsLeft())
            publishChannelEvent(ChannelEvent.ChannelMalfunctionEvent())
        }
    }

    override fun getMonitoredContentTypes(): HashSet<TransmissionContentTypes> {
        // Recomputed on each call from whether WebRTC is available.
        return HashSet(listOf(*TransmissionContentTypes.values(webRtcController.isWebRtcAvailable())!!))
    }

    override fun handleChannelReconnectFinished(transmissionContentType: TransmissionContentTypes) {
        var shouldRaiseEvent = false
        Timber.d("handleChannelReconnectFinished reconnectingChannels.size():%s, for:%s", reconnectingChannels!!.size, transmissionContentType)
        val lock = CriticalSection(this.reconnectingChannelsSyncObject)
        try {
            lock!!.lock()
            // Only a tracked type counts. With {Audio, Video} tracked, finishing Audio leaves
            // {Video} and gives false, and finishing Video then empties the set and gives true. An
            // untracked type leaves the set unchanged and gives false.
            shouldRaiseEvent = if (reconnectingChannels!!.contains(transmissionContentType)) {
                Timber.d("handleChannelReconnectFinished reconnectingChannels contains %s: %b", transmissionContentType, reconnectingChannels!!.contains(transmissionContentType))

                reconnectingChannels!!.remove(transmissionContentType)

                reconnectingChannels!!.size == 0
            } else false
        } catch (e: Exception) {
            Timber.w(e, "error during handleChannelReconnectFinished")
            // Any error inside the lock suppresses the success event.
            shouldRaiseEvent = false
        } finally {
            lock!!.unlock()
        }

        Timber.d("handleChannelReconnectFinished reconnectingChannels.size():%s, shouldRaiseSuccessEvent:%s", reconnectingChannels!!.size, shouldRaiseEvent)
        // The event and server notice are sent after the lock is released.
        if (shouldRaiseEvent) {
            Timber.d("Publishing information about reconnection success")
            publishChannelEvent(ChannelEvent.ChannelsReconnectFinishedEvent())
            val issuesDto = CommunicationChannelIssuesDto()
            // Tells the server the issue is resolved; the outcome is only logged.
            issuesDto.setIsResolved(true)
            mediaRepository.notifyCommunicationChannelIssues(issuesDto).subscribeWithDefaults(
                    onError = { throwable -> Timber.w(throwable, "notifyCommunicationChannelIssues callback error") },
                    onSuccess = { Timber.d("notifyCommunicationChannelIssues callback call") })
        }
    }

    override fun handleChannelReconnecting(transmissionContentType: TransmissionContentTypes) {
        // The base class is notified before eventReconnectingFailedRaised is checked below.
        super.handleChannelReconnecting(transmissionContentType)
        var shouldRaiseEvent = false
        val lock = CriticalSection(this.reconnectingChannelsSyncObject)

        // Once the base class has recorded a reconnecting failure, new attempts are neither
        // tracked nor announced.
        if (!eventReconnectingFailedRaised) {
            try {
                lock!!.lock()
                Timber.d("handleChannelReconnecting reconnectingChannels.size():%s, for:%s", reconnectingChannels!!.size, transmissionContentType)
                // The event fires only on the change from empty to non-empty: Audio starting on an
                // empty set gives true, while Video starting with {Audio} tracked gives false.
                // Re-adding a tracked type changes nothing.
                shouldRaiseEvent = reconnectingChannels!!.size == 0

                if (!reconnectingChannels!!.contains(transmissionContentType)) {
                    Timber.d("handleChannelReconnecting adding %s", transmissionContentType)
                    reconnectingChannels!!.add(transmissionContentType)
                }
            } catch (e: Exception) {
                Timber.e(e, "handleChannelReconnecting.error")
            } finally {
                lock!!.unlock()
            }
        }

        Timber.d("handleChannelReconnecting shouldRaiseEvent:%s, reconnectingChannels.contains(%s):%s", shouldRaiseEvent, transmissionContentType, reconnectingChannels!!.contains(transmissionContentType))
        if (shouldRaiseEvent) {
            Timber.d("Publishing information about reconnection attempt")
            publishChannelEvent(ChannelEvent.ChannelsReconnectingEvent())
            // A failed server notice is only logged and does not undo the event already published.
            try {
                val issuesDto = CommunicationChannelIssuesDto()
                // false marks the issue as ongoing; handleChannelReconnectFinished later sends
                // true.
                issuesDto.setIsResolved(false)
                mediaRepository.notifyCommunicationChannelIssues(issuesDto).subscribeWithDefaults(
                        onError = { throwable -> Timber.w(throwable, "notifyCommunicationChannelIssues callback error") },
                        onSuccess = { Timber.d("notifyCommunicationChannelIssues callback call") })
            } catch (e: Exception) {
                Timber.w("Couldn't notify server about reconnection attempt due to an error: %s", e)
            }

        }
    }

    override fun handleChannelReconnectingFailedTooManyTimes(transmissionContentType: TransmissionContentTypes) {
        super.handleChannelReconnectingFailedTooManyTimes(transmissionContentType)
        val lock = CriticalSection(this.reconnectingChannelsSyncObject)
        Timber.d("handleChannelReconnectingFailedTooManyTimes 0 reconnectingChannels clear starting reconnectingChannels.size():%s", reconnectingChannels!!.size)
        try {
            lock!!.lock()
            // Forgets every tracked type, so no reconnect still finishing from before can empty
            // this set and raise ChannelsReconnectFinishedEvent.
            reconnectingChannels = HashSet()
            Timber.d("handleChannelReconnectingFailedTooManyTimes 0 reconnectingChannels cleared reconnectingChannels.size():%s", reconnectingChannels!!.size)
        } catch (e: Exception) {
            Timber.e(e, "handleChannelReconnectingFailedTooManyTimes.error")
        } finally {
            lock!!.unlock()
        }
    }

    override fun reconnectingFailed() {
        publishChannelEvent(ChannelEvent.ChannelsReconnectFailedEvent())
    }

    override fun reconnectingFailedTooManyTimes() {
        // Publishes the same event as reconnectingFailed.
        publishChannelEvent(ChannelEvent.ChannelsReconnectFailedEvent())
    }

    override fun stopMonitoring() {
        Timber.d("stopMonitoring: clearing reconnecting channels")
        // Clearing first keeps stale reconnecting types from carrying into later handling; the
        // base class stops afterwards.
        reconnectingChannels!!.clear()
        super.stopMonitoring()
    }

}
