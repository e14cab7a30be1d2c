package com.zennotor.vcc.shared.communication

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

/**
 * Watches the channels of an interaction for closing and reconnecting.
 */
interface IInteractionChannelsMonitoring {
    fun monitorChannel(channelToMonitor: IChannel, contentType: TransmissionContentTypes?)

    fun stopMonitoring()
}
