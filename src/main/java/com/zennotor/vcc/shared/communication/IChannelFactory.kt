package com.zennotor.vcc.shared.communication

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

/**
 * Makes the channels of an interaction and binds them to it.
 */
interface IChannelFactory {
    fun createChannel(transmissionContentType: TransmissionContentTypes): IChannel

    fun initializeInteractionChannel(channel: IChannel, interactionChannelsMonitoring: IInteractionChannelsMonitoring)
}
