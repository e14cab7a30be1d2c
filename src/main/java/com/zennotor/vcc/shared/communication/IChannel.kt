/*
 * Declares one channel's setup (ids, data-ready handlers, factory and listeners), its sending of
 * serializable objects or ready media content, and its lifecycle calls close, abort and reconnect.
 * It repeats every member of IReconnectChannel but does not extend it.
 */
package com.zennotor.vcc.shared.communication

import com.zennotor.util.nio.DataListener
import com.zennotor.util.nio.EmptyListener
import com.zennotor.util.nio.MediaSampleListener
import com.zennotor.util.serializationstream.ByteSerializable
import com.zennotor.vcc.shared.transmission.MediaContent
import com.zennotor.vcc.shared.transmission.MediaContent.MediaContentTypes
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

/**
 * One transport channel of an interaction or session for a single content type.
 */
interface IChannel {
    val contentType: TransmissionContentTypes?

    fun abort()

    fun close()

    fun getNextMetaSeqNo(): Int

    fun isEmptyChannel(): Boolean

    fun init(partyCommunicationId: String?, sessionCommunicationId: String?)

    fun initializeCallbackDataReadyHandler(callbackDataReadyHandler: DataListener)

    /**
     * Takes two listeners of different types: a DataListener for control data and a
     * MediaSampleListener for content samples.
     */
    fun initializeMediaDataReadyHandler(controlDataReadyHandler: DataListener, contentDataReadyHandler: MediaSampleListener)

    fun notifyAbortByTooManyReconnects()

    fun reconnect()

    fun send(contentType: MediaContentTypes, dataObject: ByteSerializable)

    /**
     * Unlike the two-argument overload, this one lets the caller mark the object as a keep-alive.
     */
    fun send(contentType: MediaContentTypes, dataObject: ByteSerializable, isKeepAlive: Boolean)

    fun sendContent(content: MediaContent)

    fun setChannelClosedListener(channelClosedListener: EmptyListener)

    fun setChannelFactory(channelFactory: ChannelFactory)

    fun setMonitoringChannelClosedListener(monitoringChannelClosedListener: EmptyListener)

    /**
     * This and the neighbouring monitoring setters each register a separate EmptyListener, one per
     * channel state change.
     */
    fun setMonitoringChannelConnected(monitoringChannelConnected: EmptyListener)

    fun setMonitoringChannelReconnectingFailedListener(monitoringChannelReconnectingFailedListener: EmptyListener)

    fun setMonitoringChannelReconnectingFailedTooManyTimesListener(monitoringChannelReconnectingFailedTooManyTimesListener: EmptyListener)

    fun setMonitoringChannelReconnectingListener(monitoringChannelReconnectingListener: EmptyListener)

    fun startPublishing()
}
