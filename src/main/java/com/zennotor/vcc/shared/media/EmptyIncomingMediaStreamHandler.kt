/*
 * Stands in for IncomingMediaStreamHandler when the channel carries no media, with every open
 * member overridden to do nothing. The base constructor calls initializeMediaDataReadyHandler, and
 * this override stops the handler from registering any callbacks on the channel, so no control or
 * content data is processed. Listeners passed in are dropped, and setMonitor neither stores the
 * monitor nor hands it to the player.
 */
package com.zennotor.vcc.shared.media

import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.configuration.IMediaConfiguration
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor

internal class EmptyIncomingMediaStreamHandler(
    channel: IChannel,
    player: IStreamPlayer,
    dataSerializer: DataContractSerializer,
    mediaConfiguration: IMediaConfiguration
) : IncomingMediaStreamHandler(channel, player, dataSerializer, mediaConfiguration) {

    override fun startPublishing() = Unit

    override fun initializeMediaDataReadyHandler() = Unit

    override fun addStartOfStreamListener(
        listener: Action0
    ) = Unit

    override fun addEndOfStreamListener(
        listener: Action0
    ) = Unit

    override fun addInsufficientBandwidthAvailableForStreamListener(
        listener: Action0
    ) = Unit

    override fun addStreamStateChangedListener(
        listener: Action1<StreamState>
    ) = Unit

    override fun setMonitor(
        monitor: IncomingVideoBandwidthMonitor?
    ) = Unit
}
