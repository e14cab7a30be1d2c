/*
 * Builds the incoming handler for a channel and wires the four listeners supplied by the caller
 * into it in one call.
 */
package com.zennotor.vcc.shared.media

import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.configuration.IMediaConfiguration
import com.zennotor.vcc.shared.helpers.DataContractSerializer

internal object IncomingMediaStreamFactory {
    @JvmStatic
    fun createStreamHandler(
        channel: IChannel,
        player: IStreamPlayer,
        dataSerializer: DataContractSerializer,
        mediaConfiguration: IMediaConfiguration,
        startOfStreamListener: Action0,
        endOfStreamListener: Action0,
        streamStateChangedListener: Action1<StreamState>,
        insufficientBandwidthAvailableForStreamListener: Action0
    ): IncomingMediaStreamHandler {
        // An empty channel gets EmptyIncomingMediaStreamHandler, whose add methods ignore their
        // arguments, so none of the four listeners below is ever called for such a channel.
        val handler = if(channel.isEmptyChannel()) EmptyIncomingMediaStreamHandler(channel,player, dataSerializer, mediaConfiguration) else IncomingMediaStreamHandler(channel,player, dataSerializer, mediaConfiguration)
        handler.addStartOfStreamListener(startOfStreamListener)
        handler.addEndOfStreamListener(endOfStreamListener)
        handler.addStreamStateChangedListener(streamStateChangedListener)
        handler.addInsufficientBandwidthAvailableForStreamListener(insufficientBandwidthAvailableForStreamListener)


        // The returned handler has no monitor and has not started publishing; callers do that with
        // setMonitor and startPublishing.
        return handler
    }
}
