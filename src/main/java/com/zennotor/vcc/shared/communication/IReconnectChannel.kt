package com.zennotor.vcc.shared.communication

import com.zennotor.vcc.shared.transmission.MediaContent
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

/**
 * What the reconnect logic needs of the channel it looks after.
 */
interface IReconnectChannel {
    val contentType: TransmissionContentTypes?

    fun abort()

    fun getNextMetaSeqNo(): Int

    fun notifyAbortByTooManyReconnects()

    fun reconnect()

    fun sendContent(content: MediaContent)
}
