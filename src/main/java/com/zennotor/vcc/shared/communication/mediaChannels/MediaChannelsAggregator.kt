package com.zennotor.vcc.shared.communication.mediaChannels

import com.zennotor.vcc.shared.communication.IChannel

/**
 * The media channels (audio, video, screen) of the current interaction.
 */
interface MediaChannelsAggregator {
    var screenChannel: IChannel?

    var audioChannel: IChannel?

    var videoChannel: IChannel?

    fun close()

    fun initialize()
}
